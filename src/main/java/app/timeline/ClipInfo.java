/*
 * Describes one clip or overlay on the timeline: its time range, speed, volume, bounds, position,
 * zoom, image adjustments and a FilterParams for playback. The constructor starts startTime,
 * endTime, progress, speed, volume and duration at -1 and parentId and anchorId at -2, not zero.
 * clone copies every field into a new instance, and CaptionManager.copyOverlays relies on it to
 * duplicate overlay lists. The copy shares the RectF bounds and the FilterParams object with the
 * original.
 */
package app.timeline;

import android.graphics.RectF;

public class ClipInfo {
    public RectF targetBounds;
    public FilterParams playback;
    public boolean animated;
    public int repeatCount;
    public String tagName;
    public boolean paused;
    public float progress;
    public long startTime;

    public boolean enabled;
    public long endTime;
    public float speed;
    public float volume;
    public float duration;
    public int parentId;
    public int anchorId;
    public int priority;
    public RectF bounds;
    public float translateX;
    public float translateY;
    public float delay;
    public float offset;
    public float zoom;
    public int fillMode;
    public String filePath;
    public int clipType;
    public boolean isSelected;
    /**
     * brightness, contrast, saturation and the two scales start at 1 through initializers that the
     * constructor leaves alone; vignette, sharpen and rotation start at 0.
     */
    public float brightness = 1.0f;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float vignette;
    public float sharpen;
    public int rotation;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /**
     * bounds, targetBounds, playback and filePath are not set here and stay null until assigned.
     */
    public ClipInfo() {
        this.animated = false;
        this.repeatCount = 0;
        this.priority = 2001;
        this.enabled = true;
        this.tagName = null;
        this.progress = -1.0f;
        this.paused = false;
        this.startTime = -1L;
        this.endTime = -1L;
        this.speed = -1.0f;
        this.volume = -1.0f;
        this.duration = -1.0f;
        this.parentId = -2;
        this.delay = 0.0f;
        this.offset = 0.0f;
        this.zoom = 1.0f;
        this.fillMode = 0;
        this.anchorId = -2;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
    }

    /**
     * The copy starts from the constructor, so a field left out of this list would fall back to
     * that default in the copy, for example priority 2001 or startTime -1, and not keep the
     * source's value.
     */
    @Override
    public ClipInfo clone() {
        ClipInfo copy = new ClipInfo();
        copy.animated = this.animated;
        copy.repeatCount = this.repeatCount;
        copy.tagName = this.tagName;
        copy.paused = this.paused;
        copy.progress = this.progress;
        copy.startTime = this.startTime;
        copy.endTime = this.endTime;
        copy.speed = this.speed;
        copy.duration = this.duration;
        copy.volume = this.volume;
        copy.parentId = this.parentId;
        copy.anchorId = this.anchorId;
        copy.priority = this.priority;
        copy.enabled = this.enabled;
        copy.bounds = this.bounds;
        copy.targetBounds = this.targetBounds;
        copy.translateX = this.translateX;
        copy.translateY = this.translateY;
        copy.playback = this.playback;
        copy.delay = this.delay;
        copy.offset = this.offset;
        copy.zoom = this.zoom;
        copy.fillMode = this.fillMode;
        copy.filePath = this.filePath;
        copy.clipType = this.clipType;
        copy.isSelected = this.isSelected;
        copy.brightness = this.brightness;
        copy.contrast = this.contrast;
        copy.saturation = this.saturation;
        copy.vignette = this.vignette;
        copy.sharpen = this.sharpen;
        copy.rotation = this.rotation;
        copy.scaleX = this.scaleX;
        copy.scaleY = this.scaleY;
        return copy;
    }
}
