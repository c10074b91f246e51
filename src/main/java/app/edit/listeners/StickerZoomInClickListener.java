/*
 * Forwards the zoom-in button to the sticker timeline editor, which owns the strip's scale; the
 * listener keeps no state of its own.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Widens the sticker strip. */
public class StickerZoomInClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public StickerZoomInClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerTimelineEditor.zoomIn();
    }
}
