/*
 * Delegates to switchToolPanel with the key img_adron_view and leaves what is shown to the
 * activity.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The adorn tab: shows the adorn tools. */
public class AdornTabClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AdornTabClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.switchToolPanel(activity, "img_adron_view");
    }
}
