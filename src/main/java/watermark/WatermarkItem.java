/*
 * Describes one placed watermark; WatermarkHelper reads its image path, size, margins and move
 * offsets to put it on a timeline.
 */
package watermark;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.List;

/**
 * A watermark placed on the video: its box on a layout of the given size, its margins and size, its
 * image, and how far it has been moved.
 */
public class WatermarkItem {
    /**
     * The list is stored as given, so later changes by the caller show through.
     */
    public List<PointF> boundingRectangle;
    public int marginX;
    public int marginY;
    public int width;
    public int height;
    public String imagePath;
    public Point layoutSize;
    public WatermarkAsset asset;
    /**
     * positionX and positionY start at 0 because the constructor leaves them; WatermarkHelper adds
     * their truncated values to the margins.
     */
    public float positionX;
    public float positionY;

    public WatermarkItem(List<PointF> boundingRectangle, int marginX, int marginY, int width, int height, String imagePath, Point layoutSize, WatermarkAsset asset) {
        this.boundingRectangle = boundingRectangle;
        this.marginX = marginX;
        this.marginY = marginY;
        this.width = width;
        this.height = height;
        this.imagePath = imagePath;
        this.layoutSize = layoutSize;
        this.asset = asset;
    }
}
