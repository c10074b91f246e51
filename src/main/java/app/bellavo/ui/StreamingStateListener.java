/*
 * Reacts to the streaming engine's state for the fragment: state 3 shows the pause icon and any
 * other state shows the play icon. Both callbacks also need a play-state callback on the fragment;
 * when it is null they throw a NullPointerException. One must therefore be set before the engine
 * presents its first frame or reports a state change.
 */
package app.bellavo.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

public class StreamingStateListener implements NvsStreamingContext.StreamingEngineCallback {
    public final SingleClipFragment fragment;

    public StreamingStateListener(SingleClipFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {
        BellaVoActivity.CoverPlaybackCallback cb =
                (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
        if (cb == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        if (state == 3) {
            this.fragment.playImage.setImageResource(R.drawable.particle_pause);
        } else {
            this.fragment.playImage.setImageResource(R.drawable.particle_play);
        }
        BellaVoActivity.CoverPlaybackCallback cb =
                (BellaVoActivity.CoverPlaybackCallback) this.fragment.playStateCallback;
        if (cb == null) {
            throw new NullPointerException();
        }
    }
}
