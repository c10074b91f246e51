/*
 * On click, resets the activity's playState to 0 and clears both the dubSqView selection and the
 * dubSqLayout contents in one step.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StopPlaybackClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public StopPlaybackClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.playState = 0;
        activity.dubSqView.clearSelection();
        activity.dubSqLayout.clear();
    }
}
