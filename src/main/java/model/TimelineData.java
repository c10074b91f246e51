/*
 * getInstance creates the single instance on its first call and returns that same one afterwards;
 * musicPath stays null until a caller sets it.
 */
package model;

/** The edit session's timeline data: the path of the current theme's music, if it has one. */
public class TimelineData {
    static TimelineData instance;
    public String musicPath;

    public static TimelineData getInstance() {
        if (instance == null) {
            instance = new TimelineData();
        }
        return instance;
    }
}
