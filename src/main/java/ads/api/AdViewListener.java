/*
 * Adds load, message, open and close notifications for an ad view to the lifecycle callbacks.
 */
package ads.api;

import payload.AdPayload;

public interface AdViewListener extends AdLifecycle {
    void onAdLoaded(AdPayload adview);
    void onMessage(String str);
    void onAdOpened();
    void onAdClosed();
}
