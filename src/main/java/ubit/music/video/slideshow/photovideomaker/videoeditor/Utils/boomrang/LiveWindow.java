/*
 * Extends the SDK's live window with a streaming context assigned from outside, and plays a given
 * timeline in it. showTimeline connects the timeline to this window and starts playback from the
 * timeline's current position.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

public class LiveWindow extends NvsLiveWindow {
    /**
     * Must be assigned before showTimeline, which returns without playing while it is null.
     */
    public NvsStreamingContext mStreamingContext;
    // Whether a playback callback is attached when the streaming context is set
    public boolean mPlaybackReady = true;

    public LiveWindow(Context context) {
        super(context);
    }

    public LiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTimeline(NvsTimeline timeline) {
        if (mStreamingContext == null)
            return;

        if (timeline == null)
            return;

        NvsVideoResolution videoEditRes = timeline.getVideoRes();
        // Landscape or square timelines switch to fill mode 1; portrait timelines keep the current
        // mode.
        if (videoEditRes.imageWidth >= videoEditRes.imageHeight)
            setFillMode(1);

        mStreamingContext.connectTimelineWithLiveWindow(timeline, this);
        // Starting at the current position means playing again after a stop continues from the
        // same point rather than restarting.
        mStreamingContext.playbackTimeline(timeline, mStreamingContext.getTimelineCurrentPosition(timeline), -1, 1, true, 0);
    }
}
