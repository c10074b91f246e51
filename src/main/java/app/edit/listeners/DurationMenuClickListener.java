/*
 * Opens the panel held in bottomUpPanel by showing it, hiding the main bottom panel and playing
 * the bottomup_swipe animation. Unlike the other menu listeners here, it sets no player mode and
 * installs no callbacks.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class DurationMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public DurationMenuClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The bottom-up panel is shown before its slide-up animation starts, and the bottom panel
        // is hidden so only one of the two is visible.
        activity.bottomUpPanel.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the main panel gives up its layout space.
        activity.mainBottomLayout.setVisibility(View.GONE);
        Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.bottomUpPanel.startAnimation(slideUp);
    }
}
