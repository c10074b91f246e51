/*
 * Keeps a reference to the playback controller for the DrawRect overlay, but it defines no
 * listener callback bodies of its own.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;

public class DrawRectHandler implements DrawRect.DrawRectListener {
    public final PlaybackController playbackController;

    public DrawRectHandler(PlaybackController playbackController) {
        this.playbackController = playbackController;
    }
}
