/*
 * Holds a watermark's start coordinates and two image paths, stored exactly as the constructor
 * receives them.
 */
package watermark;

/**
 * The picture of a watermark: where it starts and its image files.
 */
public class WatermarkAsset {
    /**
     * Plain ints, so any fractional start position is already lost.
     */
    public int x;
    public int y;
    public String imagePath;
    public String itemImagePath;

    public WatermarkAsset(int x, int y, String imagePath, String itemImagePath) {
        this.x = x;
        this.y = y;
        this.imagePath = imagePath;
        this.itemImagePath = itemImagePath;
    }
}
