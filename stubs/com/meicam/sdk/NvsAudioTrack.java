// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.Comparator;

/** Clips stand at the in points they were added at, in timeline order. */
public class NvsAudioTrack extends NvsTrack {

    @Override
    public NvsAudioClip getClipByIndex(int index) {
        return (NvsAudioClip) super.getClipByIndex(index);
    }

    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        NvsAVFileInfo info = NvsStreamingContext.fileInfo(filePath);
        if (info == null || info.type == NvsAVFileInfo.TYPE_IMAGE || trimOut <= trimIn || inPoint < 0) {
            return null;
        }
        NvsAudioClip clip = new NvsAudioClip(this, filePath, info.duration, inPoint, trimIn, trimOut);
        clips.add(clip);
        clips.sort(Comparator.comparingLong(NvsClip::getInPoint));
        return clip;
    }

}
