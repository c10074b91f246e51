/*
 * Connects the edit panel to its activity: the position index of the pressed fx is handed
 * unchanged to startFx, and the panel holds no state here.
 */
package app.listeners;

import app.panels.EditPanel;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

/**
 * Starts the pressed fx in the edit activity.
 */
public class EditPanelActionListener implements EditPanel.PanelActionListener {
    public final DouVideoEditActivity activity;

    public EditPanelActionListener(DouVideoEditActivity item) {
        this.activity = item;
    }

    @Override
    public void onFxPressed(int position) {
        activity.startFx(position);
    }
}
