/*
 * Draws a vertical track with an oval thumb and turns touches into a progress value between 0 and
 * maxProgress, with 0 at the bottom edge. Touch handling writes progress through setProgress and
 * then reports it to the single VolumeChangeListener. onDraw reads the same progress, maxProgress,
 * colours and width, and every setter invalidates the view so the next draw picks up the change.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical volume slider: the bottom is 0, the top the maximum progress. */
public class VerticalSeekBar extends View {
    /**
     * Upper bound of progress, and also the scale used to map touch and draw positions to heights.
     */
    int maxProgress = 100;
    int progress;
    /**
     * Track width in dp, converted to pixels with the display density on every draw.
     */
    float innerProgressWidthDp = 4;
    int selectColor = Color.WHITE;
    int unSelectColor = Color.GRAY;
    public final Context context;
    public int thumbWidth;
    public int thumbHeight;
    /**
     * Only its width and height are read, as the size of the oval thumb.
     */
    public final RectF thumbRect = new RectF();
    VolumeChangeListener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Hears the slider's progress while the user drags it. */
    public interface VolumeChangeListener {
        /**
         * Every callback except onVolumeChanged has an empty default, so a listener need implement
         * only that one.
         */
        default void onTrackingStarted(VerticalSeekBar seekBar, int progress) {
        }

        default void onVolumeTrackingStart(VerticalSeekBar seekBar, int progress) {
        }

        void onVolumeChanged(VerticalSeekBar seekBar, int progress);

        default void onTrackingStopped(VerticalSeekBar seekBar, int progress) {
        }

        default void onVolumeTrackingStop(VerticalSeekBar seekBar, int progress) {
        }
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
        invalidate();
    }

    public void setOnSlideChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps into [0, maxProgress]. For example, with a max of 100, 130 is stored as 100 and
        // -5 as 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setmInnerProgressWidthDp(float widthDp) {
        innerProgressWidthDp = widthDp;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A zero height would divide by zero below, so before layout a touch leaves progress
        // unchanged, though listeners still hear it.
        if (getHeight() > 0) {
            // Progress is the fraction of the height above the finger. With height 200 and y 50,
            // (200 - 50) / 200 * 100 rounds to 75. A finger dragged outside the view gives values
            // past either end, and setProgress clamps them.
            setProgress(Math.round((getHeight() - event.getY()) / getHeight() * maxProgress));
        }
        if (listener == null) {
            return true;
        }
        // Within one gesture both start callbacks fire on ACTION_DOWN. onVolumeChanged then fires
        // on every event, including down and up, and both stop callbacks fire on ACTION_UP or
        // ACTION_CANCEL.
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onTrackingStarted(this, progress);
            listener.onVolumeTrackingStart(this, progress);
        }
        listener.onVolumeChanged(this, progress);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onTrackingStopped(this, progress);
            listener.onVolumeTrackingStop(this, progress);
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = innerProgressWidthDp * getResources().getDisplayMetrics().density;
        float left = (getWidth() - width) / 2;
        // Y of the progress level. With height 200 and progress 75 of 100, top is 200 - 150 = 50.
        // Math.max stops a max of 0 from dividing by zero.
        float top = getHeight() - (float) getHeight() * progress / Math.max(1, maxProgress);
        paint.setColor(unSelectColor);
        // The unselected colour fills the full height first, so the selected bar drawn next covers
        // it from the level down to the bottom.
        canvas.drawRect(left, 0, left + width, getHeight(), paint);
        paint.setColor(selectColor);
        canvas.drawRect(left, top, left + width, getHeight(), paint);
        // The thumb is an oval sized by thumbRect, centred horizontally and on the progress level,
        // and drawn in the selected colour.
        canvas.drawOval(new RectF((getWidth() - thumbRect.width()) / 2, top - thumbRect.height() / 2,
                (getWidth() + thumbRect.width()) / 2, top + thumbRect.height() / 2), paint);
    }
}
