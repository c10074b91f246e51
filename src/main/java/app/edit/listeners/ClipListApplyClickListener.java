/*
 * Does the same restore as the effects-apply listener: it reloads the clip list and copies the
 * saved scale and rotation into the working fields. It changes no clips. Instead it publishes the
 * clip list to CaptionManager, then plays the slide-in animation and refreshes the panels.
 */
package app.edit.listeners;

import android.view.View;

import app.session.CaptionManager;
import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ClipListApplyClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.clipInfoList = AppDataStore.getInstance().clipInfoList;
        this.activity.scaleX = this.activity.savedScaleX;
        this.activity.scaleY = this.activity.savedScaleY;
        this.activity.extraRotation = this.activity.savedRotation;
        CaptionManager.getInstance().clipInfoList = this.activity.clipInfoList;
        this.activity.startAnimation(this.activity.slideInAnimation, this.activity.fadeAnimation);
        this.activity.refreshPanels();
    }

    public ClipListApplyClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
