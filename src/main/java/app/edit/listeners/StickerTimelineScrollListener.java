/*
 * Turns scroll positions reported by the sticker timeline editor into seeks on the player
 * fragment's streaming context, then updates the time label and the playhead. No seek happens when
 * canSeek is false, when the engine is in state 3, or when the activity has no timeline.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;

public class StickerTimelineScrollListener implements NvsTimelineEditor.TimelinePositionCallback {
    public final VideoEditActivity activity;

    public StickerTimelineScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineSeek(long frame) {
        // Seeks are ignored while canSeek is false.
        if (!activity.canSeek) return;
        // The strip's own scroll that follows playback seeks nothing (a seek would stop it).
        if (activity.playerFragment.getEngineState() == 3) return;
        if (activity.timeline != null) {
            // While the scroll view is visible the timeline seeks to scrollOffset, yet the time
            // label still shows the frame passed in.
            long pos = activity.scrollView.getVisibility() == View.VISIBLE
                    ? activity.scrollOffset
                    : frame;
            // The seek goes through the player fragment's own context and timeline; the activity's
            // timeline field is only checked for null.
            PlaybackController ctrl = activity.playerFragment;
            ctrl.streamingContext.seekTimeline(ctrl.timeline, pos, 1, 4);
            activity.updateCurrentTimeLabel(frame);
            activity.updatePlayheadUi();
        }
    }
}
