/*
 * Sets seekStep to zero, resets effectItem, clears seekController and then seeks it to the
 * timeline's current position, so the controller restarts from where the playhead already is.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ResetClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ResetClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.seekStep = 0;
        activity.effectItem.reset();
        activity.seekController.clear();
        activity.seekController.seekTo(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
    }
}
