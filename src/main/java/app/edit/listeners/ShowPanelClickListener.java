/*
 * Calls switchPanel with correctBottomLayout and mainBottomLayout and then refreshes the editor,
 * the same closing steps ConfirmClickListener takes with the volume panel.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ShowPanelClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ShowPanelClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.correctBottomLayout, activity.mainBottomLayout);
        activity.refreshEditor();
    }
}
