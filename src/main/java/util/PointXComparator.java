/*
 * A Comparator for sorting PointF values by their x coordinate alone.
 */
package util;

import android.graphics.PointF;

import java.util.Comparator;

/**
 * Orders points by x, smallest first.
 */
public class PointXComparator implements Comparator<PointF> {
    @Override
    public int compare(PointF first, PointF second) {
        // Float.compare avoids casting a float difference to int, which would turn 0.4 into 0, and
        // gives NaN a fixed place.
        return Float.compare(first.x, second.x);
    }
}
