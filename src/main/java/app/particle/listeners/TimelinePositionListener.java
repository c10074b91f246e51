/*
 * Receives the streaming context's timeline position reports during playback and passes each
 * current position to the edit activity's sqLayout.setIndicatorTime.
 */
package app.particle.listeners;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class TimelinePositionListener implements NvsStreamingContext.PlaybackCallback2 {
    public final ParticleEditActivity activity;

    public TimelinePositionListener(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long currentPosition) {
        activity.sqLayout.setIndicatorTime(currentPosition);
    }
}
