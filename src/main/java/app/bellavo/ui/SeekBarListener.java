/*
 * Turns user drags on the fragment's seek bar into timeline seeks and time-label updates, working
 * in the bar's microsecond units.
 */
package app.bellavo.ui;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SingleClipFragment fragment;

    public SeekBarListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code during playback arrives with fromUser false and is ignored, so it
        // does not trigger a seek.
        if (fromUser) {
            this.fragment.seekToWithFlag(progress, 0);
            this.fragment.updateCurrentTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.fragment.clipCallback != null) {
            CoverClipCallback cb = (CoverClipCallback) this.fragment.clipCallback;
        }
    }
}
