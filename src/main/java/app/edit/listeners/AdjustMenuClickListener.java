/*
 * Shows the adjust panel in place of the main bar with a slide-up animation and wires the panel's
 * buttons. The listener given to each button decides what it does, whatever its class name. For
 * example, ApplyAdjustClickListener toggles the horizontal flip and ApplyColorClickListener resets
 * every clip.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Holds the edit activity whose panels and tool buttons each click changes.
 */
public class AdjustMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AdjustMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The panel is made visible before its animation starts, since an animation on a hidden
        // view would not be seen.
        activity.adjustBottomLayout.setVisibility(View.VISIBLE);
        activity.mainBottomLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.adjustBottomLayout.startAnimation(animation);
        // Every click installs fresh listeners on the six tool buttons, replacing whatever
        // listeners they had before.
        activity.verticalFlipLayout.setOnClickListener(new FlipClickListener(activity));
        activity.rotateLayout.setOnClickListener(new ApplyRotationClickListener(activity));
        // horizontalFlipLayout gets the Scale X toggle and resetLayout gets the full reset.
        activity.horizontalFlipLayout.setOnClickListener(new ApplyAdjustClickListener(activity));
        activity.resetLayout.setOnClickListener(new ApplyColorClickListener(activity));
        activity.adjustFinishButton.setOnClickListener(new ClipListApplyClickListener(activity));
        activity.adjustCancelButton.setOnClickListener(new ApplyEffectsClickListener(activity));
    }
}
