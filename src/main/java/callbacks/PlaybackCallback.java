/*
 * Holds the boomerang LiveWindow and reaches into its mStreamingContext. Only end of file does
 * anything: a seek to position 0, then showTimeline on the same timeline. Preloading and stop
 * events are left empty.
 */
package callbacks;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.LiveWindow;

/**
 * Loops the live window's preview: at the end of the timeline it plays again from the start.
 */
public class PlaybackCallback implements NvsStreamingContext.PlaybackCallback {
    public final LiveWindow liveWindow;

    public PlaybackCallback(LiveWindow liveWindow) {
        this.liveWindow = liveWindow;
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        liveWindow.mStreamingContext.seekTimeline(timeline, 0, 1, 0);
        liveWindow.showTimeline(timeline);
    }
}
