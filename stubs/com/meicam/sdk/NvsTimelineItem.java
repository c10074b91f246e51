// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** What captions, compound captions and stickers share: a span of the timeline and a box placed on the picture. */
class NvsTimelineItem extends NvsFx {
    long inPoint;
    long outPoint;
    float zValue;
    PointF translation = new PointF();
    PointF anchor = new PointF();
    float scaleX = 1;
    float scaleY = 1;
    float rotationZ;
    float width;
    float height;

    NvsTimelineItem(long inPoint, long duration) {
        this.inPoint = inPoint;
        this.outPoint = inPoint + duration;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long changeInPoint(long newInPoint) {
        if (newInPoint >= 0 && newInPoint < outPoint) {
            inPoint = newInPoint;
        }
        return inPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        if (newOutPoint > inPoint) {
            outPoint = newOutPoint;
        }
        return outPoint;
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float value) {
        zValue = value;
    }

    public PointF getAnchorPoint() {
        return new PointF(anchor.x, anchor.y);
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float angle) {
        rotationZ = angle;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    /** Corners of the box (top left, bottom left, bottom right, top right) after scale, rotation and translation. */
    List<PointF> vertices() {
        double angle = Math.toRadians(rotationZ);
        float cx = anchor.x + translation.x;
        float cy = anchor.y + translation.y;
        float[][] corners = {{-1, 1}, {-1, -1}, {1, -1}, {1, 1}};
        List<PointF> points = new ArrayList<>();
        for (float[] corner : corners) {
            double x = corner[0] * width * scaleX / 2;
            double y = corner[1] * height * scaleY / 2;
            points.add(new PointF((float) (cx + x * Math.cos(angle) - y * Math.sin(angle)),
                    (float) (cy + x * Math.sin(angle) + y * Math.cos(angle))));
        }
        return points;
    }
}
