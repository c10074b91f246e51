/*
 * An image view whose four corners are cut to rounded shapes. draw renders the normal image into
 * an offscreen ARGB bitmap, erases each corner's outer region with a DST_OUT paint, then copies
 * the result onto the real canvas and frees the bitmap. Corner radii come from the RoundImageView
 * styleable as pixel sizes, or, when there are no attributes, from the defaults of 10 scaled by
 * screen density. A new bitmap is allocated on every draw.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * Horizontal and vertical corner radii in pixels once initAttributes has run. Different values
     * give elliptical corners.
     */
    public int cornerRadiusX = 10;
    public int cornerRadiusY = 10;

    public Paint maskPaint;
    public Paint bitmapPaint;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
        } else {
            // Without XML attributes, the default of 10 is treated as dp: at density 3 each radius
            // becomes 30 px.
            float density = context.getResources().getDisplayMetrics().density;
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }

        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint is absent, so its opaque fill clears
        // pixels instead of painting over them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // Plain source-over paint used to copy the finished bitmap.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing into an offscreen bitmap keeps the erase inside the image instead of the window
        // behind it. A zero width or height makes createBitmap throw, so such a view draws
        // nothing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // super.draw paints the background, image and any foreground into the offscreen bitmap, so
        // the corners are cut from all of them.
        super.draw(bitmapCanvas);

        // Each corner path goes from one tangent point through the view's corner to the other,
        // then arcs back. This encloses the part of the rx×ry corner square that lies outside the
        // quarter ellipse; with radius 30 it clears the 30×30 corner square outside a quarter
        // circle.
        Path leftTop = new Path();
        leftTop.moveTo(0, cornerRadiusY);
        leftTop.lineTo(0, 0);
        leftTop.lineTo(cornerRadiusX, 0);
        leftTop.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        leftTop.close();
        bitmapCanvas.drawPath(leftTop, maskPaint);

        Path leftBottom = new Path();
        leftBottom.moveTo(0, getHeight() - cornerRadiusY);
        leftBottom.lineTo(0, getHeight());
        leftBottom.lineTo(cornerRadiusX, getHeight());
        leftBottom.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        leftBottom.close();
        bitmapCanvas.drawPath(leftBottom, maskPaint);

        Path rightTop = new Path();
        rightTop.moveTo(getWidth(), cornerRadiusY);
        rightTop.lineTo(getWidth(), 0);
        rightTop.lineTo(getWidth() - cornerRadiusX, 0);
        rightTop.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
        rightTop.close();
        bitmapCanvas.drawPath(rightTop, maskPaint);

        Path rightBottom = new Path();
        rightBottom.moveTo(getWidth() - cornerRadiusX, getHeight());
        rightBottom.lineTo(getWidth(), getHeight());
        rightBottom.lineTo(getWidth(), getHeight() - cornerRadiusY);
        rightBottom.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
                getWidth(), getHeight()), 0, 90);
        rightBottom.close();
        bitmapCanvas.drawPath(rightBottom, maskPaint);

        // The cleared corners are transparent, so whatever is behind the view shows through them.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Freed right away because a fresh bitmap is built on each draw.
        bitmap.recycle();
    }
}
