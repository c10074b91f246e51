/*
 * When an effect is picked, finds the first clip of the activity's sourceAudioTrack whose in-point
 * equals pausedPosition. It strips all of that clip's effects and appends the picked one unless
 * its ID is "None".
 */
package app.edit.listeners;

import com.meicam.sdk.NvsAudioClip;

import audio.RecordFxAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;

/**
 * A voice effect picked in the dub panel goes on the dub clip at the paused position in place of
 * its previous one ("None" leaves it without).
 */
public class RecordFxSelectListener implements RecordFxAdapter.SelectListener {
    public final VideoEditActivity activity;

    public RecordFxSelectListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(RecordFxListItem item) {
        if (activity.sourceAudioTrack == null) {
            return;
        }
        // Clips are matched by exact in-point; when none starts at pausedPosition, nothing
        // changes.
        for (int i = 0; i < activity.sourceAudioTrack.getClipCount(); i++) {
            NvsAudioClip clip = activity.sourceAudioTrack.getClipByIndex(i);
            if (clip != null && clip.getInPoint() == activity.pausedPosition) {
                // Index 0 is removed until no effect remains, so the clip ends with at most the
                // one new effect.
                while (clip.getFxByIndex(0) != null) {
                    clip.removeFx(0);
                }
                if (!"None".equals(item.fxID)) {
                    clip.appendFx(item.fxID);
                }
                return;
            }
        }
    }
}
