package app.music;

import android.media.MediaPlayer;

import util.DensityUtils;

/**
 * Handles the end of playback: rewinds to the clip start and replays. Track positions are in
 * microseconds; MediaPlayer seeks in milliseconds.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicPlayer player;

    public PlaybackCompletionListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //播放结束时，自动播放选中的音乐
        if (player.track != null) {
            // Microseconds to milliseconds, e.g. 2,500,000 becomes 2500. Values past the int range
            // wrap when cast.
            int startPosition = (int) (player.track.trimStart / 1000);
            if (startPosition > 0) {
                player.mediaPlayer.seekTo(startPosition);
            }

            // Replays only when the track is prepared and the app is not in the background.
            if (player.track.prepared && !DensityUtils.isAppInBackground(player.context)) {
                player.play();
            }
        }
    }
}
