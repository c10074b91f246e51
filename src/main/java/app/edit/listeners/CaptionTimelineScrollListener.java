/*
 * Follows position changes reported by the caption timeline editor. Once the editor's
 * timelineTouched flag is set and a timeline exists, each change updates the time label, refreshes
 * the preview and seeks to the new position, in that order.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;

public class CaptionTimelineScrollListener implements NvsTimelineEditor.TimelinePositionCallback {
    public final VideoEditActivity activity;

    public CaptionTimelineScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(long position) {
        // Until EditorTouchListener records a touch, position changes cause no label update,
        // preview refresh or seek.
        if (!activity.timelineTouched) {
            return;
        }
        // A null timeline skips all three steps, even after a touch.
        if (activity.timeline != null) {
            activity.updatePreviewTimeLabel(position);
            activity.refreshPreview();
            activity.seekToPosition(position);

        }
    }
}
