/*
 * Calls switchPanel with panelFrom and panelTo, then makes the player fragment's panel view
 * visible and sets its panelVisible flag so the flag agrees with what is on screen.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class PanelShowClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public PanelShowClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.panelFrom, activity.panelTo);
        activity.playerFragment.panelView.setVisibility(View.VISIBLE);
        activity.playerFragment.panelVisible = true;
    }
}
