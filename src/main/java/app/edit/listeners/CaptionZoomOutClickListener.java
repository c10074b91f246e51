/*
 * Forwards a click to zoomOut on the editor's captionTimelineEditor. That field is read at click
 * time, so it must be non-null by the first click.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Narrows the caption strip. */
public class CaptionZoomOutClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionZoomOutClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.captionTimelineEditor.zoomOut();
    }
}
