/*
 * Routes the sticker panel's play button to VideoEditActivity's static playback toggle, passing in
 * the activity it was built with.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The sticker panel's play button: plays from the playhead, or stops. */
public class StickerPlayClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public StickerPlayClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.togglePlayback(activity);
    }
}
