/*
 * When timeline scrolling stops, reads the activity timeline's current position and scrolls the
 * lyrics view to it, so the lyrics follow the seek.
 */
package app.lyrics.ui;

import app.edit.listeners.PlaybackController;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics.MusicLyricsActivity;

public class LyricsPositionCallback implements PlaybackController.OnScrollStopListener {

    public final MusicLyricsActivity activity;

    public LyricsPositionCallback(MusicLyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStop() {
        long position = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        activity.lyricsView.scrollTo(position, 0);
    }
}
