/*
 * Draws one filled circle in the current colour, anchored at the top-left corner, with a fixed
 * radius that init computes from 12.5 through DensityUtils.dpToPx. The view's own size does not
 * change the circle. When inflated from XML the colour comes from the CustomRoundColorView
 * styleable, otherwise it starts fully transparent, and setColor replaces it and redraws.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.DensityUtils;

public class RoundColorView extends View {
    public Context context;
    public Paint strokePaint;
    public Paint colorPaint;
    public float radius = 0;
    public int color = 0x00000000;

    public RoundColorView(Context context){
        super(context);
        init(context);
    }

    public RoundColorView(Context context, AttributeSet attrs){
        super(context, attrs);

        // Only the XML constructor reads the attribute. The code-only constructor keeps the
        // transparent default.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundColorView);
            color = typedArray.getColor(0, 0x00000000);
        }
        init(context);
    }

    public final void init(Context context){
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        radius = DensityUtils.dpToPx(this.context, 12.5f);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(color);
        // Centring at (radius, radius) makes the circle touch the left and top edges, and a view
        // smaller than twice the radius clips it.
        canvas.drawCircle(radius, radius, radius, colorPaint);
    }
}
