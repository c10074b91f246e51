/*
 * Adds a show callback to the shared ad lifecycle callbacks.
 */
package ads.api;

public interface InterstitialLifecycle extends AdLifecycle {
    void onShow();
}
