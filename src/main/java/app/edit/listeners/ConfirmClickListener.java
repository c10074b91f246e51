/*
 * Saves the current zoomValue as defaultZoom, so a later ApplyIntensityClickListener click
 * restores this value, then calls switchPanel with the volume and main bottom layouts and
 * refreshes the editor.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ConfirmClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ConfirmClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.defaultZoom = activity.zoomValue;
        activity.switchPanel(activity.volumeBottomLayout, activity.mainBottomLayout);
        activity.refreshEditor();
    }
}
