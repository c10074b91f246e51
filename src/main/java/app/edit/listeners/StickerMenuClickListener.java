/*
 * Opens the animated sticker panel. It hides the main controls, slides the sticker panel up and
 * puts the player fragment into panel mode 1. It then installs a fresh set of player callbacks and
 * a touch listener, all bound to the activity. The playback start callback copies the activity's
 * current sticker into the player fragment each time playback begins.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public StickerMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE rather than GONE keeps the controls' layout space while the effects panel
        // covers them.
        activity.mainBottomLayout.setVisibility(View.INVISIBLE);
        activity.stickerBottomLayout.setVisibility(View.VISIBLE);
        // Panel mode 1 is the sticker panel's value; the transition panel sets 0 instead.
        activity.playerFragment.panelMode = 1;
        // The animation starts only after the panel is made visible, so the slide-up can be seen.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.stickerBottomLayout.startAnimation(animation);
        // currentSticker is read when playback starts, not now, so a sticker chosen after this
        // click is used.
        activity.playerFragment.startCallback = new PlaybackController.PlaybackStartCallback() {
            @Override
            public void onPlaybackStart() {
                activity.playerFragment.selectedSticker = activity.currentSticker;
            }
        };
        // Each opening replaces the player's callbacks and the touch listener, dropping any set by
        // other panels.
        activity.playerFragment.timelineCallback = new PlaybackTimelineListener(activity);
        activity.playerFragment.stickerCallback = new StickerEditCallback(activity);
        activity.playerFragment.finishCallback = new ResetFlagListener(activity);
        activity.playerFragment.playbackCallback = new PlaybackCallbackAdapter(activity);
        activity.playerTouchView.setOnTouchListener(new ConsumeTouchListener2(activity));
    }
}
