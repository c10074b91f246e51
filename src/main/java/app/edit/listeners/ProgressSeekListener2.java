/*
 * Links a seek bar to the timeline. User drags seek the timeline and report the new position, and
 * a drag's start and end toggle dubPositionUs and playback.
 */
package app.edit.listeners;

import android.widget.SeekBar;

public class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final PlaybackController timeline;

    public ProgressSeekListener2(PlaybackController timeline) {
        this.timeline = timeline;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes seek, so progress set from code does not trigger a seek.
        if (fromUser) {
            // Each progress step is 100000 timeline units, so progress 25 maps to position
            // 2,500,000.
            long position = progress * 100000L;
            timeline.seekTo(position, 0);
            timeline.updatePosition(position);
            if (timeline.progressListener != null) {
                timeline.progressListener.onSeek(position);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // dubPositionUs stays true and playback stays disabled while the finger is down. Both are
        // restored on release, and then scrollStopListener is told the scroll ended.
        timeline.dubPositionUs = true;
        timeline.setPlaybackEnabled(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        timeline.dubPositionUs = false;
        timeline.setPlaybackEnabled(true);
        if (timeline.scrollStopListener != null) {
            timeline.scrollStopListener.onScrollStop();
        }
    }
}
