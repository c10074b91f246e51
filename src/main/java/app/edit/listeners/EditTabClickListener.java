/*
 * Passes the tab click to the static VideoEditActivity.switchToolPanel with the key img_edit_view.
 * The activity goes in as the first argument, and nothing is stored here.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The edit tab: shows the edit tools. */
public class EditTabClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public EditTabClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.switchToolPanel(activity, "img_edit_view");
    }
}
