/*
 * Opens the transition panel in place of the main bottom controls. Unlike the sticker panel, it
 * sets the main layout to GONE, which releases its space. It installs no player callbacks, so
 * those set by earlier panels stay in place.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TransitionMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public TransitionMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Panel mode 0 is set before the panel opens. The panel is shown before its slide-up
        // animation starts, so the animation is visible.
        activity.playerFragment.panelMode = 0;
        activity.transitionBottomLayout.setVisibility(View.VISIBLE);
        activity.mainBottomLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.transitionBottomLayout.startAnimation(animation);
    }
}
