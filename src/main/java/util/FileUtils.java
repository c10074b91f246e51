/*
 * Builds absolute paths for files the app saves. getFolderPath picks a folder by type and creates
 * it if it is missing, getFilePath joins a name onto that folder, and getTimeString supplies a
 * time stamp for unique names. Only the record type uses the app-specific external files folder;
 * every other type, output and cover included, shares one folder under the external storage root,
 * named by the app_name string.
 */
package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;

/**
 * The app's folders. Saved videos and covers go to the app folder, external storage/app_name,
 * which my creations lists; dubbing recordings go to the app's own files folder.
 */
public class FileUtils {
    public static final String outputFolder = "output";
    public static final String coverFolder = "cover";
    public static final String recordFolder = "record";

    /**
     * The folder for that kind of file, made if missing; null when it cannot be made.
     */
    public static String getFolderPath(String type) {
        Context context = MSApplication.appContext;
        // Type is compared only with recordFolder, so "output", "cover" or any unknown string all
        // give the same shared folder; getExternalFilesDir can return null when storage is
        // unavailable.
        File folder = recordFolder.equals(type) ? context.getExternalFilesDir(type)
                : new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        // isDirectory is tested first because mkdirs returns false for a folder that already
        // exists, which would otherwise read as failure.
        return folder != null && (folder.isDirectory() || folder.mkdirs()) ? folder.getAbsolutePath() : null;
    }

    public static String getFilePath(String folder, String name) {
        return new File(folder, name).getAbsolutePath();
    }

    /**
     * A name part from the current time, e.g. "20240131_235959_123".
     */
    public static String getTimeString() {
        // Locale.US keeps the digits ASCII on any device locale; two calls in the same millisecond
        // give the same string, so names built from it can collide.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
