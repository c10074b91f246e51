/*
 * On click, stores the timeline's current position, shows the dub effect layout and hides the dub
 * bottom layout, then preselects in styleItem the built-in audio effect of the source audio clip
 * whose in-point is pausedPosition.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioFx;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class AudioFxClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AudioFxClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.currentTimePosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        activity.recordFxLayoutDub.setVisibility(View.VISIBLE);
        activity.bottomLayoutDub.setVisibility(View.GONE);
        if (activity.sourceAudioTrack != null) {
            for (int clipIndex = 0; clipIndex < activity.sourceAudioTrack.getClipCount(); ++clipIndex) {
                NvsAudioClip nvsAudioClip = activity.sourceAudioTrack.getClipByIndex(clipIndex);
                // Only a clip whose in-point equals pausedPosition exactly counts; the first match
                // ends the method, and if none matches or there is no source track, styleItem's
                // selection is left unchanged.
                if (nvsAudioClip != null && nvsAudioClip.getInPoint() == activity.pausedPosition) {
                    // Only the effect at index 0 is read; a missing effect or a null or empty
                    // built-in name selects "None".
                    NvsAudioFx nvsAudioFx = nvsAudioClip.getFxByIndex(0);
                    if (nvsAudioFx != null && nvsAudioFx.getBuiltinAudioFxName() != null
                            && !nvsAudioFx.getBuiltinAudioFxName().isEmpty()) {
                        activity.styleItem.setSelectedName(nvsAudioFx.getBuiltinAudioFxName());
                    } else {
                        activity.styleItem.setSelectedName("None");
                    }
                    return;
                }
            }
        }
    }
}
