/*
 * Toggles preview playback when the play area is tapped, choosing by engine state 3, which the
 * fragment treats as playing. A stopped engine plays from the current timeline position to the
 * end, and a playing one is stopped. The resulting state change reaches the play icon through
 * StreamingStateListener, which the fragment registers as the engine callback.
 */
package app.bellavo.ui;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

public class PlayClickListener implements View.OnClickListener {
    public final SingleClipFragment fragment;

    public PlayClickListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        long currentPos;
        // Any state other than 3 counts as not playing, so playback starts from wherever the last
        // seek left the timeline.
        if (this.fragment.streamingContext.getStreamingEngineState() != 3) {
            // not currently playing, start playback from current position
            currentPos = this.fragment.streamingContext.getTimelineCurrentPosition(this.fragment.timeline);
            long duration = this.fragment.timeline.getDuration();
            if (this.fragment.playStateCallback != null) {
                BellaVoActivity.CoverPlaybackCallback cb =
                        (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
            }
            // Playing up to the full duration means playback ends with an end-of-file event, which
            // PlaybackEventListener uses to rewind.
            this.fragment.streamingContext.playbackTimeline(
                    this.fragment.timeline,
                    currentPos,
                    duration,
                    1,
                    true,
                    0);
        } else {
            // currently playing, so stop
            if (this.fragment.streamingContext != null) {
                this.fragment.streamingContext.stop();
            }
            if (this.fragment.playStateCallback != null) {
                BellaVoActivity.CoverPlaybackCallback cb =
                        (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
            }
        }
    }
}
