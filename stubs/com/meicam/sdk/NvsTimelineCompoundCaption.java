// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** A caption package holding several texts; the stand-in cannot open the package and starts it with one empty text. */
public class NvsTimelineCompoundCaption extends NvsTimelineItem {
    final String packageId;
    final List<String> texts = new ArrayList<>();
    final List<NvsColor> textColors = new ArrayList<>();
    final List<String> fontFamilies = new ArrayList<>();

    NvsTimelineCompoundCaption(long inPoint, long duration, String packageId) {
        super(inPoint, duration);
        this.packageId = packageId;
        texts.add("");
        textColors.add(new NvsColor(1, 1, 1, 1));
        fontFamilies.add(null);
        // The caption box is fixed at 200 by 100 here, while the SDK sizes it from the package's
        // layout.
        width = 200;
        height = 100;
    }

    public int getCaptionCount() {
        return texts.size();
    }

    public String getText(int index) {
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }

    public void setText(int index, String text) {
        if (index >= 0 && index < texts.size()) {
            texts.set(index, text);
        }
    }

    public NvsColor getTextColor(int index) {
        return index >= 0 && index < textColors.size() ? textColors.get(index) : null;
    }

    public void setTextColor(int index, NvsColor color) {
        if (index >= 0 && index < textColors.size()) {
            textColors.set(index, color);
        }
    }

    public String getFontFamily(int index) {
        return index >= 0 && index < fontFamilies.size() ? fontFamilies.get(index) : null;
    }

    public void setFontFamily(int index, String fontFamily) {
        if (index >= 0 && index < fontFamilies.size()) {
            fontFamilies.set(index, fontFamily);
        }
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

    /** The box of one text; every text shares the whole caption's box here. */
    public List<PointF> getCaptionBoundingVertices(int index, int boundingType) {
        // boundingType is ignored here, while the SDK gives a different box for the text, its
        // frame or both.
        return vertices();
    }

    /** The box of the whole caption; every text shares it here. */
    public List<PointF> getCompoundBoundingVertices(int boundingType) {
        return vertices();
    }
}
