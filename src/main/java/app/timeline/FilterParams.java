package app.timeline;

public class FilterParams {
    public boolean muted;
    public int mode;
    public boolean visible;
    public boolean autoPlay;
    public String sourcePath;
    public float speed;
    /**
     * The built-in filter name in mode 0, the asset package id in mode 1; null for no filter.
     */
    public String filterId;
    public float intensity = 1.0f;
    public boolean isCartoon;
    public boolean isGrayScale;
    public boolean isStrokeOnly;

    public FilterParams() {
        this.muted = false;
        this.visible = true;
        this.autoPlay = true;
        this.sourcePath = null;
        this.mode = 0;
        this.speed = 1.0f;
    }

    /**
     * Only 0 and 1 are accepted. Any other value leaves mode unchanged, a narrower range than
     * FilterItem.setMode.
     */
    public void setMode(int mode) {
        if (mode == 0 || mode == 1) {
            this.mode = mode;
        }
    }
}
