package app.media2;

import java.util.Comparator;
import java.util.Date;

import app.media.MediaItem;

/**
 * Orders MediaItem by dateMillis, largest first. Other types throw ClassCastException.
 */
public final class DateDescComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        MediaItem item1 = (MediaItem) o1;
        MediaItem item2 = (MediaItem) o2;
        Date date1 = new Date(item1.dateMillis);
        Date date2 = new Date(item2.dateMillis);
        // Reversed comparison: 200 sorts before 100.
        return date2.compareTo(date1);
    }
}
