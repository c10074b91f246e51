/*
 * A ProgressBar that paints the current progress as a white percentage label centred over the bar.
 * setProgress refreshes the stored label and onDraw measures and draws it, so the label stays
 * empty until setProgress is first called.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DownloadProgressBar extends ProgressBar {

    public Context context;
    public Paint paint;
    public String text;

    public DownloadProgressBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void setText(int progress) {
        // Integer math truncates: progress 37 with max 200 gives 3700 / 200 = 18, shown as "18%".
        // getMax must be nonzero or the division throws.
        int per = progress * 100 /getMax();
        this.text = String.valueOf(per) + "%";
    }

    public final void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        this.text = "";
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        setText(progress);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Subtracting the bounds' centre rather than half the text width also cancels any left
        // bearing of the glyphs.
        int x = (getWidth() / 2) - rect.centerX();
        // Text bounds sit above the baseline, so centerY is negative; with height 40 and centerY
        // -8 the baseline lands at y 28, centring the glyphs vertically.
        int y = (getHeight() / 2) - rect.centerY();
        float scal =context.getResources().getDisplayMetrics().scaledDensity;
        // Converts 12 sp to pixels, rounding to nearest: scaledDensity 2.0 gives (int)24.5 = 24.
        int s = (int)(scal*12+0.5f);
        paint.setTextSize(s);
        canvas.drawText(this.text, x, y, paint);
    }
}
