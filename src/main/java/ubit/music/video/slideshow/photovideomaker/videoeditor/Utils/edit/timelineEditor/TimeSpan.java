/*
 * Shows one in-to-out range as a view whose left margin and width come from its points times the
 * scale, plus the owner's left padding. Each of the two handle views carries a HandleTouch that
 * turns horizontal drags into a new in or out point. The new point is clamped against the timeline
 * and the other point, then the view is re-placed. Each change goes to two pairs of listeners: the
 * start/end ones get a dragging flag, the in/out point ones a finished flag, which is its
 * opposite.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One time range over a thumbnail strip: a frame between two handles. Dragging a handle moves
 * the in or out point; the listeners hear it while dragging and once more on release.
 */
public class TimeSpan extends RelativeLayout {
    public boolean hasSelected;
    public long inPoint;
    public long outPoint;
    double pixelPerMicrosecond;
    /**
     * Pixel offset added to every left margin so spans line up with the padded strip.
     */
    final int leftPadding;
    final long duration;
    OnStartChangeListener startListener;
    OnEndChangeListener endListener;
    OnInPointChangeListener inPointListener;
    OnOutPointChangeListener outPointListener;

    public interface OnStartChangeListener {
        void onChange(long timeStamp, boolean isHandlerDragging);
    }

    public interface OnEndChangeListener {
        void onChange(long timeStamp, boolean isHandlerDragging);
    }

    public interface OnInPointChangeListener {
        void onInPointChanged(long inPoint, boolean finished);
    }

    public interface OnOutPointChangeListener {
        void onOutPointChanged(long outPoint, boolean finished);
    }

    public TimeSpan(Context context, long inPoint, long outPoint, long duration, double pixelPerMicrosecond, int leftPadding) {
        super(context);
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.duration = duration;
        this.pixelPerMicrosecond = pixelPerMicrosecond;
        this.leftPadding = leftPadding;
        // Raw pixels, not scaled by screen density.
        int handleWidth = 24;
        View left = new View(context);
        View right = new View(context);
        left.setBackgroundColor(Color.WHITE);
        right.setBackgroundColor(Color.WHITE);
        LayoutParams rightParams = new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT);
        // The right handle sticks to the span's right edge, so it follows the width place() sets.
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(left, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
        addView(right, rightParams);
        left.setOnTouchListener(new HandleTouch(true));
        right.setOnTouchListener(new HandleTouch(false));
        // Sets the unselected background before the first layout.
        setHasSelected(false);
        place();
    }

    /**
     * The four overloads are told apart by listener type. Each keeps one listener, and a later
     * call replaces the earlier one.
     */
    public void setOnChangeListener(OnStartChangeListener listener) {
        startListener = listener;
    }

    public void setOnChangeListener(OnEndChangeListener listener) {
        endListener = listener;
    }

    public void setOnChangeListener(OnInPointChangeListener listener) {
        inPointListener = listener;
    }

    public void setOnChangeListener(OnOutPointChangeListener listener) {
        outPointListener = listener;
    }

    public void setHasSelected(boolean selected) {
        hasSelected = selected;
        setBackgroundColor(selected ? 0x66FFFFFF : 0x22FFFFFF);
    }

    void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.pixelPerMicrosecond = pixelPerMicrosecond;
        place();
    }

    void place() {
        // At least 1 px, so a zero-length range still shows. For example, 2,000,000 µs at 7.2e-5
        // px/µs is 144 px.
        int width = Math.max(1, (int) Math.round((outPoint - inPoint) * pixelPerMicrosecond));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.leftMargin = leftPadding + (int) Math.round(inPoint * pixelPerMicrosecond);
        setLayoutParams(params);
    }

    /** Moves the in (or out) point with the handle, keeping it inside the timeline and the span. */
    class HandleTouch implements OnTouchListener {
        final boolean start;
        float downX;
        long downPoint;

        HandleTouch(boolean start) {
            this.start = start;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Raw screen x, so the handle's own movement during the drag does not shift the
                // reference point.
                downX = event.getRawX();
                // The drag is measured from the point held at touch down, not added step by step,
                // so rounding does not pile up.
                downPoint = start ? inPoint : outPoint;
                return true;
            }
            if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
                // Cancel and other actions are not consumed and change nothing.
                return false;
            }
            // For example, a 72 px move at 7.2e-5 px/µs adds 1,000,000 µs.
            long point = downPoint + Math.round((event.getRawX() - downX) / pixelPerMicrosecond);
            boolean finished = action == MotionEvent.ACTION_UP;
            if (start) {
                // Kept between 0 and the out point, so the range may shrink to zero length.
                inPoint = Math.max(0, Math.min(point, outPoint));
                if (startListener != null) startListener.onChange(inPoint, !finished);
                if (inPointListener != null) inPointListener.onInPointChanged(inPoint, finished);
            } else {
                // Kept between the in point and the duration.
                outPoint = Math.min(duration, Math.max(point, inPoint));
                if (endListener != null) endListener.onChange(outPoint, !finished);
                if (outPointListener != null) outPointListener.onOutPointChanged(outPoint, finished);
            }
            // Left-handle moves change both the margin and the width; right-handle moves change
            // only the width.
            place();
            return true;
        }
    }
}
