// Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served): the callbacks the
// app overrides, all empty by default.
package ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
