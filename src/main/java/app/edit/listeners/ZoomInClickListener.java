/*
 * Forwards the zoom-in button to the compound caption timeline editor, which owns that strip's
 * scale; the sticker strip has its own zoom listeners.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Widens the compound caption strip. */
public class ZoomInClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ZoomInClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.compoundCaptionTimelineEditor.zoomIn();
    }
}
