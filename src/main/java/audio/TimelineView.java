/*
 * Keeps its own copies of pixelPerMicrosecond and the paddings, in step with the SDK view, and
 * converts between pixels and µs itself: x / pixelPerMicrosecond gives the time under the
 * playhead, and time * pixelPerMicrosecond gives the offset. Every scroll goes to both kinds of
 * listener. touching, set from touch events, tells them whether the user is dragging, and lifting
 * the finger sends the scroll-end calls. The owner must set totalDuration, because it caps the
 * reported time and sizes the sequence.
 */
package audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

/**
 * The clip thumbnail strip under the music and dub segments. A scroll is reported as the strip
 * offset and the timeline time under the playhead, and whether the user's finger moved it.
 */
public class TimelineView extends NvsMultiThumbnailSequenceView {
    /**
     * Default zoom is 7.2e-5 px per µs, which is 72 px per second of timeline.
     */
    public double pixelPerMicrosecond = 7.2e-5;
    public long totalDuration;
    int startPadding;
    int endPadding;
    boolean touching;
    OnHorizontalScrollListener horizontalScrollListener;
    TimelineListener timelineListener;

    public interface OnHorizontalScrollListener {
        void onScrollChanged(int x, long timestamp, boolean byUser);

        void onScrollFinished();
    }

    public interface TimelineListener {
        void onScroll(int x, long timestamp, boolean byUser);

        void onScrollEnd();
    }

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListenser(new OnScrollChangeListener() {
            @Override
            public void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX) {
                // At the default zoom, x 360 gives 360 / 7.2e-5 = 5,000,000 µs. The cap at
                // totalDuration makes a scroll past the end report the end.
                long timestamp = Math.min(totalDuration, Math.round(x / pixelPerMicrosecond));
                if (horizontalScrollListener != null) {
                    horizontalScrollListener.onScrollChanged(x, timestamp, touching);
                }
                if (timelineListener != null) {
                    timelineListener.onScroll(x, timestamp, touching);
                }
            }
        });
    }

    public void setHorizontalScrollListener(OnHorizontalScrollListener listener) {
        horizontalScrollListener = listener;
    }

    /**
     * An overload on the listener type: passing a TimelineListener fills the second slot, so both
     * listeners can be set at once.
     */
    public void setHorizontalScrollListener(TimelineListener listener) {
        timelineListener = listener;
    }

    @Override
    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.pixelPerMicrosecond = pixelPerMicrosecond;
        super.setPixelPerMicrosecond(pixelPerMicrosecond);
    }

    public double getPixelPerMicrosecond() {
        return pixelPerMicrosecond;
    }

    public int getSequenceWidth() {
        // For example, totalDuration 10,000,000 µs at 7.2e-5 gives 720 px; the paddings are not
        // included.
        return (int) Math.round(totalDuration * pixelPerMicrosecond);
    }

    @Override
    public void setStartPadding(int padding) {
        startPadding = padding;
        super.setStartPadding(padding);
    }

    public int getStartPadding() {
        return startPadding;
    }

    @Override
    public void setEndPadding(int padding) {
        endPadding = padding;
        super.setEndPadding(padding);
    }

    public int getEndPadding() {
        return endPadding;
    }

    public void scrollToTime(long time) {
        // The scroll offset is the time in pixels: 5,000,000 µs at the default zoom scrolls to x
        // 360.
        smoothScrollTo((int) Math.round(time * pixelPerMicrosecond), 0);
    }

    /** Zooms in (the music panel's zoom-in button). */
    public void reset() {
        // Each step multiplies the zoom by 1.25, and clear() multiplies by 0.8, so one of each
        // returns to the same zoom (1.25 × 0.8 = 1).
        setPixelPerMicrosecond(pixelPerMicrosecond * 1.25);
    }

    /** Zooms out (the music panel's zoom-out button). */
    public void clear() {
        setPixelPerMicrosecond(pixelPerMicrosecond * 0.8);
    }

    /** Zooms out (the dub panel's zoom-out button). */
    public void clearSelection() {
        clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Every other action, UP and CANCEL included, clears touching, so scroll changes that
        // arrive after the finger lifts are reported as not by the user.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (action == MotionEvent.ACTION_UP && horizontalScrollListener != null) {
            horizontalScrollListener.onScrollFinished();
        }
        if (action == MotionEvent.ACTION_UP && timelineListener != null) {
            timelineListener.onScrollEnd();
        }
        // The event always goes on to the SDK view so that it still scrolls.
        return super.onTouchEvent(event);
    }
}
