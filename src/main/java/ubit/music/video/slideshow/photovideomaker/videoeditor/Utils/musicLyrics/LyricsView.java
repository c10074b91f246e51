/*
 * A vertical list of lyric lines that expects an LrcAdapter whose items are in ascending time.
 * scrollTo moves the adapter's highlight and the scroll position together.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lyrics.ui.LrcAdapter;

/**
 * The lyric line list; scrollTo(time, offset) highlights the line sung at that timeline time (the
 * last line starting at or before it) and scrolls it into view at offset pixels from the top.
 */
public class LyricsView extends RecyclerView {

    public LyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void scrollTo(long position, int offset) {
        LrcAdapter adapter = (LrcAdapter) getAdapter();
        int line = 0;
        // A linear scan that stops at the first line later than position, so items must be sorted
        // by time. Before the first line's time, or with no items, line stays 0.
        for (int i = 0; i < adapter.items.size() && adapter.items.get(i).time <= position; i++) {
            line = i;
        }
        // Only the old and new rows are rebound, and only when the line actually changes.
        if (line != adapter.selectedIndex) {
            adapter.notifyItemChanged(adapter.selectedIndex);
            adapter.selectedIndex = line;
            adapter.notifyItemChanged(line);
        }
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(line, offset);
    }
}
