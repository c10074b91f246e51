/*
 * Keeps the edit activity's play button image in step with the streaming engine. State 3 shows the
 * pause drawable and states 0 and 4 show the play drawable. The first-frame callback does nothing.
 */
package app.particle.listeners;

import android.widget.ImageButton;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class StreamingStateListener implements NvsStreamingContext.StreamingEngineCallback {
    public final ParticleEditActivity activity;

    public StreamingStateListener(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        NvsStreamingContext streamingContext = activity.streamingContext;
        // Only these three states change the button. Any other state keeps whichever image was
        // last set.
        switch (state) {
            case 3:
                activity.playButton.setBackgroundResource(R.drawable.particle_video_pause);
                break;
            case 0:
            case 4:
                activity.playButton.setBackgroundResource(R.drawable.particle_video_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {

    }
}
