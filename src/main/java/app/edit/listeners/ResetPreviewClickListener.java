/*
 * Takes the same steps as ResetClickListener except that effectItem is cleared rather than reset:
 * seekStep goes to zero, seekController is cleared and then seeks to the timeline's current
 * position.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ResetPreviewClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ResetPreviewClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.seekStep = 0;
        activity.effectItem.clear();
        activity.seekController.clear();
        activity.seekController.seekTo(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
    }
}
