/*
 * Receives seek positions from the main strip. Unless the streaming engine reports state 3, it
 * seeks the preview and updates the current time label; in state 3 the position is dropped.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;

/**
 * Seeks the preview to where the user scrolls the main strip.
 */
public class MainSeekScrollHandler implements UvsMainSeek.SeekCallback {
    public final VideoEditActivity activity;

    public MainSeekScrollHandler(VideoEditActivity act) {
        this.activity = act;
    }

    /** A scroll of the paused strip seeks the preview there; while playing the strip follows the playhead. */
    @Override
    public void onSeek(long position) {
        // The engine state is read fresh on each callback, so a seek that arrives during playback
        // is ignored rather than queued.
        if (activity.streamingContext.getStreamingEngineState() != 3) {
            activity.seekToPosition(position);
            activity.updateCurrentTimeLabel(position);
        }
    }
}
