/*
 * Keeps one shared current timeline in a static field, built lazily by getTimeline from the store
 * or replaced by createTimeline; removeTimeline takes it out of the engine and clears the field,
 * so the next getTimeline builds a new one. newTimeline gives every timeline the fixed track
 * layout the apply methods index into: video track 0, audio tracks 0 and 1. Each apply method
 * first clears what it owns on the target and then adds the listed items, so repeating a call with
 * the same data does not stack copies. The static state has no synchronisation and is meant for
 * one thread.
 */
package util;

import android.text.TextUtils;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.Arrays;
import java.util.List;

import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;
import app.timeline.FilterParams;
import app.timeline.SelectedItemInfo;

/**
 * The editors' timeline, made through the engine from AppDataStore (one video track, audio track
 * 0 for music and 1 for dubbing), and the edits applied to it.
 */
public class TimelineUtils {
    /**
     * Null until getTimeline or createTimeline(…, true) sets it, and again after removeTimeline of
     * this same object.
     */
    public static NvsTimeline timeline;
    /**
     * The built-in fx the editor adds to clips itself; every other clip fx is the filter.
     */
    public static final List<String> EDIT_FX = Arrays.asList("Transform 2D", "Color Property", "Vignette", "Sharpen");

    /**
     * The current timeline, made on first use from AppDataStore's clips and resolution.
     */
    public static NvsTimeline getTimeline() {
        // A failed build leaves the field null, so the next call tries again.
        if (timeline == null) {
            AppDataStore store = AppDataStore.getInstance();
            timeline = newTimeline(store.resolution);
            if (timeline != null) {
                for (ClipInfo clip : store.clipInfoList) {
                    // Clips go on in list order, so track clip i matches clipInfoList entry i as
                    // long as every append succeeds.
                    timeline.getVideoTrackByIndex(0).appendClip(clip.filePath);
                }
            }
        }
        return timeline;
    }

    /**
     * A timeline of the one clip at the project's resolution; it becomes the current one when
     * current is set.
     */
    public static NvsTimeline createTimeline(ClipInfo clip, boolean current) {
        NvsTimeline created = newTimeline(AppDataStore.getInstance().resolution);
        if (created != null) {
            created.getVideoTrackByIndex(0).appendClip(clip.filePath);
            if (current) {
                // The timeline that was current before is not removed from the engine here; the
                // caller has to pass it to removeTimeline.
                timeline = created;
            }
        }
        return created;
    }

    public static NvsTimeline newTimeline(NvsVideoResolution resolution) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        // A missing engine context or resolution gives null, which every caller here checks before
        // use.
        if (context == null || resolution == null) {
            return null;
        }
        NvsAudioResolution audio = new NvsAudioResolution();
        audio.sampleRate = 44100;
        audio.channelCount = 2;
        // 25/1 gives 25 frames per second; audio is 44100 Hz stereo.
        NvsTimeline created = context.createTimeline(resolution, new NvsRational(25, 1), audio);
        if (created != null) {
            // One video and two audio tracks make index 0 of video and indices 0 and 1 of audio
            // valid for the apply methods.
            created.appendVideoTrack();
            created.appendAudioTrack();
            created.appendAudioTrack();
        }
        return created;
    }

    /**
     * Removes the timeline from the engine; the current one is forgotten.
     */
    public static void removeTimeline(NvsTimeline removed) {
        if (removed == null) {
            return;
        }
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.removeTimeline(removed);
        }
        // The field is cleared even when no context was available to remove the timeline from the
        // engine.
        if (removed == timeline) {
            timeline = null;
        }
    }

    public static NvsSize getSize(NvsTimeline target) {
        NvsVideoResolution resolution = target.getVideoRes();
        // Reads the timeline's own video resolution, so target must be non-null.
        return new NvsSize(resolution.imageWidth, resolution.imageHeight);
    }

    /**
     * Applies the theme package (none for an empty id) with AppDataStore's title and ending texts.
     */
    public static void applyTheme(NvsTimeline target, String themeId) {
        if (target == null) {
            return;
        }
        // The old theme goes before the id is checked, so an empty id or a failed apply leaves the
        // timeline with no theme.
        target.removeCurrentTheme();
        if (TextUtils.isEmpty(themeId) || !target.applyTheme(themeId)) {
            return;
        }
        AppDataStore store = AppDataStore.getInstance();
        // An empty title or ending keeps the text the theme package brings.
        if (!TextUtils.isEmpty(store.themeTitle)) {
            target.setThemeTitleCaptionText(store.themeTitle);
        }
        if (!TextUtils.isEmpty(store.themeEnding)) {
            target.setThemeTrailerCaptionText(store.themeEnding);
        }
    }

    /**
     * Replaces the timeline's own captions (theme captions stay) by the listed ones.
     */
    public static void applyCaptions(NvsTimeline target, List<EditAudioItem> captions) {
        if (target == null || captions == null) {
            return;
        }
        NvsTimelineCaption caption = target.getFirstCaption();
        while (caption != null) {
            // removeCaption returns the next caption, so each step either removes or skips one;
            // role 0 marks captions not placed by the theme, and only those go.
            caption = caption.getRoleInTheme() == 0 ? target.removeCaption(caption) : target.getNextCaption(caption);
        }
        for (EditAudioItem item : captions) {
            // The third argument is a duration: in 2000000 and out 5000000 gives 3000000.
            caption = target.addCaption(item.text, item.inPoint, item.outPoint - item.inPoint, null);
            if (caption == null) {
                continue;
            }
            // a style sets the caption's look first; what the screens changed afterwards follows
            if (item.styleUuid != null) {
                caption.applyCaptionStyle(item.styleUuid);
            }
            caption.setZValue(item.zOrder);
            if (item.colorHex != null) {
                caption.setTextColor(ColorConverter.toNvsColor(item.colorHex));
            }
            caption.setDrawOutline(item.hasOutline);
            if (item.hasOutline) {
                NvsColor outline = ColorConverter.toNvsColor(item.outlineColor);
                // Opacity is a percentage turned into alpha: 60 gives 0.6.
                outline.a = item.outlineOpacity / 100.0F;
                caption.setOutlineColor(outline);
                caption.setOutlineWidth(item.outlineWidth);
            }
            caption.setScaleX(item.scaleX);
            caption.setScaleY(item.scaleY);
            // A size of zero or below keeps the size the style set.
            if (item.fontSize > 0) {
                caption.setFontSize(item.fontSize);
            }
            caption.setTextAlignment(item.alignment);
            // A negative rotation leaves the rotation as it is.
            if (item.rotation >= 0) {
                caption.setRotationZ(item.rotation);
            }
            if (item.translation != null) {
                caption.setCaptionTranslation(item.translation);
            }
            // Set after translation, so when both are non-null captionTranslation is the one that
            // stays.
            if (item.captionTranslation != null) {
                caption.setCaptionTranslation(item.captionTranslation);
            }
        }
    }

    /**
     * Replaces the timeline's compound captions by the listed ones.
     */
    public static void applyCompoundCaptions(NvsTimeline target, List<CaptionAsset> captions) {
        if (target == null || captions == null) {
            return;
        }
        NvsTimelineCompoundCaption caption = target.getFirstCompoundCaption();
        while (caption != null) {
            // removeCompoundCaption returns the next one, so the loop clears every compound
            // caption, whatever its theme role.
            caption = target.removeCompoundCaption(caption);
        }
        for (CaptionAsset item : captions) {
            caption = target.addCompoundCaption(item.inPoint, item.outPoint - item.inPoint, item.uuid);
            if (caption != null) {
                caption.setZValue(item.zValue);
                caption.setScaleX(item.scaleX);
                caption.setScaleY(item.scaleY);
                // each segment edits one text of the caption: hint its text, value its colour, key its font
                for (int i = 0; i < item.segments.size() && i < caption.getCaptionCount(); i++) {
                    CaptionAsset.CaptionSegment segment = item.segments.get(i);
                    if (segment.hint != null) {
                        caption.setText(i, segment.hint);
                    }
                    if (segment.value != null) {
                        caption.setTextColor(i, ColorConverter.toNvsColor(segment.value));
                    }
                    if (segment.key != null) {
                        caption.setFontFamily(i, segment.key);
                    }
                }
            }
        }
    }

    /**
     * Puts the filter of the params on every clip in place of the previous one: a built-in fx by
     * name in mode 0, a package fx by id in mode 1; a null id leaves the clips unfiltered.
     */
    public static void applyFilter(NvsTimeline target, FilterParams params) {
        // A null params leaves the current filters in place, while a null filterId strips them.
        if (target == null || params == null) {
            return;
        }
        NvsVideoTrack track = target.getVideoTrackByIndex(0);
        for (int i = 0; i < track.getClipCount(); i++) {
            NvsVideoClip clip = track.getClipByIndex(i);
            // Walking backwards keeps the indices still to visit valid after removeFx shifts later
            // fx down.
            for (int j = clip.getFxCount() - 1; j >= 0; j--) {
                if (!EDIT_FX.contains(clip.getFxByIndex(j).getBuiltinVideoFxName())) {
                    clip.removeFx(j);
                }
            }
            if (params.filterId == null) {
                continue;
            }
            // Mode 0 picks the built-in fx; any other mode value picks the package fx.
            NvsVideoFx fx = params.mode == 0 ? clip.appendBuiltinFx(params.filterId) : clip.appendPackagedFx(params.filterId);
            if (fx != null) {
                fx.setFilterIntensity(params.intensity);
                // The two cartoon flags are set only for cartoon filters.
                if (params.isCartoon) {
                    fx.setBooleanVal("Stroke Only", params.isStrokeOnly);
                    fx.setBooleanVal("Grayscale", params.isGrayScale);
                }
            }
        }
    }

    /**
     * Sets the transition after the clip at clipIndex: built-in by name (mode 0) or package by id;
     * an empty id removes it.
     */
    public static void applyTransition(NvsTimeline target, SelectedItemInfo info, int clipIndex) {
        if (target == null || info == null) {
            return;
        }
        NvsVideoTrack track = target.getVideoTrackByIndex(0);
        // An empty id becomes null, and a null id always takes the built-in branch whatever the
        // mode.
        String id = TextUtils.isEmpty(info.transitionId) ? null : info.transitionId;
        if (info.transitionMode == 0 || id == null) {
            // clipIndex names the clip before the transition.
            track.setBuiltinTransition(clipIndex, id);
        } else {
            track.setPackagedTransition(clipIndex, id);
        }
    }

    /**
     * Replaces the music on audio track 0 by the listed clips, each at its start with its trims.
     */
    public static void applyMusic(NvsTimeline target, List<AudioClipInfo> clips) {
        if (target == null) {
            return;
        }
        NvsAudioTrack track = target.getAudioTrackByIndex(0);
        // Clearing first keeps repeated calls from stacking music; a null list leaves the track
        // empty.
        track.removeAllClips();
        if (clips != null) {
            for (AudioClipInfo clip : clips) {
                // startTime places the clip on the timeline, while trimStart and trimEnd choose
                // the part of the source file.
                track.addClip(clip.path, clip.startTime, clip.trimStart, clip.trimEnd);
            }
        }
    }
}
