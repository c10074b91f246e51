/*
 * Timer task that sends empty message 3 to the edit activity's handler on each run, so the
 * periodic work runs on the handler's thread and not on the timer thread.
 */
package app.particle.listeners;

import java.util.TimerTask;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class PositionRefreshTask extends TimerTask {
    public final ParticleEditActivity activity;

    public PositionRefreshTask(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
