/*
 * A Robolectric shadow of MediaScannerConnection whose scanFile reports completion at once, on the
 * caller's thread.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The media scanner for tests: each scan completes at once with a media-store URI for the file. */
@Implements(MediaScannerConnection.class)
public class CompletingScanner {
    public static Uri scanned(String path) {
        // Tests call this to get the URI the scanner reported. The id is the low 16 bits of the
        // path's hashCode, from 0 to 65535, so different paths may share an id.
        return Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), String.valueOf(path.hashCode() & 0xffff));
    }

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        // Only the first path is reported, and the callback must not be null.
        callback.onScanCompleted(paths[0], scanned(paths[0]));
    }
}
