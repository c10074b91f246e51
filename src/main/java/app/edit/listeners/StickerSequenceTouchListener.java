/*
 * Sets the activity's userTouched flag on every touch event the view receives, whether down, move
 * or up. The listener never clears the flag, so it stays true after the first touch.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerSequenceTouchListener implements View.OnTouchListener {
    public final VideoEditActivity editActivity;

    public StickerSequenceTouchListener(VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editActivity.userTouched = true;
        // Records that the user touched the view. Returning false lets the view still handle the
        // event.
        return false;
    }
}
