/*
 * Holds one media entry as plain public fields, set through the constructors or directly. The
 * eight-argument constructor delegates to the seven-argument one and then sets duration, which the
 * shorter one leaves at 0. No constructor sets index. getDate formats dateMillis with a pattern
 * read from the string resources through the application context.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;

/**
 * One picked or pickable image (type 2) or video (type 1) of the media grids; dateMillis is the
 * date added in milliseconds.
 */
public class MediaItem {
    public int id;
    public int type;
    public String path;
    public String thumbPath;
    public long duration;
    public long dateMillis;
    public String name;
    public boolean selected;
    public int index;

    public MediaItem() {
    }

    public MediaItem(int id, int type, String path, String thumbPath, long duration, long dateMillis, String name, boolean selected) {
        this(id, type, path, thumbPath, dateMillis, name, selected);
        this.duration = duration;
    }

    public MediaItem(int id, int type, String path, String thumbPath, long dateMillis, String name, boolean selected) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.thumbPath = thumbPath;
        this.dateMillis = dateMillis;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return String.valueOf(id);
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        String pattern = MSApplication.appContext.getResources().getString(R.string.yearMonthDate);
        // A new SimpleDateFormat is built on each call and uses the default locale and time zone,
        // so the same item can show a different date in another zone.
        return new SimpleDateFormat(pattern).format(new Date(dateMillis));
    }
}
