// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTrack {
    final List<NvsClip> clips = new ArrayList<>();
    NvsVolume volume = new NvsVolume(1, 1);

    public int getClipCount() {
        return clips.size();
    }

    public NvsClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsClip clip : clips) {
            duration = Math.max(duration, clip.outPoint);
        }
        return duration;
    }

    public void setVolumeGain(float leftVolume, float rightVolume) {
        volume = new NvsVolume(leftVolume, rightVolume);
    }

    public NvsVolume getVolumeGain() {
        return volume;
    }

    public boolean removeClip(int index, boolean keepSpace) {
        if (getClipByIndex(index) == null) {
            return false;
        }
        clips.remove(index);
        // keepSpace is ignored here, and a video track always closes the gap, unlike the SDK,
        // which leaves an empty space when keepSpace is true.
        layout(null);
        return true;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    /** Places a clip again after its trim or speed changed; clips of an audio track keep their in point. */
    void layout(NvsClip changed) {
        if (changed != null) {
            changed.place(changed.inPoint);
        }
    }
}
