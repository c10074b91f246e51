/*
 * Resets the timeline view: sets the horizontal scroll position to zero, then resets the zoom
 * controller and after it the scroll controller.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ResetTimelineListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ResetTimelineListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.timelineScrollX = 0;
        activity.zoomController.reset();
        activity.scrollController.reset();
    }
}
