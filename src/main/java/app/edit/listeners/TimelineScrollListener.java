package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;

/**
 * Listener for playhead position changes from the timeline editor.
 * <p>
 * Updates the time label and seeks the preview to the new position,
 * but only while playback is paused.
 */
public class TimelineScrollListener implements NvsTimelineEditor.TimelinePositionCallback {
    public final VideoEditActivity activity;
    public TimelineScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(long position) {
        // Ignore position changes during playback
        if (!activity.isPaused) return;
        // Nothing happens while the timeline is null. Otherwise the label and undo state update
        // before the preview seeks to the new position.
        if (activity.timeline != null) {
            activity.updateTimelineTimeLabel(position);
            activity.updateUndoState();
            activity.seekToPosition(position);
        }
    }

}
