// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Tracks, captions and stickers of one edit; it lasts as long as its longest video track. */
public class NvsTimeline {
    final NvsVideoResolution videoRes;
    final NvsRational fps;
    final NvsAudioResolution audioRes;
    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    final List<NvsTimelineCaption> captions = new ArrayList<>();
    final List<NvsTimelineCompoundCaption> compoundCaptions = new ArrayList<>();
    final List<NvsTimelineAnimatedSticker> stickers = new ArrayList<>();
    final List<NvsTimelineVideoFx> timelineVideoFxs = new ArrayList<>();
    long position;
    String themeTitleCaptionText;
    String themeTrailerCaptionText;
    String themeId;
    String watermarkFilePath;
    NvsVolume themeMusicVolume = new NvsVolume(1, 1);

    NvsTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.fps = fps;
        this.audioRes = audioRes;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public void setThemeTitleCaptionText(String text) {
        themeTitleCaptionText = text;
        for (NvsTimelineCaption caption : captions) {
            if (caption.category == 2 && caption.roleInTheme == 1) {
                caption.setText(text);
            }
        }
    }

    public void setThemeTrailerCaptionText(String text) {
        themeTrailerCaptionText = text;
        for (NvsTimelineCaption caption : captions) {
            if (caption.category == 2 && caption.roleInTheme == 2) {
                caption.setText(text);
            }
        }
    }

    /** The image is kept; size, opacity, corner and margins only place it when drawn. */
    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity, int position, int marginX, int marginY) {
        this.watermarkFilePath = watermarkFilePath;
        return true;
    }

    public void deleteWatermark() {
        watermarkFilePath = null;
    }

    public boolean applyTheme(String themeId) {
        // Only the id is recorded in this stub, and no theme captions, clips or music are added as
        // the SDK does. Since addCaption always makes category 1 captions, the theme title and
        // trailer setters find no caption to change.
        this.themeId = themeId;
        return true;
    }

    public void removeCurrentTheme() {
        themeId = null;
        captions.removeIf(caption -> caption.category == 2);
    }

    public String getCurrentThemeId() {
        return themeId;
    }

    public void setThemeMusicVolumeGain(float leftVolume, float rightVolume) {
        themeMusicVolume = new NvsVolume(leftVolume, rightVolume);
    }

    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStyleId) {
        return add(captions, new NvsTimelineCaption(text, inPoint, duration, captionStyleId, 1, 0));
    }

    public NvsTimelineCaption getFirstCaption() {
        return next(captions, null);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        return caption == null ? null : next(captions, caption);
    }

    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long position) {
        return at(captions, position);
    }

    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        return remove(captions, caption);
    }

    public NvsTimelineCompoundCaption addCompoundCaption(long inPoint, long duration, String packageId) {
        return add(compoundCaptions, new NvsTimelineCompoundCaption(inPoint, duration, packageId));
    }

    public NvsTimelineCompoundCaption getFirstCompoundCaption() {
        return next(compoundCaptions, null);
    }

    public NvsTimelineCompoundCaption getNextCaption(NvsTimelineCompoundCaption caption) {
        return caption == null ? null : next(compoundCaptions, caption);
    }

    public NvsTimelineCompoundCaption getNextCompoundCaption(NvsTimelineCompoundCaption caption) {
        return getNextCaption(caption);
    }

    public List<NvsTimelineCompoundCaption> getCompoundCaptionsByTimelinePosition(long position) {
        return at(compoundCaptions, position);
    }

    public NvsTimelineCompoundCaption removeCompoundCaption(NvsTimelineCompoundCaption caption) {
        return remove(compoundCaptions, caption);
    }

    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String packageId) {
        return add(stickers, new NvsTimelineAnimatedSticker(inPoint, duration, packageId, null));
    }

    public NvsTimelineAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String packageId, String imagePath) {
        return add(stickers, new NvsTimelineAnimatedSticker(inPoint, duration, packageId, imagePath));
    }

    public NvsTimelineAnimatedSticker getFirstAnimatedSticker() {
        return next(stickers, null);
    }

    public NvsTimelineAnimatedSticker getNextAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        return sticker == null ? null : next(stickers, sticker);
    }

    public List<NvsTimelineAnimatedSticker> getAnimatedStickersByTimelinePosition(long position) {
        return at(stickers, position);
    }

    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        return remove(stickers, sticker);
    }

    public NvsTimelineVideoFx addPackagedTimelineVideoFx(long inPoint, long duration, String packageId) {
        return add(timelineVideoFxs, new NvsTimelineVideoFx(inPoint, duration, packageId));
    }

    public NvsTimelineVideoFx getFirstTimelineVideoFx() {
        return next(timelineVideoFxs, null);
    }

    public NvsTimelineVideoFx getNextTimelineVideoFx(NvsTimelineVideoFx fx) {
        return fx == null ? null : next(timelineVideoFxs, fx);
    }

    static <T extends NvsTimelineItem> T add(List<T> items, T item) {
        if (item.inPoint < 0 || item.outPoint <= item.inPoint) {
            return null;
        }
        items.add(item);
        return item;
    }

    /** The item after the given one (the first for null), in order of in points. */
    static <T extends NvsTimelineItem> T next(List<T> items, T item) {
        items.sort(Comparator.comparingLong(i -> i.inPoint));
        int index = items.indexOf(item) + 1;
        return (item == null || index > 0) && index < items.size() ? items.get(index) : null;
    }

    static <T extends NvsTimelineItem> List<T> at(List<T> items, long position) {
        List<T> found = new ArrayList<>();
        for (T item : items) {
            if (item.inPoint <= position && position < item.outPoint) {
                found.add(item);
            }
        }
        return found;
    }

    static <T extends NvsTimelineItem> T remove(List<T> items, T item) {
        T next = next(items, item);
        items.remove(item);
        return next;
    }
}
