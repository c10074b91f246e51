/*
 * Keeps the edit screen in step with timeline playback. When the timeline is ready, the effect
 * strip scrolls to its start and clip volume UI is refreshed for position 0. Each position change
 * updates the time display and scrolls the strip in proportion. Play-state changes set playState
 * and the play or pause icon.
 */
package app.edit.listeners;

import android.os.Handler;
import android.view.View;

import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TimelineListener implements PlaybackController.TimelinePlaybackListener {
    public final VideoEditActivity activity;

    public TimelineListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineStarted(NvsTimeline timeline) {
    }

    @Override
    public void onTimelineReady(NvsTimeline timeline) {
        // Posting runs the work after the current callback returns, on the looper of the thread
        // that created the Handler.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                activity.effectItem.fullScroll(View.FOCUS_LEFT);
                activity.updateClipVolumeUi(0L);
            }
        });
    }

    @Override
    public void onPositionChanged(NvsTimeline timeline, long timelinePosition) {
        VideoEditActivity.updateTimeUi(activity, timelinePosition);
        if (activity.effectItem != null) {
            // x is position divided by duration, times the sequence width, rounded. For example,
            // 3,000,000 of 10,000,000 with a width of 2000 gives 600.
            int x = Math.round(((float) timelinePosition / activity.timeline.getDuration()) * activity.effectItem.getSequenceWidth());
            activity.effectItem.smoothScrollTo(x, 0);
        }
    }

    @Override
    public void onPlayStateChanged(int playbackState) {
        // 3 is the streaming context's playback state
        if (3 == playbackState) {
            activity.playState = 2;
            activity.musicPlayButton.setBackgroundResource(R.mipmap.icon_edit_pause);
        } else {
            activity.playState = 0;
            activity.musicPlayButton.setBackgroundResource(R.mipmap.icon_edit_play);
        }
    }
}
