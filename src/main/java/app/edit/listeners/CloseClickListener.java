/*
 * On click, starts the editor's inAnimation together with its fadeAnimation and then refreshes the
 * panels. This keeps no state beyond the activity it was built with.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CloseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        // Same as SecondaryActionClickListener except that it plays the in-animation instead of
        // the out-animation.
        this.activity.startAnimation(this.activity.inAnimation, this.activity.fadeAnimation);
        this.activity.refreshPanels();
    }

    public CloseClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
