// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

public class NvsTimelineCaption extends NvsTimelineItem {
    String text;
    final int category;
    final int roleInTheme;
    String styleId;
    float fontSize = 40;
    int textAlignment = 1;
    NvsColor textColor = new NvsColor(1, 1, 1, 1);
    NvsColor outlineColor = new NvsColor(0, 0, 0, 1);
    float outlineWidth;
    boolean drawOutline;

    NvsTimelineCaption(String text, long inPoint, long duration, String styleId, int category, int roleInTheme) {
        super(inPoint, duration);
        this.text = text;
        this.styleId = styleId;
        this.category = category;
        this.roleInTheme = roleInTheme;
        measure();
    }

    void measure() {
        // The size is estimated from the font size and the character count, not measured from
        // drawn glyphs as the SDK does. For example, "hello" at size 40 gives 40 × 0.6 × 5 = 120
        // wide and 48 high.
        width = fontSize * 0.6f * Math.max(1, text == null ? 0 : text.length());
        height = fontSize * 1.2f;
    }

    /** 0: default, 1: added by the user, 2: from a theme. */
    public int getCategory() {
        return category;
    }

    /** 0: general, 1: title, 2: trailer. */
    public int getRoleInTheme() {
        return roleInTheme;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        measure();
    }

    public boolean applyCaptionStyle(String styleId) {
        this.styleId = styleId;
        return true;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float size) {
        fontSize = size;
        measure();
    }

    public void setCaptionTranslation(PointF offset) {
        translation = new PointF(offset.x, offset.y);
    }

    /** 0: left, 1: centre, 2: right. */
    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int alignment) {
        textAlignment = alignment;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public void setTextColor(NvsColor color) {
        textColor = color;
    }

    public NvsColor getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(NvsColor color) {
        outlineColor = color;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setDrawOutline(boolean draw) {
        drawOutline = draw;
    }

    public boolean getDrawOutline() {
        return drawOutline;
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void translateCaption(PointF offset) {
        translation.offset(offset.x, offset.y);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public List<PointF> getBoundingRectangleVertices() {
        return vertices();
    }
}
