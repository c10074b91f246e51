/*
 * Holds one sticker placed on the timeline: its image source (icon path, custom image path or
 * Bitmap), text styling, colour, position, scale, rotation, time range, layer order and flip flag.
 * AppDataStore keeps these in stickerList. The constructor sets scale and alpha to 1 and content
 * to an empty string, and leaves the paths, translation and bitmap null. clone copies each field
 * into a new object, so a sticker can be duplicated.
 */
package app.timeline;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class StickerAsset {
    public float scale;
    public float rotation;
    public PointF translation;
    public String iconPath;
    public String customImagePath;
    public String fontFamily;
    public String tag;
    public int colorIndex;
    /**
     * inPoint, durationMs and outPoint are three separate fields. clone copies each one, and
     * nothing here keeps durationMs equal to outPoint minus inPoint.
     */
    public long inPoint;
    public long durationMs;
    public boolean bold;
    public float alpha;
    public boolean italic;
    public String content;
    public Bitmap bitmap;
    public long outPoint;
    public float zValue;
    public String packageId;
    public boolean horizontalFlip;
    public boolean isCustom;

    /**
     * Shallow copy. bitmap and translation are shared with the original, so mutating them through the
     * copy changes both.
     */
    @Override
    public StickerAsset clone() {
        // The copy starts from the constructor, so a field missing from this list would fall back
        // to its default in the copy, for example alpha 1 or an empty content, and not keep the
        // source's value.
        StickerAsset copy = new StickerAsset();
        copy.fontFamily = this.fontFamily;
        copy.iconPath = this.iconPath;
        copy.bitmap = this.bitmap;
        copy.customImagePath = this.customImagePath;
        copy.tag = this.tag;
        copy.rotation = this.rotation;
        copy.scale = this.scale;
        copy.translation = this.translation;
        copy.colorIndex = this.colorIndex;
        copy.inPoint = this.inPoint;
        copy.durationMs = this.durationMs;
        copy.outPoint = this.outPoint;
        copy.zValue = this.zValue;
        copy.packageId = this.packageId;
        copy.horizontalFlip = this.horizontalFlip;
        copy.isCustom = this.isCustom;
        copy.bold = this.bold;
        copy.alpha = this.alpha;
        copy.italic = this.italic;
        copy.content = this.content;
        return copy;
    }

    public StickerAsset() {
        this.scale = 1.0f;
        this.rotation = 0.0f;
        this.translation = null;
        this.customImagePath = null;
        this.bitmap = null;
        this.tag = null;
        this.colorIndex = 0;
        this.bold = false;
        this.alpha = 1.0f;
        this.italic = false;
        this.content = "";
    }
}
