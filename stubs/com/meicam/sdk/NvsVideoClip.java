// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip extends NvsClip {
    /** Images have no length of their own: they show for 4 seconds unless trimmed. */
    static final long IMAGE_DURATION = 4000000;

    final int videoType;
    final List<NvsVideoFx> fxs = new ArrayList<>();
    NvsVideoTransition transition;
    int extraVideoRotation;
    boolean playInReverse;
    float panAndScanPan;
    float panAndScanScan;

    NvsVideoClip(NvsTrack track, String filePath, NvsAVFileInfo info, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, info.type == NvsAVFileInfo.TYPE_IMAGE ? 0 : info.duration, inPoint, trimIn, trimOut);
        videoType = info.type == NvsAVFileInfo.TYPE_IMAGE ? 1 : 0;
    }

    /** 0: audio/video, 1: image. */
    public int getVideoType() {
        return videoType;
    }

    public NvsVideoFx appendBuiltinFx(String name) {
        NvsVideoFx fx = new NvsVideoFx(name);
        fxs.add(fx);
        return fx;
    }

    /** A package fx is known by its package id. */
    public NvsVideoFx appendPackagedFx(String packageId) {
        return appendBuiltinFx(packageId);
    }

    public int getFxCount() {
        return fxs.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public boolean removeFx(int index) {
        return getFxByIndex(index) != null && fxs.remove(index) != null;
    }

    /** Quarter turns, 0..3. */
    public void setExtraVideoRotation(int rotation) {
        extraVideoRotation = rotation;
    }

    public int getExtraVideoRotation() {
        return extraVideoRotation;
    }

    public void setPlayInReverse(boolean reverse) {
        playInReverse = reverse;
    }

    public void setPanAndScan(float pan, float scan) {
        panAndScanPan = pan;
        panAndScanScan = scan;
    }
}
