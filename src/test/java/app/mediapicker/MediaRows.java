/*
 * Serves MediaStore-style queries from an in-memory SQLite database, so picker code can read media
 * rows in Robolectric tests. install registers the provider under the authority "media". add
 * writes a row, and normally an empty file, that later queries return. query picks the table from
 * the URI path.
 */
package app.mediapicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test MediaStore: an in-memory table per media path (external/images/media, external/video/media). */
public class MediaRows extends ContentProvider {
    /**
     * Created in onCreate, so install must run before add.
     */
    SQLiteDatabase db;

    public static MediaRows install() {
        return Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts as long as this provider.
        db = SQLiteDatabase.create(null);
        for (String t : new String[] {"images", "video"}) {
            db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER,"
                    + " duration INTEGER, _size INTEGER, _display_name TEXT, date_modified INTEGER)");
        }
        return true;
    }

    /** Adds a row of the given kind ("images"/"video"); with a real file unless missing. */
    public File add(String table, String name, long dateAddedSeconds, boolean missing) throws Exception {
        // Files live in the application's cache folder, so two rows with the same name share one
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (!missing) {
            // An empty file is enough for a check that the file exists. When missing is true no
            // file is made, and the row points to a path that does not exist.
            new FileOutputStream(file).close();
        }
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("date_added", dateAddedSeconds);
        // Every row gets the same duration and size; date_modified is never set and stays null.
        v.put("duration", 3000);
        v.put("_size", 2048);
        v.put("_display_name", name);
        db.insert(table, null, v);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The second path segment names the table: a path external/video/media has the segments
        // external, video and media, so the query reads the video table. Grouping arguments are
        // null and the sort order is passed through.
        return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sort);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the given URI with the new row id appended; db.insert returns -1 on failure, and
        // that value would be appended instead.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getPathSegments().get(1), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
