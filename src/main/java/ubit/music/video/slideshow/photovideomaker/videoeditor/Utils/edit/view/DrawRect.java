/*
 * Keeps the corner points set by the caller and redraws them as a closed outline with round
 * labelled buttons on three corners. cornerAt tests taps against the button circles, and
 * containsPoint tests them against the whole polygon. Points are read in the order given, so
 * corner indexes 0, 2 and 3 follow the caller's point order.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * The frame drawn over the preview around the selected caption or sticker (its four corner
 * points in view coordinates), with hit tests for taps.
 */
public class DrawRect extends View {
    /**
     * Read on every draw and hit test. Null, or any count other than four, shows no buttons and
     * hits none.
     */
    public List<PointF> vertices;
    /** What the rectangle frames: 0 caption, 1 sticker, 4 compound caption. */
    public int mode;
    public int alignIndex;
    public boolean muteVisible;
    public int stickerMuteIndex;
    /**
     * Outline stroke only, 3 px wide.
     */
    final Paint paint = new Paint();
    /** The corner buttons: delete at the top left, align (caption) or flip (sticker) at the top right, scale and rotate at the bottom right. */
    public static final int DELETE_CORNER = 0;
    public static final int SCALE_CORNER = 2;
    public static final int ALIGN_CORNER = 3;
    final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16 dp converted to pixels, e.g. 48 px at density 3. It is also the hit radius for cornerAt.
     */
    final float buttonRadius;

    /** Hears a tap on a sub-caption of a compound caption. */
    public interface CaptionSelectCallback {
        void onCaptionTapped(int index);
    }

    /** Hears changes made through the frame. */
    public interface DrawRectListener {
    }

    public DrawRect(Context context) {
        this(context, null);
    }

    public DrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        buttonRadius = 16 * getResources().getDisplayMetrics().density;
        buttonPaint.setTextAlign(Paint.Align.CENTER);
        // Label text is 60% of the radius.
        buttonPaint.setTextSize(buttonRadius * 0.6f);
    }

    /** The corner button under (x, y), or -1. */
    public int cornerAt(float x, float y) {
        // Checked in this order, so where circles overlap the delete button wins.
        for (int corner : new int[]{DELETE_CORNER, SCALE_CORNER, ALIGN_CORNER}) {
            if (vertices != null && vertices.size() == 4 && Math.hypot(x - vertices.get(corner).x, y - vertices.get(corner).y) <= buttonRadius) {
                return corner;
            }
        }
        return -1;
    }

    public void setDrawRect(List<PointF> vertices) {
        this.vertices = vertices;
        // Keeps the caller's list itself, and the new outline appears on the next draw.
        invalidate();
    }

    public void setAlignIndex(int alignIndex) {
        this.alignIndex = alignIndex;
    }

    public void setMuteVisible(boolean visible) {
        muteVisible = visible;
    }

    public void setStickerMuteIndex(int index) {
        stickerMuteIndex = index;
    }

    /** True when (x, y) lies inside the polygon of the given corner points. */
    public boolean containsPoint(List<PointF> points, int x, int y) {
        if (points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        // Even-odd ray casting: each edge crossed by a horizontal ray from (x, y) flips the
        // result. j trails i, so the last edge closes back to the first.
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
            // The first test keeps only edges that straddle y, which also excludes horizontal
            // edges and their division by zero. For the square (0,0),(10,0),(10,10),(0,10) and
            // point (5,5), only the right edge passes both tests: one flip, so the point is
            // inside.
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public boolean isPointInRect(List<PointF> points, int x, int y) {
        return containsPoint(points, x, y);
    }

    static Path toPath(List<PointF> points) {
        Path path = new Path();
        // Needs at least one point; onDraw calls it only with three or more.
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two points would only make a line, so the outline needs three or more.
        if (vertices != null && vertices.size() > 2) {
            canvas.drawPath(toPath(vertices), paint);
        }
        if (vertices != null && vertices.size() == 4) {
            drawButton(canvas, DELETE_CORNER, R.color.close, R.string.frame_delete);
            drawButton(canvas, SCALE_CORNER, R.color.done, R.string.frame_scale);
            // Compound captions (mode 4) get no third button. Mode 1 labels it flip, and any other
            // mode labels it align.
            if (mode != 4) {
                drawButton(canvas, ALIGN_CORNER, R.color.play, mode == 1 ? R.string.frame_flip : R.string.frame_align);
            }
        }
    }

    void drawButton(Canvas canvas, int corner, int color, int label) {
        PointF point = vertices.get(corner);
        // The colour resource is resolved on each draw.
        buttonPaint.setColor(getResources().getColor(color));
        canvas.drawCircle(point.x, point.y, buttonRadius, buttonPaint);
        buttonPaint.setColor(Color.WHITE);
        // Moving the baseline down by a third of the text size roughly centres the label in the
        // circle.
        canvas.drawText(getResources().getString(label), point.x, point.y + buttonPaint.getTextSize() / 3, buttonPaint);
    }
}
