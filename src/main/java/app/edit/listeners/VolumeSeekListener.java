/*
 * Turns vertical seek bar progress into a volume gain for the source audio clip whose in point
 * equals the activity's pausedPosition. The same gain is also written to that clip's
 * AudioClipInfo2, which is looked up in audioClipMap by the same in point. Only onVolumeChanged
 * acts; the tracking start and stop callbacks do nothing.
 */
package app.edit.listeners;

import com.meicam.sdk.NvsClip;

import app.timeline.AudioClipInfo2;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;

public class VolumeSeekListener implements VerticalSeekBar.VolumeChangeListener {
    public final VideoEditActivity editActivity;

    public VolumeSeekListener(VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onTrackingStarted(VerticalSeekBar verticalSeekBar, int progress) {
    }

    @Override
    public void onVolumeChanged(VerticalSeekBar verticalSeekBar, int progress) {
        // Progress 0..100 maps to a gain of 0..3
        float volume = (progress / 100.0f) * 3.0f;
        long inPoint = editActivity.pausedPosition;

        if (editActivity.sourceAudioTrack != null) {
            // If the map has no entry for this in point, the loop below changes no clip, even when
            // a clip starts there.
            AudioClipInfo2 clipInfo = editActivity.audioClipMap.get(inPoint);

            for (int i = 0; i <editActivity.sourceAudioTrack.getClipCount(); i++) {
                NvsClip clip =editActivity.sourceAudioTrack.getClipByIndex(i);
                if (clip != null && clip.getInPoint() == inPoint && clipInfo != null) {
                    // Applies the gain equally to both channels; progress 50 gives 1.5 on each.
                    // The break means only the first clip starting at this in point is changed.
                    clip.setVolumeGain(volume, volume);
                    clipInfo.scale = volume;
                    break;
                }
            }
        }
    }

    @Override
    public void onTrackingStopped(VerticalSeekBar verticalSeekBar, int progress) {
    }
}
