/*
 * Keeps the fragment's play bar in step with playback: each reported position, in microseconds,
 * becomes the time label and the seek bar progress, whose maximum the fragment sets to the
 * timeline duration.
 */
package app.bellavo.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class PlaybackPositionListener implements NvsStreamingContext.PlaybackCallback2 {
    public final SingleClipFragment fragment;

    public PlaybackPositionListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long position) {
        this.fragment.currentPlayTime.setText(this.fragment.formatTime(position));
        this.fragment.seekBar.setProgress((int) position);
    }
}
