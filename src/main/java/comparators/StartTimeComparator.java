/*
 * Descending by startTime, because the arguments are swapped: starts of 1000 and 3000 sort as
 * 3000, then 1000.
 */
package comparators;

import java.util.Comparator;

import audio.MusicItem;

/** Latest start first, so the first segment ending before a point is the closest one. */
public class StartTimeComparator implements Comparator<MusicItem> {
    @Override
    public int compare(MusicItem first, MusicItem second) {
        return Long.compare(second.startTime, first.startTime);
    }
}
