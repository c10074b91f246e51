/*
 * Draws a draggable time range over a music track and turns finger drags into in and out points in
 * microseconds. Callers must set the track width and max duration before the in and out points,
 * because toPixels scales by both. Until both are positive, every touch is ignored. Each move
 * updates the points, recomputes both handle pixels, resizes the selection view, then tells the
 * listener.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The music cut range: a selection between a left and a right handle over the track, and a
 * play indicator. Handle positions are pixels on the track; in and out points are microseconds.
 */
public class CutMusicView extends RelativeLayout {

    public interface OnSeekBarChangedListener {
        void onSeekBarChanged(boolean showVisible, long start, long end);
    }

    /**
     * Pixel x of the in point, always derived from inPoint through toPixels.
     */
    public int leftHandlePos;
    public int rightHandlePos;
    public int trackWidth;
    public View selectionView;
    public View indicatorView;
    public OnSeekBarChangedListener listener;
    public boolean rightHandleVisible = true;
    public boolean canTouchCenterMove;
    public long minDuration;
    public long maxDuration;
    public long inPoint;
    public long outPoint;
    /**
     * 1 is the left handle, 2 the right handle, 3 the whole range; it is chosen on ACTION_DOWN.
     */
    public int touchedHandle;
    /**
     * Last finger x. Each move converts only the step since this into time.
     */
    public float touchX;

    public CutMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionView = new View(context);
        selectionView.setBackgroundColor(0x66FFFFFF);
        // Starts at zero width; updateSelection sizes it from the handle positions.
        addView(selectionView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        indicatorView = new View(context);
        indicatorView.setBackgroundColor(Color.WHITE);
        addView(indicatorView, new LayoutParams(2, LayoutParams.MATCH_PARENT));
    }

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        this.listener = listener;
    }

    public void setRightHandleVisiable(boolean visible) {
        rightHandleVisible = visible;
    }

    public void setCanTouchCenterMove(boolean canMove) {
        canTouchCenterMove = canMove;
    }

    public void setMinDuration(long duration) {
        minDuration = duration;
    }

    public void setMaxDuration(long duration) {
        maxDuration = duration;
    }

    public void setCutLayoutWidth(int width) {
        trackWidth = width;
    }

    public void setInPoint(long point) {
        inPoint = point;
        leftHandlePos = toPixels(point);
        updateSelection();
    }

    public void setOutPoint(long point) {
        outPoint = point;
        rightHandlePos = toPixels(point);
        updateSelection();
    }

    public void setIndicator(long position) {
        indicatorView.setTranslationX(toPixels(position));
    }

    /**
     * A touch takes the nearer handle (only the left one while the right is hidden), or the
     * whole range from inside it when the centre may move. The handle keeps at least minDuration
     * between them. The listener hears each move, told whether the start moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so this view gets no further events for
        // that gesture.
        if (trackWidth <= 0 || maxDuration <= 0) {
            return false;
        }
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean insideRange = x > leftHandlePos && x < rightHandlePos;
            // A centre drag needs the finger more than a twentieth of the track from both handles,
            // e.g. more than 50 px on a 1000 px track.
            if (canTouchCenterMove && insideRange && Math.min(x - leftHandlePos, rightHandlePos - x) > trackWidth / 20f) {
                touchedHandle = 3;
            } else {
                // Ties go to the left handle. While the right handle is hidden, every touch moves
                // the left one.
                touchedHandle = !rightHandleVisible || Math.abs(x - leftHandlePos) <= Math.abs(x - rightHandlePos) ? 1 : 2;
            }
            touchX = x;
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Capped at maxDuration so the minimum span can always fit the track.
        long minSpan = Math.min(minDuration, maxDuration);
        // Converts pixels to microseconds. On a 1000 px track over 60,000,000 µs, a 10 px move
        // gives 10 × 60,000,000 / 1000 = 600,000 µs. The cast truncates toward zero.
        long delta = (long) ((x - touchX) * maxDuration / trackWidth);
        touchX = x;
        if (touchedHandle == 3) {
            // Clamped so the whole range shifts without either end leaving 0..maxDuration; its
            // length never changes.
            delta = Math.max(-inPoint, Math.min(maxDuration - outPoint, delta));
            inPoint += delta;
            outPoint += delta;
        } else if (touchedHandle == 1) {
            inPoint = Math.max(0, Math.min(outPoint - minSpan, inPoint + delta));
        } else {
            outPoint = Math.min(maxDuration, Math.max(inPoint + minSpan, outPoint + delta));
        }
        leftHandlePos = toPixels(inPoint);
        rightHandlePos = toPixels(outPoint);
        updateSelection();
        if (listener != null) {
            // True for left-handle and whole-range drags, false for right-handle drags.
            listener.onSeekBarChanged(touchedHandle != 2, inPoint, outPoint);
        }
        return true;
    }

    public int toPixels(long point) {
        // Long arithmetic before the division avoids int overflow. With trackWidth 1000 and
        // maxDuration 60,000,000, the point 30,000,000 µs maps to 500 px.
        return maxDuration <= 0 ? 0 : (int) (point * trackWidth / maxDuration);
    }

    public void updateSelection() {
        LayoutParams layoutParams = (LayoutParams) selectionView.getLayoutParams();
        layoutParams.width = rightHandlePos - leftHandlePos;
        // Left margin at the left handle and right margin up to the track end keep the view
        // between the handles.
        layoutParams.setMargins(leftHandlePos, 0, trackWidth - rightHandlePos, 0);
        selectionView.setLayoutParams(layoutParams);
    }
}
