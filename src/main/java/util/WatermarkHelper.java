/*
 * Replaces whatever watermark a timeline carries with the one an item describes, or leaves none.
 */
package util;

import com.meicam.sdk.NvsTimeline;

import watermark.WatermarkItem;

/**
 * Puts the project's watermark on a timeline in place of any earlier one.
 */
public class WatermarkHelper {
    public static void applyWatermark(NvsTimeline timeline, WatermarkItem item) {
        if (timeline == null) {
            return;
        }
        // Deleting first means a null item simply removes the watermark.
        timeline.deleteWatermark();
        if (item != null) {
            // Position is margin plus the truncated move: marginX 20 and positionX 15.7 give 35.
            timeline.addWatermark(item.imagePath, item.width, item.height, 1, 1, item.marginX + (int) item.positionX, item.marginY + (int) item.positionY);
        }
    }
}
