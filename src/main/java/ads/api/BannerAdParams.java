/*
 * Request parameters for banner ads; the constructor passes every argument unchanged and in the
 * same order to the base request parameters.
 */
package ads.api;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class BannerAdParams extends AdRequestParams {
    public BannerAdParams(Context context, String str, Bundle bundle, Bundle bundle2, boolean b, Location location, int i, int i2, String s, String s2) {
        super(context, str, bundle, bundle2, b, location, i, i2, s, s2);
    }
}
