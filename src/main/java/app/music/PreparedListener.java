/*
 * When MediaPlayer finishes preparing, marks the current track prepared, which play() requires,
 * and seeks to the trim start. Playback starts only when autoPlay is set and the app is in the
 * foreground.
 */
package app.music;

import android.media.MediaPlayer;

import util.DensityUtils;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicPlayer player;
    public final boolean autoPlay;

    public PreparedListener(MusicPlayer player, boolean autoPlay) {
        this.player = player;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (player.track != null) {
            player.track.prepared = true;
            // trimStart is in microseconds and seekTo takes milliseconds, so 1,500,000 becomes
            // 1,500.
            player.mediaPlayer.seekTo((int) (player.track.trimStart / 1000));
        }

        if (!DensityUtils.isAppInBackground(player.context) && autoPlay) {
            player.play();
        }
    }
}
