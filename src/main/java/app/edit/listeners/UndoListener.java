/*
 * Forwards each click to the activity's static undoLastEdit, passing the activity so the undo acts
 * on its editing state.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class UndoListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public UndoListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.undoLastEdit(activity);
    }
}
