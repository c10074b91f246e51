/*
 * A single Runnable, scrollTask, drives the paging: startAutoScroll posts it after interval, each
 * run turns the page and reposts itself while autoScroll is true, and stopAutoScroll or a touch
 * removes it from the queue.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that turns to the next page every interval; with cycle on it goes back to the first page
 * after the last, and a touch can hold it while the finger is down.
 */
public class AutoScrollViewPager extends ViewPager {
    public long interval = 1500;
    public boolean cycle = true;
    public boolean stopScrollWhenTouch = true;
    public boolean autoScroll;
    public final Runnable scrollTask = this::scrollOnce;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from queuing a second task that would turn pages
        // twice as often.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With no adapter or a single page nothing turns, but the task still reposts below.
        if (count > 1) {
            int next = getCurrentItem() + 1;
            if (next < count) {
                setCurrentItem(next, true);
            } else if (cycle) {
                // The jump back is not animated; with cycle off the last page stays, and the task
                // keeps running.
                setCurrentItem(0, false);
            }
        }
        if (autoScroll) {
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: a finger put down 1 s after a turn cancels the pending turn, and lifting it
        // schedules the next turn a full interval later.
        if (stopScrollWhenTouch && autoScroll && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(scrollTask);
        } else if (stopScrollWhenTouch && autoScroll && event.getActionMasked() == MotionEvent.ACTION_UP) {
            postDelayed(scrollTask, interval);
        }
        return super.dispatchTouchEvent(event);
    }
}
