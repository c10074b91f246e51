/*
 * Holds any Activity; onAdClosed requests the next interstitial through AdLoader.loadInterstitialI
 * before finishing that activity, so the request starts while the screen still exists.
 */
package listeners;

import android.app.Activity;

import ads.AdListener;
import app.share.listeners.AdLoader;

/**
 * After the interstitial shown on leaving an export screen is closed, loads the next one and
 * leaves.
 */
public class AdClosedListener extends AdListener {
    public final Activity activity;

    public AdClosedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialI(activity);
        activity.finish();
    }
}
