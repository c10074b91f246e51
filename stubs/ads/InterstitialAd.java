// Stand-in for Google Mobile Ads' InterstitialAd (the ads SDK is not served). Ads never fill:
// loadAd reports failure (no fill) to the listener later on the main looper, isLoaded stays false
// and show does nothing.
package ads;

import android.content.Context;

import h5.AdRequest;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This loads without an ad unit id; the SDK throws IllegalStateException when none is set.
        AdRequest.failLater(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
