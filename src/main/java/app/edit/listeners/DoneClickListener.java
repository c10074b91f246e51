/*
 * Forwards a click to the static VideoEditActivity.saveAndFinish with the bound activity. The
 * listener keeps no state of its own.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class DoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public DoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.saveAndFinish(activity);
    }
}
