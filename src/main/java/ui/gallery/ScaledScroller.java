/*
 * A Scroller whose startScroll multiplies each requested duration by scaleFactor, so callers can
 * slow down or speed up scroll animations.
 */
package ui.gallery;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    /**
     * A value of 1 keeps durations unchanged; 2.0 turns 250 ms into 500, and the int cast
     * truncates, so 0.5 turns 333 into 166.
     */
    public double scaleFactor = 1D;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Stretch or shrink the scroll duration by the scale factor
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }

}
