/*
 * Draws a round-cornered square inside a ring and animates both as a record control. A press
 * shrinks the square and the ring, then pulses the ring thickness until a release plays the sizes
 * back. Touch handling moves through ClickState. A press held past 200 ms becomes LONG_CLICK and
 * calls toggleRecording on release. A quick tap becomes SINGLE_CLICK and calls it on the next tap
 * inside the view. The animators drive the view through the setters for corner, rectWidth,
 * circleRadius and circleStrokeWidth, while onDraw recomputes the size limits from the measured
 * width on each frame.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.glitter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import util.DensityUtils;

/**
 * 录制按钮：按下时方块收缩、外圈圆环脉动
 */
public class NvRecordButton extends View {

    public enum ClickState {
        SINGLE_CLICK,  //单击
        LONG_CLICK,    //长按
        ORIGIN         //初始状态
    }

    public enum Direction {
        UP,
        DOWN
    }

    /**
     * pressAnimator runs the shrink set and then the endless pulse, and every release path cancels
     * it; releaseAnimator plays the sizes back to their maximums.
     */
    public AnimatorSet pressAnimator = new AnimatorSet();
    public AnimatorSet releaseAnimator = new AnimatorSet();
    /**
     * DST_OUT removes destination pixels wherever the source is drawn, which onDraw uses to hollow
     * out the filled ring circle.
     */
    public Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public Paint fillPaint;
    public Paint ringPaint;
    public RectF rect = new RectF();
    public Handler handler = new Handler();
    public LongPressRunnable longPressRunnable = new LongPressRunnable();
    public Context context;

    /**
     * The animated sizes stay zero until onDraw first runs; onDraw then seeds rectWidth and
     * circleRadius with their maximums and cornerRadius with half of rectWidth.
     */
    public float rectWidth;
    /**
     * The min and max limits are set only in onDraw, so they are zero until the view has drawn
     * once.
     */
    public float maxRectWidth;
    public float minRectWidth;
    public float circleRadius;
    public float maxCircleRadius;
    public float minCircleRadius;
    public float baseStrokeWidth;
    public float pulseStrokeWidth;
    /**
     * Current ring thickness, animated between baseStrokeWidth and pulseStrokeWidth; onDraw uses
     * it as the gap between the outer circle and the erased inner one.
     */
    public float strokeWidth;
    public float minCorner;
    public float maxCorner;
    public float cornerRadius;

    /**
     * Position captured when a long press begins; every long-press release restores it.
     */
    public float savedX;
    public float savedY;
    public float lastY;

    public Direction direction;
    public ClickState state = ClickState.ORIGIN;
    /**
     * Set by resetState during an early press, so that the next ACTION_UP is swallowed and the
     * pending long-press runnable does nothing.
     */
    public boolean touchIgnored = false;
    public OnRecordStateChangedListener recordStateListener;

    public NvRecordButton(Context context) {
        this(context, null);
    }

    public NvRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NvRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A hardware layer makes DST_OUT erase only inside this view's own layer, so the window
        // behind it is untouched.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        //初始化画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FC3E3E"));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#7FFC3E3E"));
        baseStrokeWidth = DensityUtils.dpToPx(this.context,5);
        pulseStrokeWidth = DensityUtils.dpToPx(this.context,8);
        strokeWidth = baseStrokeWidth;
        ringPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Abandons any press from outside: a LONG_CLICK also restores the saved position, a
     * SINGLE_CLICK only releases, and a press not yet classified is marked ignored.
     */
    public void resetState() {
        if (state == ClickState.LONG_CLICK) {
            state = ClickState.ORIGIN;
            pressAnimator.cancel();
            startReleaseAnimation();
            setX(savedX);
            setY(savedY);
        } else if (state == ClickState.SINGLE_CLICK) {
            state = ClickState.ORIGIN;
            pressAnimator.cancel();
            startReleaseAnimation();
        } else if (state == ClickState.ORIGIN && pressAnimator.isRunning()) {
            touchIgnored = true;
            pressAnimator.cancel();
            startReleaseAnimation();
            handler.removeCallbacks(longPressRunnable);
            state = ClickState.ORIGIN;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down only acts in ORIGIN; during SINGLE_CLICK the second tap's down does
                // nothing and only its up stops.
                if (state == ClickState.ORIGIN && isTouchInside(event)) {
                    float downX = event.getRawX();
                    float downY = event.getRawY();
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(this, "corner", maxCorner, minCorner).setDuration(500),
                            ObjectAnimator.ofFloat(this, "rectWidth", maxRectWidth, minRectWidth).setDuration(500),
                            ObjectAnimator.ofFloat(this, "circleRadius", maxCircleRadius, minCircleRadius).setDuration(500)
                    );
                    // Keyframes rise from base to pulse and back over 1500 ms, so the thickness
                    // peaks at 750 ms; the animator repeats until it is cancelled.
                    float[] pulse = new float[]{baseStrokeWidth, pulseStrokeWidth, baseStrokeWidth};
                    ObjectAnimator ani =  ObjectAnimator.ofFloat(this, "circleStrokeWidth", pulse).setDuration(1500);
                    ani.setRepeatCount(ValueAnimator.INFINITE);
                    // Played in sequence, so the pulse starts only after the 500 ms shrink ends.
                    pressAnimator.playSequentially(set, ani);
                    pressAnimator.start();
                    // A press still down after 200 ms becomes a long press; lifting earlier
                    // removes this callback.
                    handler.postDelayed(longPressRunnable, 200);
                    // The listener must be a GlitterEffectActivity.RecordListener; if it is any
                    // other type the cast throws, and if it is null the field access throws.
                    GlitterEffectActivity.RecordListener call = (GlitterEffectActivity.RecordListener) recordStateListener;
                    // startRecording is called only when toggleRecording returns false and the
                    // activity is not processing.
                    if (!call.activity.recordController.toggleRecording() && !call.activity.isProcessing()) {
                        call.activity.recordHelper.startRecording(); //执行按下回调
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchIgnored && state == ClickState.LONG_CLICK) {
                }
                break;
            case MotionEvent.ACTION_UP:
                // This up belongs to a press that resetState abandoned, so the flag is cleared and
                // the event is dropped.
                if (touchIgnored) {
                    touchIgnored = false;
                    break;
                }
                if (state == ClickState.LONG_CLICK) {
                    GlitterEffectActivity.RecordListener call = (GlitterEffectActivity.RecordListener) recordStateListener;
                    call.activity.recordController.toggleRecording();
                    state = ClickState.ORIGIN;
                    pressAnimator.cancel();
                    startReleaseAnimation();
                    setX(savedX);
                    setY(savedY);
                } else if (state == ClickState.ORIGIN && isTouchInside(event)) {
                    handler.removeCallbacks(longPressRunnable);
                    state = ClickState.SINGLE_CLICK;
                } else if (state == ClickState.SINGLE_CLICK) {
                    int width = getMeasuredWidth();
                    int height = getMeasuredHeight();
                    // This check uses the whole view bounds, not the ring box used on down.
                    boolean isInWidth = event.getX() >= 0 && event.getX() <= width;
                    boolean isInHeight = event.getY() >= 0 && event.getY() <= height;
                    boolean isInView = isInWidth && isInHeight;
                    if (isInView) {
                        GlitterEffectActivity.RecordListener call = (GlitterEffectActivity.RecordListener) recordStateListener;
                        call.activity.recordController.toggleRecording();
                        state = ClickState.ORIGIN;
                        pressAnimator.cancel();
                        startReleaseAnimation();
                    }
                }
                break;
            default:
                break;
        }
        // Always returns true, so the view keeps getting MOVE and UP for any down, even one
        // outside the ring.
        return true;
    }

    /**
     * Tests a square box around the largest ring rather than the circle itself; for a width and
     * height of 160 and a maxCircleRadius of 71, both x and y must lie in 9..151.
     */
    public final boolean isTouchInside(MotionEvent event) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cx = width / 2;
        int cy = height / 2;
        int startX = (int) (cx - maxCircleRadius);
        int endX = (int) (cx + maxCircleRadius);
        int startY = (int) (cy - maxCircleRadius);
        int endY = (int) (cy + maxCircleRadius);
        boolean isInWidth = event.getX() >= startX && event.getX() <= endX;
        boolean isInHeight = event.getY() >= startY && event.getY() <= endY;
        if (isInWidth && isInHeight) {
            return true;
        }
        return false;
    }

    /**
     * Runs the press animations in reverse over 500 ms, and also eases the ring thickness from
     * pulse width back to base width.
     */
    public final void startReleaseAnimation() {
        ObjectAnimator cornerAnimator = ObjectAnimator.ofFloat(this, "corner", minCorner, maxCorner)
                .setDuration(500);
        ObjectAnimator rectWidthAnimator = ObjectAnimator.ofFloat(this, "rectWidth", minRectWidth, maxRectWidth)
                .setDuration(500);
        ObjectAnimator circleRadiusAnimator = ObjectAnimator.ofFloat(this, "circleRadius", minCircleRadius, maxCircleRadius)
                .setDuration(500);
        ObjectAnimator circleStrokeWidth =
                ObjectAnimator.ofFloat(this, "circleStrokeWidth", pulseStrokeWidth, baseStrokeWidth)
                        .setDuration(500);
        releaseAnimator.playTogether(cornerAnimator, rectWidthAnimator, circleRadiusAnimator, circleStrokeWidth);
        releaseAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cx = width / 2;
        int cy = height / 2;
        // Example: a width of 160 gives maxRectWidth 100, minRectWidth 50 and maxCorner 50, so the
        // square starts as a circle and shrinks to a 50-px square.
        maxRectWidth = (float) width / 1.6f;
        minRectWidth = maxRectWidth * 0.5f;
        maxCircleRadius = maxRectWidth / 2 + baseStrokeWidth + DensityUtils.dpToPx(context,2);
        // minCircleRadius depends only on width and pulseStrokeWidth, not on the square size.
        minCircleRadius = (float) width / 1.8f - pulseStrokeWidth;
        minCorner = DensityUtils.dpToPx(context,5);
        maxCorner = maxRectWidth / 2.0f;
        if (rectWidth == 0) {
            rectWidth = maxRectWidth;
        }
        if (circleRadius == 0) {
            circleRadius = maxCircleRadius;
        }
        if (cornerRadius == 0) {
            cornerRadius = rectWidth / 2.0f;
        }

        //画背景圆环
        ringPaint.setColor(Color.parseColor("#33ff0000"));
        canvas.drawCircle(cx, cy, circleRadius, ringPaint);

        //擦除透明区域
        ringPaint.setXfermode(clearXfermode);
        ringPaint.setColor(Color.parseColor("#000000"));
        // Erasing the inner disc leaves a ring whose thickness equals strokeWidth.
        canvas.drawCircle(cx, cy, circleRadius - strokeWidth, ringPaint);
        // The xfermode is cleared so the next frame's outer disc is painted, not erased.
        ringPaint.setXfermode(null);

        // The square is centred on the view, with side length rectWidth.
        rect.left = cx - rectWidth / 2.0f;
        rect.right = cx + rectWidth / 2.0f;
        rect.top = cy - rectWidth / 2.0f;
        rect.bottom = cy + rectWidth / 2.0f;

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
    }

    /**
     * This setter does not invalidate; redraws come from setCorner and setCircleStrokeWidth, which
     * both animator sets also drive.
     */
    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidate();
    }

    public void setCorner(float corner) {
        this.cornerRadius = corner;
        invalidate();
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener l) {
        recordStateListener = l;
    }

    public interface OnRecordStateChangedListener {
    }

    /**
     * Fires 200 ms after a down unless removed, switching to LONG_CLICK and saving the view's
     * position for restoring on release.
     */
    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (!touchIgnored) {
                state = ClickState.LONG_CLICK;
                savedX = getX();
                savedY = getY();
                lastY = savedY;
                direction = Direction.UP;
            }
        }
    }
}
