/*
 * Video lifecycle callback for the share screen's ad player that keeps a reference to the share
 * activity. It overrides only the end-of-video event.
 */
package app.edit.listeners;

import ads.VideoController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class ShareCompletionListener extends VideoController.VideoLifecycleCallbacks {
    public final ShareVideoShowActivity activity;

    public ShareCompletionListener(ShareVideoShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when the ad's video ends.
     */
    @Override
    public void onVideoEnd() {
        // no-op
    }
}
