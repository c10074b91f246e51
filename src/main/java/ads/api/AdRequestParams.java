/*
 * Carries the context, ad unit id and extras Bundle of an ad request in public final fields; the
 * per-format subclasses pass their arguments straight to this constructor.
 */
package ads.api;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class AdRequestParams {
    public final String adUnitId;
    public final Bundle extras;
    public final Context context;

    /**
     * The first String becomes adUnitId and the first Bundle becomes extras.
     */
    public AdRequestParams(Context context, String s, Bundle bundle, Bundle bundle2, boolean b, Location location, int i1, int i2, String s2, String s3) {
        this.adUnitId = s;
        this.extras = bundle;
        this.context = context;
    }
}
