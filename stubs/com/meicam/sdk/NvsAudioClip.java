// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsAudioClip extends NvsClip {
    final List<NvsAudioFx> fxs = new ArrayList<>();
    long fadeInDuration;
    long fadeOutDuration;

    NvsAudioClip(NvsTrack track, String filePath, long fileDuration, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, fileDuration, inPoint, trimIn, trimOut);
    }

    public void setFadeInDuration(long duration) {
        fadeInDuration = duration;
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public void setFadeOutDuration(long duration) {
        fadeOutDuration = duration;
    }

    public NvsAudioFx appendFx(String name) {
        // Any name is accepted; the SDK returns null for a name that is not a built-in audio
        // effect.
        NvsAudioFx fx = new NvsAudioFx(name);
        fxs.add(fx);
        return fx;
    }

    public NvsAudioFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public boolean removeFx(int index) {
        return getFxByIndex(index) != null && fxs.remove(index) != null;
    }
}
