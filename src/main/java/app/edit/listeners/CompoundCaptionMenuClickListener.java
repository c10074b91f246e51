/*
 * Opens the compound caption mode of the editor. It flags the player fragment, swaps the bottom
 * panels with a slide-up animation, and installs the callbacks through which the player fragment
 * reports finish, timeline, caption and tool events back to this activity. All state lives on the
 * activity and its playerFragment, so playerFragment must exist before the click.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CompoundCaptionMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CompoundCaptionMenuClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Puts the player fragment into edit mode 4 and slides the mode layout up in place of the
        // bottom panel.
        activity.playerFragment.editMode = 4;
        // INVISIBLE rather than GONE keeps the main panel's space in the layout while the compound
        // caption panel is shown.
        activity.mainBottomLayout.setVisibility(View.INVISIBLE);
        activity.compoundCaptionBottomLayout.setVisibility(View.VISIBLE);
        // The animation is loaded from the bottomup_swipe resource on each click.
        Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.compoundCaptionBottomLayout.startAnimation(slideUp);
        // Installs fresh callbacks on the player fragment for this mode. They replace any finish,
        // timeline, caption and tool callbacks set before.
        activity.playerFragment.playbackFinishCallback = new PlaybackFinishListener(activity);
        if (activity.playerFragment != null) {
            activity.playerFragment.timelineListener = new PlaybackControlListener(activity);
            activity.playerFragment.captionCallback = new CaptionEditListener(activity);
            activity.playerFragment.toolCallback = new ToolCallbackAdapter(activity);
        }
    }
}
