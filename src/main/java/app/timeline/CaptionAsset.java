package app.timeline;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Caption data with timing, transform and a list of key/value segments.
 */
public class CaptionAsset {
    public float scaleX;
    public float scaleY;
    public PointF anchorPoint;
    public float alpha;
    public PointF captionTranslation;
    public long inPoint;
    public long outPoint;
    public String text;
    public String uuid;
    public int zValue;
    public float rotation;


    public int colorIndex;
    public ArrayList<CaptionSegment> segments;


    /**
     * One entry of a caption. Its clone returns Object, so callers must cast.
     */
    public static class CaptionSegment {
        public String value;
        public String key;
        public String hint;

        @Override
        public Object clone() {
            CaptionSegment copy = new CaptionSegment();
            copy.key = this.key;
            copy.value = this.value;
            copy.hint = this.hint;
            return copy;
        }
    }

    /**
     * segments always starts as an empty list rather than null, so the clone can add to
     * copy.segments without a check.
     */
    public CaptionAsset() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.anchorPoint = null;
        this.alpha = 0.0f;
        this.captionTranslation = null;
        this.inPoint = 0L;
        this.outPoint = 0L;
        this.text = "";

        this.colorIndex = 0;
        this.segments = new ArrayList<>();
    }

    /** Copies the fields; segments are shared with the original, not cloned. */
    @Override
    public CaptionAsset clone() {
        CaptionAsset copy = new CaptionAsset();
        copy.anchorPoint = this.anchorPoint;
        copy.alpha = this.alpha;
        copy.scaleX = this.scaleX;
        copy.scaleY = this.scaleY;
        copy.captionTranslation = this.captionTranslation;
        copy.inPoint = this.inPoint;
        copy.outPoint = this.outPoint;
        copy.colorIndex = this.colorIndex;
        copy.text = this.text;
        copy.uuid = this.uuid;
        copy.zValue = this.zValue;
        copy.rotation = this.rotation;
        // A null segments list yields a copy with an empty list, not null. anchorPoint and captionTranslation are
        // shared PointF references.
        if (this.segments != null) {
            int size = this.segments.size();
            for (int idx = 0; idx < size; idx++) {
                CaptionSegment seg = this.segments.get(idx);
                copy.segments.add(seg);
            }
        }
        return copy;
    }

}
