/*
 * Maps touches on the live window to panning and zooming the picture. One finger drags by shifting
 * transX and transY, and a second finger more than 15 px away switches to zoom, which changes
 * scale by 10 percent per move event. Each move sends the full transform through applyTransform2D
 * and then seeks to the current position so the paused frame is redrawn.
 */
package app.bellavo.ui;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class TimelineTouchListener implements View.OnTouchListener {
    public final SingleClipFragment fragment;

    public TimelineTouchListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // When the second finger is 15 px or closer, the previous mode stays in place, so
                // the gesture keeps dragging.
                fragment.pinchDistance = fragment.pointerDistance(event);
                if (fragment.pinchDistance > 15.0f) {
                    float x = (event.getX(0) + event.getX(1)) / 2f;
                    float y = (event.getY(0) + event.getY(1)) / 2f;
                    PointF midPoint = new PointF(x, y);
                    fragment.touchMode = SingleClipFragment.TouchMode.ZOOM.ordinal();
                    fragment.lastPinchDistance = fragment.pinchDistance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture; the remaining finger does not drag again
                // until a new first touch.
                fragment.touchMode = SingleClipFragment.TouchMode.NONE.ordinal();
                break;
            case MotionEvent.ACTION_DOWN:
                fragment.lastTouchPoint.set(event.getX(), event.getY());
                fragment.touchMode = SingleClipFragment.TouchMode.DRAG.ordinal();
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.touchMode == SingleClipFragment.TouchMode.DRAG.ordinal()) {
                    float dx = event.getX() - fragment.lastTouchPoint.x;
                    // Y is inverted because screen y grows downward while transY grows upward;
                    // moving from (100,200) to (110,180) adds 10 to transX and 20 to transY.
                    float dy = fragment.lastTouchPoint.y - event.getY();
                    fragment.transX += dx;
                    fragment.transY += dy;
                    fragment.applyTransform2D(fragment.scale, fragment.rotation, fragment.transX, fragment.transY);
                    fragment.lastTouchPoint.set(event.getX(), event.getY());
                } else if (fragment.touchMode == SingleClipFragment.TouchMode.ZOOM.ordinal()) {
                    float dist = fragment.pointerDistance(event);
                    // The step is measured against the previous move event: 100 to 103 px
                    // multiplies scale by 1.1, 100 to 98 multiplies it by 0.9, and 100 to 101
                    // leaves it as it is.
                    if (dist - fragment.lastPinchDistance > 2f) {
                        fragment.scale *= 1.1;
                        fragment.applyTransform2D(fragment.scale, fragment.rotation, fragment.transX, fragment.transY);
                    } else if (fragment.lastPinchDistance - dist >= 2f) {
                        fragment.scale *= 0.9;
                        fragment.applyTransform2D(fragment.scale, fragment.rotation, fragment.transX, fragment.transY);
                    }
                    fragment.lastPinchDistance = dist;
                }
                // This runs on every move, even when no mode is active, and redraws the current
                // frame with the latest transform.
                fragment.seekTo(fragment.streamingContext.getTimelineCurrentPosition(fragment.timeline));
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        // Always consumes the event so the window keeps receiving the rest of the gesture.
        return true;
    }
}
