/*
 * Panel state listener that only stores the edit activity reference and defines no callback
 * methods of its own.
 */
package app.listeners;

import app.panels.EditPanel;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

public class EditPanelStateListener implements EditPanel.PanelStateListener {
    public final DouVideoEditActivity activity;

    public EditPanelStateListener(DouVideoEditActivity item) {
        this.activity = item;
    }
}
