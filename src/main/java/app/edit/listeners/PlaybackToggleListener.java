package app.edit.listeners;

import android.view.View;

/**
 * Toggles on playback state 3: pauses, otherwise plays on from the current position; savedPosition changes
 * only when seekable.
 */
public class PlaybackToggleListener implements View.OnClickListener {
    public final PlaybackController timeline;

    public PlaybackToggleListener(PlaybackController timeline) {
        this.timeline = timeline;
    }

    @Override
    public void onClick(View view) {
        // 3 is the streaming context's playback state
        if (timeline.getPlaybackState() == 3) {
            timeline.pausePlayback();
            if (!timeline.seekable) {
                return;
            }
            // Pausing resets savedPosition to -1.
            timeline.savedPosition = -1;

        } else if (timeline.nvsTimeline != null) {
            long currentPos = timeline.streamingContext.getTimelineCurrentPosition(timeline.nvsTimeline);
            long timelineDuration = timeline.nvsTimeline.getDuration();
            timeline.updateProgress(currentPos, timelineDuration);
            if (!timeline.seekable) {
                return;
            }
            // Stores the position read after updateProgress.
            timeline.savedPosition = timeline.streamingContext.getTimelineCurrentPosition(timeline.nvsTimeline);
        }
    }
}
