/*
 * Bridges a seek bar to the FilterView's listeners. Progress the user sets is passed to the filter
 * listener as a value, and the touch start and stop callbacks inspect the tracking listener.
 */
package app.filter.ui;

import android.widget.SeekBar;

import callback.FilterTrackingCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterView filterView;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // z is the fromUser flag, so progress set from code never reaches onValueChanged. Only
        // drags and taps by the user do.
        if (z) {
            FilterView.OnFilterListener filterListener = filterView.filterListener;
            if (filterListener != null) {
                filterListener.onValueChanged(i);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only checks the listener's type; nothing is notified
        FilterView.OnTrackingListener trackingListener = filterView.trackingListener;
        // The cast throws ClassCastException when a tracking listener is set that is not a
        // FilterTrackingCallback. The same holds when tracking stops.
        if (trackingListener != null && (FilterTrackingCallback) trackingListener == null) {
            throw null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        FilterView.OnTrackingListener trackingListener = filterView.trackingListener;
        if (trackingListener != null && (FilterTrackingCallback) trackingListener == null) {
            throw null;
        }
    }

    public SeekBarListener(FilterView filterView) {
        this.filterView = filterView;
    }
}
