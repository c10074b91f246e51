/*
 * Returns true for every touch event, so the view it is attached to consumes all touches and none
 * reach the views beneath it.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ConsumeTouchListener2 implements View.OnTouchListener {
    public final VideoEditActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public ConsumeTouchListener2(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
