/*
 * Holds the editable state of one caption-style timeline item: text and font, time range,
 * position, scale, rotation, crop, opacity, volume, and the style screen's colour, outline and
 * alignment choices. CaptionManager and AppDataStore keep these in their captionList. The
 * constructor sets the starting values, and field initializers add alignment 1, colorIndex -1,
 * outlineOpacity 100 and alignmentIndex -1. clone copies each field into a new object, so one
 * caption can be duplicated and the copy edited on its own, apart from the PointF objects it
 * shares.
 */
package app.timeline;

import android.graphics.PointF;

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
    public PointF anchorPoint;
    public float alpha;
    public PointF translation;
    public int blendMode;
    public long inPoint;
    public long outPoint;
    public String text;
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
    public float rotation;
    public int speedMode;
    public float pan;
    public int translationMode;
    public int scaleMode;
    /** The text alignment: 0 left, 1 centre (as a caption starts), 2 right. */
    public int alignment = 1;
    /** The caption style screen's choices: colour ("#AARRGGBB", preset index or -1), style package, alignment preset and moved position. */
    public String colorHex;
    public int colorIndex = -1;
    public String outlineColor;
    public boolean hasOutline;
    public float outlineWidth;
    /**
     * Starts at 100, like opacity, while hasOutline, outlineColor and outlineWidth start at false,
     * null and 0.
     */
    public int outlineOpacity = 100;
    public String styleUuid;
    public int alignmentIndex = -1;
    /**
     * A separate PointF from translation. clone shares it as well, so moving it through either
     * object moves both.
     */
    public PointF captionTranslation;

    /**
     * Field-by-field copy. anchorPoint and translation are PointF references shared with the original, so
     * moving one moves both.
     */
    @Override
    public EditAudioItem clone() {
        // The copy starts from the constructor, so a field dropped from this list would fall back
        // to its default in the copy, for example rotation -1, volume 100 or alignment 1.
        EditAudioItem copy = new EditAudioItem();
        copy.filePath = this.filePath;
        copy.subtitle = this.subtitle;
        copy.anchorPoint = this.anchorPoint;
        copy.alpha = this.alpha;
        copy.scaleX = this.scaleX;
        copy.scaleY = this.scaleY;
        copy.translation = this.translation;
        copy.pan = this.pan;
        copy.translationMode = this.translationMode;
        copy.scaleMode = this.scaleMode;
        copy.alignment = this.alignment;
        copy.blendMode = this.blendMode;
        copy.inPoint = this.inPoint;
        copy.outPoint = this.outPoint;
        copy.speedMode = this.speedMode;
        copy.text = this.text;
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
        copy.rotation = this.rotation;
        copy.cropLeft = this.cropLeft;
        copy.cropTop = this.cropTop;
        copy.cropRight = this.cropRight;
        copy.cropBottom = this.cropBottom;
        copy.zOrder = this.zOrder;
        copy.colorTag = this.colorTag;
        copy.speedIndex = this.speedIndex;
        copy.volumeLevel = this.volumeLevel;
        copy.colorHex = this.colorHex;
        copy.colorIndex = this.colorIndex;
        copy.styleUuid = this.styleUuid;
        copy.outlineColor = this.outlineColor;
        copy.hasOutline = this.hasOutline;
        copy.outlineWidth = this.outlineWidth;
        copy.outlineOpacity = this.outlineOpacity;
        copy.alignmentIndex = this.alignmentIndex;
        copy.captionTranslation = this.captionTranslation;
        return copy;
    }

    /**
     * Scale starts at 1, opacity and volume at 100, and rotation at -1. anchorPoint, translation and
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
        this.anchorPoint = null;
        // alpha starts at 0 while opacity starts at 100. These are separate fields, and nothing
        // here derives one from the other.
        this.alpha = 0.0f;
        this.translation = null;
        this.blendMode = -1;
        this.inPoint = 0L;
        this.outPoint = 0L;
        this.text = "";
        this.subtitle = "";
        this.opacity = 100;
        this.reversed = false;
        this.note = "";
        this.volume = 100;
        // fontSize starts at 8.0, and text, subtitle, note and fontName start as empty strings,
        // not null, so a new item's text can be read without a null check.
        this.fontSize = 8.0f;
        this.fontName = "";
        this.visible = true;
        this.locked = false;
        this.mirrored = false;
        this.rotation = -1.0f;
        this.speedMode = 0;
        this.pan = 0.0f;
    }

}
