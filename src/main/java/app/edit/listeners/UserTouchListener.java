/*
 * Marks playback as paused on any touch by setting isPaused, then returns false so the touch still
 * reaches the view's own handling and its click listeners.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class UserTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;

    public UserTouchListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.isPaused = true;
        return false;
    }
}
