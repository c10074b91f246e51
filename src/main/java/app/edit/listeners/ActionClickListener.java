/*
 * Forwards every click to the static VideoEditActivity.handleAction with the activity given at
 * construction; the listener holds no other state.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ActionClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ActionClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        VideoEditActivity.handleAction(activity);
    }
}
