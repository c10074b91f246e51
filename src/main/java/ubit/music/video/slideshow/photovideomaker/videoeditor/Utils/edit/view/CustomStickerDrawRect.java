/*
 * Shows a movable, resizable selection frame over a sticker area and lets the user drag it.
 * setRectAndMode supplies the rectangle and a mode code. onDraw outlines the rectangle (2003,
 * 2005) or the largest circle inside it (2004), places a scale-handle bitmap on the outline and
 * records the handle's hit box. onTouchEvent decides on ACTION_DOWN whether the handle or the body
 * was hit, then each ACTION_MOVE resizes or moves the rectangle by the raw pointer delta, clamped
 * to maxWidth/maxHeight and the minimum sizes. maxWidth and maxHeight are public and must hold the
 * allowed area before any drag. On ACTION_UP a copy of the rectangle is written into the
 * listener's activity.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.stickers.ui.CustomStickerDrawRectListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.DensityUtils;

public class CustomStickerDrawRect extends View {
    public RectF stickerRect = new RectF();
    public RectF scaleButtonRect = new RectF();
    public Paint borderPaint = new Paint();

    public Bitmap scaleBitmap;
    public int scaleImgBtnWidth;
    public int scaleImgBtnHeight;

    public int mode = 0; //2004为画圆模式   2003、2005为画矩形模式
    /**
     * Raw screen coordinates of the previous touch event, used to compute the delta for each move.
     */
    public float lastX = 0;
    public float lastY = 0;

    public int maxWidth;
    public int maxHeight;
    public int minWidth = 100;
    public int minHeight = 100;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP. The handle wins over the body when both contain
     * the touch point.
     */
    public boolean touchingScale = false;
    public boolean touchingMove = false;

    public Context context;

    public OnDrawRectListener listener;

    public CustomStickerDrawRect(Context context) {
        this(context, null);
    }

    public CustomStickerDrawRect(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        //获取bitmap
        scaleBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.custom_sticker_scale);
        scaleImgBtnWidth = scaleBitmap.getWidth();
        scaleImgBtnHeight = scaleBitmap.getHeight();

        borderPaint.setColor(Color.parseColor("#D0021B"));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(this.context, 3));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getScaleImgBtnHeight() {
        return scaleImgBtnHeight;
    }

    public int getScaleImgBtnWidth() {
        return scaleImgBtnWidth;
    }

    //哪种模式，第二个参数为模式  比如为椭圆模式
    public void setRectAndMode(RectF rectF, int t){
        // Keeps the caller's RectF itself, not a copy, so later drags change that object too.
        stickerRect = rectF;
        mode = t;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if(mode == 2003 || mode == 2005){
            //根据stickerRect绘制贴纸的边框
            canvas.drawRect(stickerRect, borderPaint);
            canvas.drawBitmap(scaleBitmap, stickerRect.right-scaleImgBtnWidth / 2
                    ,stickerRect.bottom-scaleImgBtnHeight / 2,borderPaint);
            // Handle hit box is the bitmap's size centred on the bottom-right corner. A 40×40
            // bitmap at corner (300, 200) gives 280..320 by 180..220.
            scaleButtonRect.set(stickerRect.right - scaleImgBtnWidth / 2, stickerRect.bottom - scaleImgBtnHeight / 2,
                    stickerRect.right + scaleImgBtnWidth / 2, stickerRect.bottom + scaleImgBtnHeight / 2);
        }else if(mode == 2004){
            // The circle fits the smaller half-side: a 200×120 rect gives radius 60, centred at
            // (left+100, top+60).
            float radioW = (stickerRect.right - stickerRect.left) / 2;
            float radioH = (stickerRect.bottom - stickerRect.top) / 2;
            float radius = radioW >= radioH? radioH:radioW;
            float cx = stickerRect.left + radioW;
            float cy = stickerRect.top + radioH;
            canvas.drawCircle(cx, cy, radius,borderPaint);
            // Places the handle on the circle 45° below-right of the centre (y grows downward),
            // about radius·0.707 along each axis.
            float bx = cx + (float) (radius * Math.cos(Math.PI/4));
            float by = cy + (float) (radius * Math.sin(Math.PI/4));
            canvas.drawBitmap(scaleBitmap, bx - scaleImgBtnWidth/2, by - scaleImgBtnHeight/2, borderPaint);
            scaleButtonRect.set(bx - scaleImgBtnWidth/2, by - scaleImgBtnHeight/2, bx + scaleImgBtnWidth/2, by+scaleImgBtnHeight/2);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Hit boxes come from the last onDraw, so before the first draw the handle box is
                // empty.
                touchingScale = scaleButtonRect.contains(event.getX(),event.getY());
                touchingMove = stickerRect.contains(event.getX(),event.getY());
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                float curY = event.getRawY();
                // Rounds the float delta to the nearest pixel: 3.6 becomes 4, -3.6 becomes -4, and
                // -3.5 becomes -3.
                int dX = (int) Math.floor(curX - lastX + 0.5);
                int dY = (int) Math.floor(curY - lastY + 0.5);

                // Moving the anchor on every event makes deltas incremental, and each rounding
                // remainder is dropped rather than carried forward.
                lastX = curX;
                lastY = curY;

                // Mode 2003 scales width and height separately, 2004 and 2005 scale both by one
                // amount, and any other mode ignores moves.
                if (mode == 2003) {
                    if(touchingScale){
                        scaleRect(dX, dY);
                    }else if(touchingMove){
                        translateRect(dX, dY);
                    }
                }
                else if(mode == 2004 || mode == 2005) {
                    if (touchingScale) {
                        // Takes the smaller delta for both axes: dX 5 and dY -2 give d = -2.
                        int d = (dX > dY) ? dY : dX;
                        scaleRect(d, d);
                    } else if (touchingMove) {
                        translateRect(dX, dY);
                    }
                }
            break;

            case MotionEvent.ACTION_UP:
                touchingScale = false;
                touchingMove = false;
                // The listener must be a CustomStickerDrawRectListener, or the cast throws
                // ClassCastException. The copy means later drags leave the saved rectangle
                // unchanged.
                if (listener != null){
                    RectF rectF = new RectF(stickerRect);
                    ((CustomStickerDrawRectListener)listener).activity.stickerRect = rectF;
                }
            default:
                break;
        }
        // Redraws after every event and returns true so this view keeps receiving the rest of the
        // gesture.
        invalidate();
        return true;

    }

    /**
     * Moves the rectangle by whole pixels, then pushes it back inside 0..maxWidth by 0..maxHeight
     * while keeping its size. Left is checked before right and top before bottom, so a rectangle
     * wider than maxWidth ends up aligned to the right edge.
     */
    public final void translateRect(int dx, int dy){
        float width = stickerRect.right - stickerRect.left;
        float height = stickerRect.bottom - stickerRect.top;

        stickerRect.left += dx;
        stickerRect.right += dx;
        stickerRect.top += dy;
        stickerRect.bottom += dy;

        //如果超出左边界
        if(stickerRect.left <= 0){
            stickerRect.left = 0;
            stickerRect.right = stickerRect.left + width;
        }
        //如果超出右边界
        if(stickerRect.right >= maxWidth){
            stickerRect.right = maxWidth;
            stickerRect.left = stickerRect.right - width;
        }
        //如果超出上边界
        if(stickerRect.top <= 0){
            stickerRect.top = 0;
            stickerRect.bottom = stickerRect.top + height;
        }
        //如果超出下边界
        if(stickerRect.bottom >= maxHeight){
            stickerRect.bottom = maxHeight;
            stickerRect.top = stickerRect.bottom - height;
        }
    }

    /**
     * Resizes by moving only the bottom-right corner. In mode 2005, reaching an edge also undoes
     * the other axis's step to keep the shape: with right at 290, maxWidth 300 and d 20, right
     * clamps to 300 and bottom goes back by 20. The minimum sizes are then enforced by extending
     * right or bottom.
     */
    public final void scaleRect(int dx, int dy){
        stickerRect.right += dx;
        stickerRect.bottom += dy;
        if(stickerRect.right >= maxWidth){
            stickerRect.right = maxWidth;
            if(mode == 2005){
                stickerRect.bottom -= dy;
            }
        }
        if(stickerRect.bottom >= maxHeight){
            stickerRect.bottom = maxHeight;
            if(mode == 2005){
                stickerRect.right -= dx;
            }
        }
        // Uses <=, so a width of exactly minWidth is rewritten to the same value, and a narrower
        // one grows to minWidth.
        if(stickerRect.right - stickerRect.left <= minWidth){
            stickerRect.right = stickerRect.left + minWidth;
        }
        if(stickerRect.bottom - stickerRect.top <= minHeight){
            stickerRect.bottom = stickerRect.top + minHeight;
        }
    }
    /**
     * Declares no methods. This view casts it to CustomStickerDrawRectListener on ACTION_UP.
     */
    public interface OnDrawRectListener {
    }

    public void setOnDrawRectListener(OnDrawRectListener listener){
        this.listener = listener;
    }

}
