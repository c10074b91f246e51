/*
 * Handles a tap on the text tab by passing the activity and a panel key to VideoEditActivity's
 * static switchToolPanel helper. The listener holds no other state.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TextTabClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public TextTabClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All work is done by the static helper, which gets the fixed key "img_text_view"
        // unchanged.
        VideoEditActivity.switchToolPanel(activity, "img_text_view");
    }
}
