// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

/** Clips follow one another without gaps, in order. */
public class NvsVideoTrack extends NvsTrack {

    @Override
    public NvsVideoClip getClipByIndex(int index) {
        return (NvsVideoClip) super.getClipByIndex(index);
    }

    public NvsVideoClip appendClip(String filePath) {
        NvsAVFileInfo info = NvsStreamingContext.fileInfo(filePath);
        if (info == null || info.type == NvsAVFileInfo.TYPE_AUDIO) {
            return null;
        }
        return appendClip(filePath, 0, info.type == NvsAVFileInfo.TYPE_IMAGE ? NvsVideoClip.IMAGE_DURATION : info.duration);
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        NvsAVFileInfo info = NvsStreamingContext.fileInfo(filePath);
        if (info == null || info.type == NvsAVFileInfo.TYPE_AUDIO || trimOut <= trimIn) {
            return null;
        }
        NvsVideoClip clip = new NvsVideoClip(this, filePath, info, getDuration(), trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    @Override
    void layout(NvsClip changed) {
        long inPoint = 0;
        for (NvsClip clip : clips) {
            clip.place(inPoint);
            inPoint = clip.outPoint;
        }
    }

    /** A null or empty name leaves the two clips joined without a transition. */
    public NvsVideoTransition setBuiltinTransition(int srcClipIndex, String name) {
        return setTransition(srcClipIndex, 0, name);
    }

    public NvsVideoTransition setPackagedTransition(int srcClipIndex, String packageId) {
        return setTransition(srcClipIndex, 1, packageId);
    }

    NvsVideoTransition setTransition(int srcClipIndex, int type, String name) {
        NvsVideoClip clip = getClipByIndex(srcClipIndex);
        if (clip == null || srcClipIndex == clips.size() - 1) {
            return null;
        }
        clip.transition = name == null || name.isEmpty() ? null : new NvsVideoTransition(type, name);
        return clip.transition;
    }

    public NvsVideoTransition getTransitionBySourceClipIndex(int srcClipIndex) {
        NvsVideoClip clip = getClipByIndex(srcClipIndex);
        return clip == null ? null : clip.transition;
    }
}
