// Stand-in for Play services' availability check (not served): 0 when the Play services package
// is installed at the given version or later, 1 when it is missing, 2 when it is too old.
package playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PlayServices {
    public static final PlayServices instance = new PlayServices();

    public int getAvailabilityStatus(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // A disabled but installed package still gives 0 here, while the real check gives 3.
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
