/*
 * Closes the music bottom panel by switching back to the main bottom panel, then refreshes the
 * toolbar to match the panel now shown.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class HideSubPanelListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public HideSubPanelListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.musicBottomLayout, activity.mainBottomLayout);
        activity.refreshToolbar();
    }
}
