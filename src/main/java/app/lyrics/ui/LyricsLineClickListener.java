/*
 * On a lyrics line click, records the line as selectedLine, redraws the lyrics, then restarts
 * playback of the whole timeline.
 */
package app.lyrics.ui;

import android.view.View;

import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics.MusicLyricsActivity;

public class LyricsLineClickListener implements ItemClickCallback {

    public final MusicLyricsActivity activity;

    public LyricsLineClickListener(MusicLyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.selectedLine = position;
        // The redraw runs after selectedLine is set, so it shows the newly chosen line.
        activity.refreshLyrics();

        // play from the start to the end of the timeline
        activity.streamingContext.playbackTimeline(activity.timeline, 0L, -1L, 1, true, 0);
    }
}
