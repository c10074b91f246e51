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

/**
 * The frame drawn over the preview around the selected caption or sticker (its four corner
 * points in view coordinates), with hit tests for taps.
 */
public class DrawRect extends View {
    public List<PointF> vertices;
    /** What the rectangle frames: 0 caption, 1 sticker, 4 compound caption. */
    public int mode;
    public int alignIndex;
    public boolean muteVisible;
    public int stickerMuteIndex;
    final Paint paint = new Paint();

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
    }

    public void setDrawRect(List<PointF> vertices) {
        this.vertices = vertices;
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
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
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
        if (vertices != null && vertices.size() > 2) {
            canvas.drawPath(toPath(vertices), paint);
        }
    }
}
