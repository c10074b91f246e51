/*
 * Draws a round progress indicator as a filled disc, sized to the smaller view side, with a filled
 * pie wedge over it that starts at the top and grows clockwise as progress rises. onLayout caches
 * the size, radius and wedge bounds only when the layout changes, and onDraw reads those cached
 * values, so a draw before the first layout uses a zero radius and empty bounds. setProgress turns
 * a 0–100 value into the wedge's sweep angle and asks for a redraw.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.DensityUtils;

public class CircleProgressBar extends View {
    public Paint progressPaint;
    public Paint backgroundPaint;

    public int viewWidth;
    public int viewHeight;

    public int radius;
    public RectF arcRect = new RectF();
    /**
     * Pixel inset that shrinks the wedge bounds on every side, so a rim of the disc stays visible
     * around the wedge.
     */
    public int strokeInset = DensityUtils.dpToPx(getContext(), 2);


    // 从0开始的圆进度条
    public float sweepAngle = 0.0f;

    public CircleProgressBar(Context context){
        this(context, null);
    }
    public CircleProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ff4a90e2"));
        progressPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        progressPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#b3ffffff"));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    // 更改进度
    public void setProgress(int progress){
        // Maps percent to degrees: 25 gives 90°, and 100 gives a full 360° wedge. Values outside
        // 0–100 are not clamped.
        sweepAngle = progress * 360.0f / 100.0f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawCircle(viewWidth/2, viewHeight/2, radius, progressPaint);
        // 270° is the top of the circle in Android's clockwise angle system, and useCenter true
        // closes the arc into a pie slice.
        canvas.drawArc(arcRect, 270f, sweepAngle, true, backgroundPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        if(changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            int viewSize = Math.min(viewWidth, viewHeight);
            radius = viewSize / 2;
            // The arc bounds are centred on the circle and inset by strokeInset on each side. For a
            // 100 px view with a 4 px inset, this gives 4..96.
            arcRect.set(viewWidth / 2 - radius + strokeInset, viewHeight / 2 - radius + strokeInset,
                    viewWidth / 2 + radius - strokeInset, viewHeight / 2 + radius - strokeInset);
        }
    }

}
