/*
 * Click handler that plays the out animation together with the fade animation and refreshes the
 * panels. Unlike the apply listeners, it leaves the clip data and the saved scale and rotation
 * untouched.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class SecondaryActionClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.startAnimation(this.activity.outAnimation, this.activity.fadeAnimation);
        this.activity.refreshPanels();
    }

    public SecondaryActionClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
