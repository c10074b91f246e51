package app.edit.listeners;

import android.widget.SeekBar;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEditActivity activity;

    public ProgressSeekListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value and its source are stored on every change, including programmatic
        // ones. The label, bar and clip volume update only when the user drags.
        activity.zoomValue = progress;
        activity.seekByUser = fromUser;
        if (fromUser) {
            activity.setZoomLevel(progress);
            // Reads back the stored value so the bar and label show the same number. For example,
            // 40 sets the bar to 40 and the text to "40".
            int value = activity.zoomValue;
            activity.progressBar.setProgress(value);
            activity.progressLabel.setText(String.valueOf(value));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
