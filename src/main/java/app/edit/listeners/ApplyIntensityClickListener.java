/*
 * Restores zoomValue from defaultZoom, pushes that value to setZoomLevel, the progress bar and its
 * text label, then calls switchPanel with volumeBottomLayout and mainBottomLayout and refreshes
 * the editor.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyIntensityClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyIntensityClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.zoomValue = activity.defaultZoom;
        activity.setZoomLevel(activity.zoomValue);
        int value = activity.zoomValue;
        activity.progressBar.setProgress(value);
        activity.progressLabel.setText(String.valueOf(value));
        activity.switchPanel(activity.volumeBottomLayout, activity.mainBottomLayout);
        activity.refreshEditor();
    }
}
