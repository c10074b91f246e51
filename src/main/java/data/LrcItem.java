/*
 * Plain mutable holder with no checks; its fields start at 0 and null.
 */
package data;

/**
 * One lyric line: its start time on the timeline (µs), its text (name) and the row icon.
 */
public class LrcItem {
    public int icon;
    public String name;
    public long time;
}
