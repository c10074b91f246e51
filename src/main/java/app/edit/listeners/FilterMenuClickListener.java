/*
 * Opens the panel held in trackModePanel. It sets the player fragment's panelMode to 0 and the
 * activity's trackMode to 2, hides the main bottom panel, and slides trackModePanel up with the
 * bottomup_swipe animation.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class FilterMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public FilterMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Panel mode 0 and track mode 2 are set before the panel is shown, so the player and
        // editor are already in that mode when it appears.
        activity.playerFragment.panelMode = 0;
        activity.trackMode = 2;
        // GONE takes the main panel out of the layout so that the track mode panel can take its
        // place.
        activity.mainBottomLayout.setVisibility(View.GONE);
        activity.trackModePanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.trackModePanel.startAnimation(animation);
    }
}
