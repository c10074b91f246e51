/*
 * Enlarges the touch target of the FilterView's seek bar. A touch near the bar vertically is
 * rebuilt as a new event in the bar's own coordinates and handed to it.
 */
package app.filter.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class TouchForwarder implements View.OnTouchListener {
    public final FilterView filterView;

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        filterView.seekBar.getHitRect(rect);
        // Touches within 10px above or below the seek bar are sent to it, centered vertically
        if (motionEvent.getY() >= rect.top - 10 && motionEvent.getY() <= rect.bottom + 10) {
            int top = rect.top;
            // The height is halved with integer division: top 100 and height 41 give 100 + 20 =
            // 120.
            float centerY = rect.height() / 2 + top;
            float x = motionEvent.getX() - rect.left;
            // x is clamped to the bar's width: with left 16 and width 300, a touch at 10 becomes 0
            // and one at 400 becomes 300.
            float clampedX = x < 0.0F ? 0.0F : x > rect.width() ? rect.width() : x;
            MotionEvent forwardedEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                    motionEvent.getAction(), clampedX, centerY, motionEvent.getMetaState());
            return filterView.seekBar.onTouchEvent(forwardedEvent);
        }
        // Touches outside the band are not consumed, so other handlers still get them.
        return false;
    }

    public TouchForwarder(FilterView filterView) {
        this.filterView = filterView;
    }
}
