/*
 * Positions are timeline values turned into pixels by width / duration. onDraw paints the
 * background, then each span in its colour, then the playhead on top; onTouchEvent maps a touch
 * back to a value and reports it.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar over the timeline's duration with the fx spans laid on it and the playhead; dragging on
 * it seeks (FxSeekChangeListener).
 */
public class FxSeekView extends View {
    /**
     * Starts at 1, so the scale in onDraw never divides by zero before the real duration is set.
     */
    public long duration = 1;
    public long position;
    /** {inPoint, outPoint, colour} of each span. */
    public List<long[]> spans = new ArrayList<>();
    public FxSeekChangeListener listener;
    public Paint paint = new Paint();

    public interface FxSeekChangeListener {
        void onSeekChanged(long position);
    }

    public FxSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFxSeekChangeListener(FxSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 1000 and duration 10,000,000 give 0.0001 px per unit, so a span
        // {2,000,000, 3,000,000} fills 200 to 300 px.
        float scale = getWidth() / (float) duration;
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        for (long[] span : spans) {
            paint.setColor((int) span[2]);
            canvas.drawRect(span[0] * scale, 0, span[1] * scale, getHeight(), paint);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(position * scale - 2, 0, position * scale + 2, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && listener != null) {
            // The touch x is clamped to the view first, so dragging beyond an edge seeks to 0 or
            // to duration; x 250 of 1000 gives a quarter of duration.
            long target = (long) (Math.max(0, Math.min(event.getX(), getWidth())) / getWidth() * duration);
            setPosition(target);
            listener.onSeekChanged(target);
        }
        // Returning true keeps the rest of the gesture coming, so each move seeks again.
        return true;
    }
}
