// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** A caption package holding several texts; the stand-in cannot open the package and starts it with one empty text. */
public class NvsTimelineCompoundCaption extends NvsTimelineItem {
    final String packageId;
    final List<String> texts = new ArrayList<>();

    NvsTimelineCompoundCaption(long inPoint, long duration, String packageId) {
        super(inPoint, duration);
        this.packageId = packageId;
        texts.add("");
        width = 200;
        height = 100;
    }

    public int getCaptionCount() {
        return texts.size();
    }

    public String getText(int index) {
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** The box of the whole caption; every text shares it here. */
    public List<PointF> getCompoundBoundingVertices(int boundingType) {
        return vertices();
    }
}
