/*
 * Sets the activity's timelineTouched flag whenever the thumbnail view it is attached to receives
 * any touch event. The listener never resets the flag itself.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerThumbnailTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;

    public StickerThumbnailTouchListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.timelineTouched = true;
        // Only flags the touch. Returning false leaves the event to the view's own handling.
        return false;
    }
}
