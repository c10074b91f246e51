/*
 * Holds the activity as a PlaybackController playback callback; it defines no methods, so it adds
 * no behaviour beyond the interface itself.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class PlaybackCallbackAdapter implements PlaybackController.PlaybackCallback {
    public final VideoEditActivity activity;

    public PlaybackCallbackAdapter(VideoEditActivity activity) {
        this.activity = activity;
    }
}
