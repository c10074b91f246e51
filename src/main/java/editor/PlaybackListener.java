/*
 * Holds the VideoEditActivity passed to its constructor in a final public field and overrides no
 * TimelinePlaybackListener method, so every playback event falls to the interface's own handling.
 */
package editor;

import app.edit.listeners.PlaybackController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * The preview's first playback listener; it keeps the editor and takes no event itself (the
 * editor's panels put their own listeners in the other slots).
 */
public class PlaybackListener implements PlaybackController.TimelinePlaybackListener {
    public final VideoEditActivity activity;

    public PlaybackListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
