/*
 * Sets the editor's ignoreTouch flag on every touch of the caption thumbnail view without
 * consuming the event.
 */
package app.edit.listeners;

import android.view.MotionEvent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CaptionThumbnailTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the event still reaches the view's normal handling; the panel click
        // listeners clear this flag.
        this.activity.ignoreTouch = true;
        return false;
    }

    /**
     * Keeps the editor whose flag each touch sets.
     */
    public CaptionThumbnailTouchListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
