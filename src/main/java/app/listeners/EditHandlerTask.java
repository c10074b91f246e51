/*
 * Timer task that posts message 110 to the edit activity's handler on each run, so the work
 * happens on the handler's thread rather than the timer thread.
 */
package app.listeners;

import java.util.TimerTask;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

public class EditHandlerTask extends TimerTask {
    public final DouVideoEditActivity activity;

    public EditHandlerTask(DouVideoEditActivity item) {
        this.activity = item;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(110);
    }
}
