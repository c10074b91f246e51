/*
 * When timeline scrolling stops, seeks the streaming context to the shared seek position,
 * refreshes the style list, then points the playback controller at the current caption and syncs
 * its box and alignment.
 */
package app.caption.ui;

import app.session.CaptionManager;
import app.edit.listeners.PlaybackController;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class TimelineSeekCallback implements PlaybackController.OnScrollStopListener {

    public final CaptionStyleActivity activity;

    public TimelineSeekCallback(CaptionStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStop() {
        long pos = CaptionManager.getInstance().seekPosition;
        PlaybackController controller = activity.playbackController;
        controller.streamingContext.seekTimeline(controller.timeline, pos, 1, 2);
        CaptionStyleActivity.refreshStyleList(activity);
        // Runs 100 ms later on the root view's thread, after this callback returns, so it reads
        // currentCaption as left by the refresh above.
        activity.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.playbackController.selectedCaption = activity.currentCaption;
                activity.playbackController.updateCaptionRect(activity.playbackController.selectedCaption);
                activity.playbackController.refresh();
                // Alignment is copied only when a caption exists, since it is read from the
                // caption itself.
                if (activity.currentCaption != null) {
                    int align = activity.currentCaption.getTextAlignment();
                    activity.playbackController.alignView.setAlignIndex(align);
                }
            }
        }, 100L);
    }
}
