/*
 * Stops the recording that RecordClickListener started by calling recordItem.stop(), but only when
 * VideoEditActivity.isEditReady accepts the activity; otherwise the click does nothing.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StopRecordClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public StopRecordClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (!VideoEditActivity.isEditReady(activity)) {
            return;
        }
        activity.recordItem.stop();
    }
}
