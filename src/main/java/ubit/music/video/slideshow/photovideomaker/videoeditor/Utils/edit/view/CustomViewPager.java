/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without calling the parent, so the pager neither intercepts child touches nor turns
 * drags into page changes.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义的ViewPager，可以控制禁止左右滑动
 */

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public CustomViewPager(Context context){
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(pagingEnabled)
            return super.onInterceptTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(pagingEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    /**
     * Page changes made from code are not blocked by this flag.
     */
    public void setPagingEnabled(boolean flag) {
        this.pagingEnabled = flag;
    }
}
