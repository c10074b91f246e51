package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Toggles playback between play and pause for the video preview.
 *
 * When the preview is not playing, playback starts from the current timeline
 * position through to the end of the timeline; otherwise playback is paused.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public PlayPauseClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Only state 3 pauses. Any other state starts playback. Stopping at the duration plays to
        // the end, so paused at 4 s of 10 s it plays 4 to 10 s.
        if (activity.playerFragment.getPlayState() != 3) {
            long currentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long stopPos = activity.timeline.getDuration();
            activity.playerFragment.play(currentPosition, stopPos);
        } else {
            activity.playerFragment.pause();
        }
    }
}
