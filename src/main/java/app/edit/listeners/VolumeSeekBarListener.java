/*
 * Seek bar listener that stores each progress value on the activity as effectValue. Only when the
 * user releases the bar does it apply that value to every clip in the clip list through
 * applyAdjustment.
 */
package app.edit.listeners;

import android.widget.SeekBar;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEditActivity activity;

    public VolumeSeekBarListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.effectValue = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is applied once on release rather than on every progress change, so a drag
        // costs one pass over the clips.
        for (int i = 0; i < activity.clipInfoList.size(); i++) {
            VideoEditActivity.applyAdjustment(activity, i, activity.effectValue);
        }
    }
}
