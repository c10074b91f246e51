/*
 * Media player callback that waits for preparation to finish, then starts playback in the share
 * screen's video view and moves focus to that view.
 */
package app.share.listeners;

import android.media.MediaPlayer;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final ShareActivity activity;

    public VideoPreparedListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer it)
    {
        activity.videoView.start();
        activity.videoView.requestFocus();
    }
}
