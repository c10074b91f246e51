/*
 * Swallows every touch on its view: returning true marks the event as handled, so the view's own
 * touch handling and click listeners never receive it.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ConsumeTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;

    public ConsumeTouchListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
