/*
 * Touch handler that moves the owner's focus indicator so it is centred on the touch, plays its
 * animation and asks the streaming context to auto-focus on the indicator's rectangle. Nothing
 * happens unless auto-focus is both enabled and supported and the indicator and its animation
 * exist.
 */
package app.camera;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import camera.RecordFragment;

public class FocusTouchListener implements View.OnTouchListener {
    public final RecordFragment owner;

    public FocusTouchListener(RecordFragment ext) {
        this.owner = ext;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.owner.autoFocusEnabled && this.owner.autoFocusSupported && this.owner.focusView != null && this.owner.focusAnimation != null) {
            // Half the indicator's width, used to centre it; the integer division runs before the
            // cast, so an odd width of 41 gives 20.
            float width = (float) (this.owner.focusView.getWidth() / 2);
            // Touches where the indicator would cross any edge of the live window are ignored, for
            // example an x of 15 with a half width of 20.
            if (event.getX() - width < 0.0f || event.getX() + width > ((float) this.owner.liveWindow.getWidth()) || event.getY() - width < 0.0f || event.getY() + width > ((float) this.owner.liveWindow.getHeight())) {
                return false;
            }
            this.owner.focusView.setX(event.getX() - width);
            this.owner.focusView.setY(event.getY() - width);

            RectF rect = new RectF();
            // The focus rectangle is read back from the indicator after it is moved, so it covers
            // exactly the area the user sees highlighted.
            rect.set(this.owner.focusView.getX(), this.owner.focusView.getY(), this.owner.focusView.getX() + ((float) this.owner.focusView.getWidth()), this.owner.focusView.getY() + ((float) this.owner.focusView.getHeight()));
            this.owner.focusView.startAnimation(this.owner.focusAnimation);
            if (this.owner.autoFocusEnabled) {
                this.owner.streamingContext.startAutoFocus(new RectF(rect));
            }
        }
        // Returns false in every case, so the event is never consumed and other touch handling on
        // the view still runs.
        return false;
    }
}
