/*
 * Listens to the vertical volume bar and applies the chosen gain to the audio clip at the
 * activity's selected in-point. It also mirrors that gain into the clip's AudioClipInfo; the
 * tracking start and stop events are ignored.
 */
package app.edit.listeners;

import com.meicam.sdk.NvsClip;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;

public class VerticalVolumeListener implements VerticalSeekBar.VolumeChangeListener {
    public final VideoEditActivity activity;

    public VerticalVolumeListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(VerticalSeekBar seekBar, int progress) {
        // progress 0..100 maps to gain 0..3
        float gain = (progress / 100.0f) * 3.0f;
        // Both the track clip and its info record must be found. If either lookup returns null,
        // the change is dropped, so the two never disagree.
        NvsClip clip = activity.findAudioClipByInPoint(activity.selectedClipInPoint);
        AudioClipInfo info = activity.findAudioClipInfo(activity.selectedClipInPoint);
        if (clip != null && info != null) {
            // The same gain goes to the left and right channels; progress 50 gives 1.5 on each.
            clip.setVolumeGain(gain, gain);
            info.volume = gain;
        }
    }

    @Override
    public void onVolumeTrackingStart(VerticalSeekBar seekBar, int progress) {
        // no-op
    }

    @Override
    public void onVolumeTrackingStop(VerticalSeekBar seekBar, int progress) {
        // no-op
    }
}
