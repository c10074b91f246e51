/*
 * Draws a ring-shaped progress indicator with an optional percentage label in its centre. The
 * constructor reads the radius, stroke width, colours, text size and text flag from the
 * CircleProgressbar styleable by index and builds three paints. The label height is measured once
 * there, so a later text-size change is not reflected in it. setProgress stores the value and
 * posts a redraw, which may come from any thread. onDraw then paints the full ring in
 * progressColor and a thicker arc in startColor, from the top and clockwise, for progress out of
 * max.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class CircleProgressBar2 extends View {
    /**
     * 画笔
     */
    public Paint ringPaint;
    public Paint textPaint;
    public Paint arcPaint;

    /**
     * 圆环颜色
     */
    public int progressColor;
    public int startColor;
    public int max = 100;
    public int progress;
    public float strokeWidth;//圆环宽
    public float radius;//大圆环半径
    public int textColor;//字体颜色
    public float textSize;
    public boolean showText = true;//是否显示文本
    public float textWidth;//文字宽带
    public float textHeight;//文字高度
    /**
     * Extra pixels added to each side of the arc's stroke, so the arc covers the full width of the
     * ring beneath it.
     */
    public int extraStroke = 1;//净空圆弧宽度

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressbar, 0, 0);
        // Defaults are an 80 px radius and a 10 px stroke, and the text size defaults to half of
        // the radius just read.
        radius = attributes.getDimension(1, 80);
        strokeWidth = attributes.getDimension(4, 10);
        startColor = attributes.getColor(3, 0xffff0000);
        progressColor = attributes.getColor(2, 0xffff0000);
        textColor = attributes.getColor(5, 0xffffffff);
        showText = attributes.getBoolean(0, true);
        textSize = attributes.getDimension(6, radius / 2);
        attributes.recycle();


        ringPaint = new Paint();//创建画笔
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setColor(startColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        //计算文字高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so its absolute value plus descent gives the full glyph height of a
        // line.
        textHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);

        arcPaint = new Paint();//创建画笔
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(startColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth + extraStroke * 2);//设置圆环的宽度
    }

    @Override
    public void onDraw(Canvas canvas) {
        //画出圆弧
        if (progress >= 0) {
            ringPaint.setColor(progressColor);
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, radius, ringPaint);
            System.out.println("radius  " + radius);
            arcPaint.setColor(startColor);

            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);//用于定义的圆弧的形状和大小的界限
            canvas.drawArc(oval, 0, 0, false, arcPaint);

            // Degrees out of 360: with max 100, progress 40 sweeps 144°, and the -90 start puts
            // the arc's beginning at the top.
            float sweepAngle = progress / (float) max * 360;
            canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
            if (showText) {
                // 画进度百分比
                String percent = new StringBuilder().append(progress).append("%").toString();
                textWidth = textPaint.measureText(percent, 0, percent.length());
                // Subtracting half the measured width centres the label horizontally, and adding a
                // quarter of the text height to the baseline moves the text down to sit roughly
                // centred vertically.
                canvas.drawText(percent, cx - textWidth / 2, cy + textHeight / 4, textPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // 更改进度
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
