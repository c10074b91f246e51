/*
 * Supplies a video controller client through one getter.
 */
package ads.api;

import client.VideoControllerClient;

public interface VideoControllerProvider {
    VideoControllerClient getVideoController();
}
