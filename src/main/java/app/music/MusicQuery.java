/*
 * Holds the MediaStore query settings shared by the two audio loaders. These are the content URI,
 * the column lists whose positions the loaders read by index, the duration bounds and the
 * extension check that decides which rows become tracks.
 */
package app.music;

import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

public class MusicQuery {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");

    /**
     * The loaders read columns by position: 1 path, 2 MIME type, 5 duration, 6 size, 7 title, 8
     * artist. Reordering either array changes what they read.
     */
    public static final String[] audioProjection = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.ARTIST};

    public static final String[] fileProjection = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.ARTIST};

    public AppCompatActivity context;


    /**
     * In DurationFilterLoader, 0 means no upper bound, and minDuration is raised to at least 500.
     */
    public long maxDuration;
    public long minDuration;

    public MusicQuery(AppCompatActivity context) {
        this.maxDuration = 0;
        this.minDuration = 0;
        this.context = context;
    }

    public interface ResultListener {
    }


    /**
     * A case-insensitive suffix test. "Song.MP3" and "a.flac" pass, while "clip.wav" and a null or
     * empty path do not.
     */
    public final Boolean isAudioFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        if (path.toLowerCase().endsWith(".mp3") ||
                path.toLowerCase().endsWith(".m4a") ||
                path.toLowerCase().endsWith(".aac") ||
                path.toLowerCase().endsWith(".flac")) {
            return true;
        }

        return false;
    }
}
