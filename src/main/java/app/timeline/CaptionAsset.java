package app.timeline;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Caption data with timing, transform and a list of key/value segments.
 */
public class CaptionAsset {
    public float scaleX;
    public float scaleY;
    public PointF anchor;
    public float alpha;
    public PointF position;
    public long inPoint;
    public long outPoint;
    public String text;
    public String uuid;


    public int colorIndex;
    public ArrayList<CaptionSegment> entries;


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
     * entries always starts as an empty list rather than null, so the clone can add to
     * copy.entries without a check.
     */
    public CaptionAsset() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.anchor = null;
        this.alpha = 0.0f;
        this.position = null;
        this.inPoint = 0L;
        this.outPoint = 0L;
        this.text = "";

        this.colorIndex = 0;
        this.entries = new ArrayList<>();
    }

    /** Copies the fields; segments are shared with the original, not cloned. */
    @Override
    public CaptionAsset clone() {
        CaptionAsset copy = new CaptionAsset();
        copy.anchor = this.anchor;
        copy.alpha = this.alpha;
        copy.scaleX = this.scaleX;
        copy.scaleY = this.scaleY;
        copy.position = this.position;
        copy.inPoint = this.inPoint;
        copy.outPoint = this.outPoint;
        copy.colorIndex = this.colorIndex;
        copy.text = this.text;
        copy.uuid = this.uuid;
        // A null entries list yields a copy with an empty list, not null. anchor and position are
        // shared PointF references.
        if (this.entries != null) {
            int size = this.entries.size();
            for (int idx = 0; idx < size; idx++) {
                CaptionSegment seg = this.entries.get(idx);
                copy.entries.add(seg);
            }
        }
        return copy;
    }

}
