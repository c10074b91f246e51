/*
 * Request parameters for interstitial ads; the constructor takes an AdDimensions argument as well
 * as the common ones and passes the common ones, in order, to the base constructor.
 */
package ads.api;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.AdDimensions;

@ParametersAreNonnullByDefault
public class InterstitialAdParams extends AdRequestParams {
    public InterstitialAdParams(Context context, String s, Bundle bundle, Bundle bundle2, boolean b, Location location, int i, int i2, String s2, AdDimensions size, String s3) {
        super(context, s, bundle, bundle2, b, location, i, i2, s2, s3);
    }
}
