/*
 * Live window preview bound to one timeline. setTimeline has to be called first: it connects the
 * timeline to this window and registers the view as the streaming context's playback callback, and
 * setRange and getTimelineCurrentPosition both use the stored timeline. When the SDK reports end
 * of playback, onPlaybackEOF passes it on to timelineListener.
 */
package app.stickers.effect;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * The custom sticker effect preview: a live window on a timeline that plays a range of it and
 * tells its listener when the range has played out.
 */
public class StickerEffectView extends NvsLiveWindow implements NvsStreamingContext.PlaybackCallback {
    public NvsTimeline timeline;
    public TimelineListener timelineListener;

    public StickerEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
        NvsStreamingContext.getInstance().connectTimelineWithLiveWindow(timeline, this);
        NvsStreamingContext.getInstance().setPlaybackCallback(this);
    }

    /** Plays from start to end; a range that does not run forward shows the frame at start. */
    public void setRange(long start, long end) {
        // With start 0 and end 3,000,000 µs it plays three seconds; with start and end both
        // 2,000,000 it seeks and shows that frame instead of playing an empty range.
        if (end > start) {
            NvsStreamingContext.getInstance().playbackTimeline(timeline, start, end, 1, true, 0);
        } else {
            NvsStreamingContext.getInstance().seekTimeline(timeline, start, 1, 0);
        }
    }

    /** The timeline's current position, at most duration. */
    public long getTimelineCurrentPosition(long duration) {
        // Clamped to the caller's duration: a position of 5,200,000 with a duration of 5,000,000
        // gives 5,000,000.
        return Math.min(NvsStreamingContext.getInstance().getTimelineCurrentPosition(timeline), duration);
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        // The listener is optional; with none set, end of playback is ignored.
        if (timelineListener != null) {
            timelineListener.onTimelineChanged();
        }
    }

    public interface TimelineListener {
        void onTimelineChanged();
    }
}
