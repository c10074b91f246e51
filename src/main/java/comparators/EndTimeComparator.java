/*
 * Ascending by endTime; Long.compare avoids the overflow of subtracting two long values and
 * casting the difference to int.
 */
package comparators;

import java.util.Comparator;

import audio.MusicItem;

/** Earliest end first, so the first segment starting after a point is the closest one. */
public class EndTimeComparator implements Comparator<MusicItem> {
    @Override
    public int compare(MusicItem first, MusicItem second) {
        return Long.compare(first.endTime, second.endTime);
    }
}
