/*
 * Reacts to the streaming context's playback callbacks for the edit activity. Only the end of the
 * timeline is handled, by sending message 2 to the activity's handler; stop and preloading events
 * do nothing.
 */
package app.particle.listeners;

import android.os.Message;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class PlaybackListener implements NvsStreamingContext.PlaybackCallback {
    public final ParticleEditActivity activity;

    public PlaybackListener(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {

    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        // A new thread posts a Runnable to the handler, so the message is built and sent on the
        // handler's thread. A fresh Message object is created instead of taking one from the pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 2;
                        activity.handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {

    }
}
