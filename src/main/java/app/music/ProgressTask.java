/*
 * Runs on the Timer's background thread every 100 ms. While the player is actually playing, it
 * posts message 0 so that ProgressHandler does the UI work on its own thread.
 */
package app.music;

import android.media.MediaPlayer;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {

    public final MusicPlayer player;

    public ProgressTask(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            player.handler.sendEmptyMessage(0);
        }
    }
}
