package ads.internal;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundle(Bundle bundle);
}
