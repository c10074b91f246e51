// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

public class NvsTimelineAnimatedSticker extends NvsTimelineItem {
    final String packageId;
    final String imagePath;
    boolean horizontalFlip;
    final NvsVolume volume = new NvsVolume(1, 1);

    NvsTimelineAnimatedSticker(long inPoint, long duration, String packageId, String imagePath) {
        super(inPoint, duration);
        this.packageId = packageId;
        this.imagePath = imagePath;
        NvsAVFileInfo info = imagePath == null ? null : NvsStreamingContext.fileInfo(imagePath);
        width = info == null ? 200 : info.size.width;
        height = info == null ? 200 : info.size.height;
    }

    public String getAnimatedStickerPackageId() {
        return packageId;
    }

    public boolean getHorizontalFlip() {
        return horizontalFlip;
    }

    public void setHorizontalFlip(boolean flip) {
        horizontalFlip = flip;
    }

    public void translateAnimatedSticker(PointF offset) {
        translation.offset(offset.x, offset.y);
    }

    public PointF getTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public float getScale() {
        return scaleX;
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    /** The stand-in plays no sound, so no sticker has any. */
    public boolean hasAudio() {
        return false;
    }

    public NvsVolume getVolumeGain() {
        return volume;
    }

    public List<PointF> getBoundingRectangleVertices() {
        return vertices();
    }
}
