/*
 * Opens the music panel. It caches audio track 0 of the current timeline in clipAudioTrack and
 * sets the player fragment's panelMode to 0. It then swaps the main bottom panel for
 * musicBottomLayout with a slide-up animation and installs a TimelineListener as the fragment's
 * timeline callback.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class MusicMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public MusicMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first audio track is fetched on every click, so it follows the current timeline.
        activity.clipAudioTrack = activity.timeline.getAudioTrackByIndex(0);
        activity.playerFragment.panelMode = 0;
        // INVISIBLE keeps the main panel's layout space while the music panel is shown.
        activity.mainBottomLayout.setVisibility(View.INVISIBLE);
        activity.musicBottomLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.musicBottomLayout.startAnimation(animation);
        // Replaces any timeline callback set by another panel, such as ShowFxPanelListener.
        activity.playerFragment.timelineCallback = new TimelineListener(activity);
    }
}
