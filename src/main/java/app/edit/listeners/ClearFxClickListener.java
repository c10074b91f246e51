/*
 * Click handler that clears the audio effect on the voice clip selected at the paused position. It
 * finds the source-track clip whose in-point equals the selected clip's start, removes its first
 * effect, appends one named "None" and labels the selected clip to match. It then seeks over the
 * clip's span and returns from the effect panel to the dubbing bottom bar.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsAudioClip;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ClearFxClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ClearFxClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedAudioClip = activity.audioClipMap.get(activity.pausedPosition);
        if (activity.selectedAudioClip == null || activity.sourceAudioTrack == null) return;
        NvsAudioClip clip2 = null;
        // Linear scan: clip2 is reset on each miss, so it is null after the loop when no in-point
        // matches, and the handler stops.
        for (int i = 0; i < activity.sourceAudioTrack.getClipCount(); i++) {
            clip2 = activity.sourceAudioTrack.getClipByIndex(i);
            if (clip2 != null && clip2.getInPoint() == activity.selectedAudioClip.startMs) break;
            clip2 = null;
        }
        if (clip2 == null) return;
        clip2.removeFx(0);
        activity.selectedAudioClip.label = "None";
        clip2.appendFx("None");
        activity.isUpdating = true;
        PlaybackController ctrl = activity.playerFragment;
        ctrl.seek(activity.selectedAudioClip.startMs, activity.selectedAudioClip.endMs);
        activity.isUpdating = false;
        activity.recordFxLayoutDub.setVisibility(View.GONE);
        activity.bottomLayoutDub.setVisibility(View.VISIBLE);
    }
}
