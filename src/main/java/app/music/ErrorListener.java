/*
 * Shows a short play-error toast whenever the MediaPlayer reports an error, using the context held
 * by MusicPlayer.
 */
package app.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class ErrorListener implements MediaPlayer.OnErrorListener {

    public final MusicPlayer player;

    public ErrorListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Context context = player.context;
        Toast.makeText(context, context.getString(R.string.play_error), Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true;
    }
}
