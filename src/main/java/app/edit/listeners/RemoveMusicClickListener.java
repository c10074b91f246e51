/*
 * Click handler that deletes the music segment whose start equals the activity's selected clip
 * in-point. It removes that segment's view from the music strip and its entry from the segment
 * map, then drops the matching AudioClipInfo and deletes the related clips from the audio track.
 * Nothing happens when there is no clip audio track. Afterwards the volume UI is refreshed for the
 * same in-point.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsClip;

import java.util.Iterator;
import java.util.Map;

import app.timeline.AudioClipInfo;
import audio.MusicItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;

public class RemoveMusicClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public RemoveMusicClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This in-point is the key that ties together the segment map, the AudioClipInfo list and
        // the track clips.
        long marker = activity.selectedClipInPoint;
        if (activity.clipAudioTrack != null) {
            MusicSqLayout layout = activity.musicLayout;
            Iterator<Map.Entry<Long, MusicItem>> iterator = layout.segments.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, MusicItem> entry = iterator.next();
                MusicItem item = entry.getValue();
                if (item != null && marker == item.startTime && item.contentView != null) {
                    layout.contentLayout.removeView((LinearLayout) item.contentView.getParent());
                    // The entry is removed by the marker key rather than through the iterator.
                    // Breaking straight afterwards means the iterator is not advanced again after
                    // the map changes.
                    layout.segments.remove(marker);
                    break;
                }
            }
            layout.contentLayout.requestLayout();

            AudioClipInfo info = activity.findAudioClipInfo(marker);
            if (info != null) {
                activity.audioClips.remove(info);
            }

            // Track removal runs only when a clip exists at this in-point and has a file path;
            // that path also identifies the extra clips to drop.
            NvsClip clip = activity.findAudioClipByInPoint(marker);
            if (clip != null && clip.getFilePath() != null) {
                String path = clip.getFilePath();
                // count is the original clip count, and the inner size check skips indices beyond
                // the track as it shrinks during removals.
                int count = activity.clipAudioTrack.getClipCount();
                int i = 0;
                while (i < count) {
                    if (i < activity.clipAudioTrack.getClipCount()) {
                        NvsAudioClip audioClip = activity.clipAudioTrack.getClipByIndex(i);
                        if (audioClip != null) {
                            long inPt = audioClip.getInPoint();
                            // remove clips at this in-point or with the same file tagged with it via "extra"
                            if (inPt == marker || (audioClip.getFilePath().equals(path) && (audioClip.getAttachment("extra") != null) && ((Long) audioClip.getAttachment("extra")).longValue() == marker)) {
                                activity.clipAudioTrack.removeClip(i, true);
                                // Stepping i back re-examines the index the next clip has shifted
                                // into. For example, removing index 2 of 5 turns the old index 3
                                // into the new index 2.
                                i--;
                            }
                        }
                    }
                    i++;
                }
            }
            activity.updateClipVolumeUi(activity.selectedClipInPoint);
        }
    }
}
