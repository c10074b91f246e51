/*
 * Forwards a click on the caption panel's play button to the static
 * VideoEditActivity.togglePlayback, passing the activity it was built with, and keeps no state of
 * its own.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The caption panel's play button: plays from the playhead, or stops. */
public class CaptionPlayClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionPlayClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.togglePlayback(activity);
    }
}
