/*
 * Leaves the music bottom panel for the main bottom panel and refreshes the toolbar; clicks are
 * handled the same way as in HideSubPanelListener.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class HideEditPanelListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public HideEditPanelListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchPanel(activity.musicBottomLayout, activity.mainBottomLayout);
        activity.refreshToolbar();
    }
}
