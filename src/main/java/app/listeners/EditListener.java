/*
 * Toolbar listener that only keeps a reference to the edit activity and implements no callback
 * methods itself.
 */
package app.listeners;

import app.panels.EditToolbar;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

public class EditListener implements EditToolbar.ToolbarListener {
    public final DouVideoEditActivity activity;

    public EditListener(DouVideoEditActivity item) {
        this.activity = item;
    }
}
