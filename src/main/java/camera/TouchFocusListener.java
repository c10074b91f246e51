/*
 * Moves the focus indicator to a touched point on the live window and asks the streaming context
 * to focus there and, when supported, to meter exposure on the same square. It reads the flags and
 * views held by the fragment and always returns false, so the touch is never consumed.
 */
package camera;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class TouchFocusListener implements View.OnTouchListener {
    public final RecordFragment fragment;

    public TouchFocusListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All four conditions must hold; without an indicator view or animation the touch is
        // ignored.
        if (fragment.autoFocusEnabled && fragment.autoFocusSupported && fragment.focusView != null && fragment.focusAnimation != null) {
            // Integer division: a width of 81 gives a radius of 40.
            float viewR = fragment.focusView.getWidth() / 2;
            // Rejects touches where the indicator would cross an edge, e.g. radius 40 at x = 30
            // gives 30 - 40 < 0, so nothing moves.
            if (event.getX() - viewR < 0 || event.getX() + viewR > fragment.liveWindow
                    .getWidth() || event.getY() - viewR < 0 || event.getY() + viewR > fragment.liveWindow.getHeight()) {
                return false;
            }
            fragment.focusView.setX(event.getX() - viewR);
            fragment.focusView.setY(event.getY() - viewR);

            RectF rect = new RectF();
            // The rectangle is the indicator's bounds after it has been moved, and is used for
            // both focus and exposure.
            rect.set(fragment.focusView.getX(), fragment.focusView.getY(), fragment.focusView.getX() + fragment.focusView.getWidth(), fragment.focusView.getY() + fragment.focusView.getHeight());
            fragment.focusView.startAnimation(fragment.focusAnimation);
            if (fragment.autoFocusEnabled) {
                fragment.streamingContext.startAutoFocus(new RectF(rect));
            }
            if (fragment.exposureSupported) {
                fragment.streamingContext.setAutoExposureRect(rect);
            }
        }
        return false;
    }
}
