/*
 * Receives the streaming engine's playback events for the single-clip fragment. At end of playback
 * it posts message 100 to the fragment's handler, which resets the seek bar, time label and
 * timeline to zero, but only while the play bar is shown. Stop and preload events change no state
 * here.
 */
package app.bellavo.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

public class PlaybackEventListener implements NvsStreamingContext.PlaybackCallback {
    public final SingleClipFragment fragment;

    public PlaybackEventListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
        if (this.fragment.playStateCallback != null) {
            BellaVoActivity.CoverPlaybackCallback cb =
                    (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        if (this.fragment.playBarVisible) {
            this.fragment.handler.sendEmptyMessage(100);
        }
        if (this.fragment.playStateCallback != null) {
            BellaVoActivity.CoverPlaybackCallback cb =
                    (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
        }
    }
}
