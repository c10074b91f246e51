/*
 * Holds the activity as a PlaybackController tool callback; it defines no methods, so it adds no
 * behaviour beyond the interface itself.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ToolCallbackAdapter implements PlaybackController.ToolCallback {
    public final VideoEditActivity activity;

    public ToolCallbackAdapter(VideoEditActivity activity) {
        this.activity = activity;
    }
}
