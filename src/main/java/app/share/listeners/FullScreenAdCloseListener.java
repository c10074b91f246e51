/*
 * Receives video lifecycle callbacks from an ad's video controller for the share screen; reaching
 * the video's end triggers no action.
 */
package app.share.listeners;

import ads.VideoController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class FullScreenAdCloseListener extends VideoController.VideoLifecycleCallbacks {
    public final PhotoShareNewActivity activity;

    public FullScreenAdCloseListener(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
