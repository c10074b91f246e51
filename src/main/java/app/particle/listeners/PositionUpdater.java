/*
 * Runnable that sets the sequence layout's clip bounds to run from the activity's clipStart up to
 * the current playback position.
 */
package app.particle.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class PositionUpdater implements Runnable {
    public final ParticleEditActivity activity;

    public PositionUpdater(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // Within 50000 of the end, the bound snaps to the full duration. For example, with
        // duration 3000000, position 2960000 gives 3000000, while position 1000000 stays 1000000.
        // 10 is then added to the end bound.
        long clipEnd = activity.timeline.getDuration() - timelineCurrentPosition < 50000.0 ?
                activity.timeline.getDuration() : timelineCurrentPosition;
        activity.sqLayout.updateClipBounds(activity.clipStart, clipEnd + 10);
    }
}
