package sequence;

import android.view.View;

/**
 * One span drawn on a track row: its view, its left margin in pixels and its times in µs.
 */
public class MusicItem {
    public View itemView;
    public int leftMargin;
    public long startTime;
    public long endTime;
}
