package app.timeline;

import android.graphics.PointF;

/**
 * Editable clip state. Both constructor and clone must be updated when a field is added, or copies
 * silently revert it to the default.
 */
public class EditAudioItem {
    public int cropRight;
    public int cropTop;
    public int cropBottom;
    public int cropLeft;
    public int zOrder;
    public int colorTag;
    public int speedIndex;
    public int volumeLevel;
    public String filePath;
    public float scaleX;
    public float scaleY;
    public PointF anchor;
    public float alpha;
    public PointF position;
    public int blendMode;
    public long inPoint;
    public long outPoint;
    public String label;
    public String subtitle;
    public int opacity;
    public boolean reversed;
    public String note;
    public int volume;
    public float fontSize;
    public String fontName;
    public boolean visible;
    public boolean locked;
    public boolean mirrored;
    public float rotationAngle;
    public int speedMode;
    public float pan;

    /**
     * Field-by-field copy. anchor and position are PointF references shared with the original, so
     * moving one moves both.
     */
    @Override
    public EditAudioItem clone() {
        EditAudioItem copy = new EditAudioItem();
        copy.filePath = this.filePath;
        copy.subtitle = this.subtitle;
        copy.anchor = this.anchor;
        copy.alpha = this.alpha;
        copy.scaleX = this.scaleX;
        copy.scaleY = this.scaleY;
        copy.position = this.position;
        copy.pan = this.pan;
        copy.blendMode = this.blendMode;
        copy.inPoint = this.inPoint;
        copy.outPoint = this.outPoint;
        copy.speedMode = this.speedMode;
        copy.label = this.label;
        copy.subtitle = this.subtitle;
        copy.opacity = this.opacity;
        copy.reversed = this.reversed;
        copy.note = this.note;
        copy.volume = this.volume;
        copy.fontSize = this.fontSize;
        copy.fontName = this.fontName;
        copy.visible = this.visible;
        copy.locked = this.locked;
        copy.mirrored = this.mirrored;
        copy.rotationAngle = this.rotationAngle;
        copy.cropLeft = this.cropLeft;
        copy.cropTop = this.cropTop;
        copy.cropRight = this.cropRight;
        copy.cropBottom = this.cropBottom;
        copy.zOrder = this.zOrder;
        copy.colorTag = this.colorTag;
        copy.speedIndex = this.speedIndex;
        copy.volumeLevel = this.volumeLevel;
        return copy;
    }

    /**
     * Scale starts at 1, opacity and volume at 100, and rotationAngle at -1. anchor, position and
     * filePath stay null until set.
     */
    public EditAudioItem() {
        this.cropLeft = 0;
        this.cropTop = 0;
        this.cropRight = 0;
        this.cropBottom = 0;
        this.zOrder = 0;
        this.colorTag = 0;
        this.speedIndex = 0;
        this.volumeLevel = 0;
        this.filePath = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.anchor = null;
        this.alpha = 0.0f;
        this.position = null;
        this.blendMode = -1;
        this.inPoint = 0L;
        this.outPoint = 0L;
        this.label = "";
        this.subtitle = "";
        this.opacity = 100;
        this.reversed = false;
        this.note = "";
        this.volume = 100;
        this.fontSize = 8.0f;
        this.fontName = "";
        this.visible = true;
        this.locked = false;
        this.mirrored = false;
        this.rotationAngle = -1.0f;
        this.speedMode = 0;
        this.pan = 0.0f;
    }

}
