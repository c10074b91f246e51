package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import util.DensityUtils;
import errors.ErrorReporter;
import report.ReportStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers for the envelope cache directory. Listing, writing and deleting files share fileLock.
 * Preference reads and writes share prefsLock, so the two kinds of work never block each other.
 */
public class EnvelopeFiles {

    /**
     * Set lazily by getCacheDir and never reset here, so the first context's files directory is
     * used for the rest of the process.
     */
    public static String cacheDirPath;

    public static Object prefsLock = new Object();

    public static Object fileLock = new Object();

    /**
     * Write payload bytes to a new file in the cache directory.
     *
     * <p>If the file name starts with "a" (the app scope prefix), the current
     * time is saved as the last successful build time after the write completes.</p>
     *
     * @param context Application context
     * @param fileName Name of the file inside the cache directory
     * @param data Byte array to write
     * @return 0 on success, 101 on failure
     */
    public static int writeFile(Context context, String fileName, byte[] data) {
        // A null payload fails with 101 before any file is created or any lock is taken.
        if (data == null) {
            return 101;
        }

        // getCacheDir also creates the directory, so the stream can open even on first use. An
        // existing file with the same name is overwritten.
        File output = new File(getCacheDir(context) + "/" + fileName);

        synchronized (fileLock) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(output);
                fos.write(data);
                fos.close();

                // Result unused; called for its side effects
                ReportStore.getInstance(context);

                // Record build time for the "app" scope
                boolean isAppScope = !TextUtils.isEmpty(fileName)
                        && fileName.startsWith("a");
                // The name prefix "a" marks the app scope, the same prefix hasFileOfType uses for
                // U_APP. The build time is stored only after the bytes are written without an
                // exception.
                if (isAppScope) {
                    saveBuildTime(context);
                }

                return 0;
            } catch (IOException e) {
                ErrorReporter.report(context, e);
                return 101;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
            }
        }
    }

    /**
     * Delete the given file if it exists.
     *
     * @param file File to delete
     * @return true if successful or file did not exist
     */
    public static boolean deleteFile(File file) {
        // A null or missing file counts as deleted. An exception is reported and also gives true,
        // so false comes only from a delete() that returns false.
        Context context = SdkContext.context;
        synchronized (fileLock) {
            try {
                if (file == null) {
                    return true;
                }
                if (file.exists()) {
                    return file.delete();
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
            return true;
        }
    }

    /**
     * Read the entire contents of a file into a byte array.
     *
     * @param path Absolute file path
     * @return Byte array content
     * @throws IOException on read failure
     */
    public static byte[] readFile(String path) throws IOException {
        Context context = SdkContext.context;
        synchronized (fileLock) {
            RandomAccessFile raf = null;
            FileChannel channel = null;
            try {
                raf = new RandomAccessFile(path, "r");
                channel = raf.getChannel();

                // The whole file is mapped read-only in one piece and loaded before it is copied.
                MappedByteBuffer buffer = channel.map(
                        FileChannel.MapMode.READ_ONLY, 0, channel.size());
                buffer.load();

                boolean loaded = buffer.isLoaded();
                System.out.println(loaded);

                byte[] result = new byte[(int) channel.size()];
                // For an empty file nothing is copied and a zero-length array is returned.
                if (buffer.remaining() > 0) {
                    buffer.get(result, 0, buffer.remaining());
                }
                return result;
            } catch (IOException e) {
                ErrorReporter.report(context, e);
                // The exception is reported and then rethrown, so callers still see the failure.
                throw e;
            } finally {
                try {
                    channel.close();
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
            }
        }
    }

    /**
     * Return the part of a file name between its first and second '_'.
     *
     * @param fileName File name
     * @return The segment, or empty string on failure
     */
    public static String parseSegment(String fileName) {
        Context context = SdkContext.context;
        if (!TextUtils.isEmpty(fileName)) {
            // For "a_1500_x", start is 2 and end is 6, giving "1500". With one '_' or none, end is
            // -1, substring throws and "" is returned.
            int start = fileName.indexOf('_') + 1;
            int end = fileName.indexOf('_', start);

            try {
                return fileName.substring(start, end);
            } catch (IndexOutOfBoundsException e) {
                ErrorReporter.report(context, e);
            }
        }
        return "";
    }

    /**
     * Count the number of files in the cache directory.
     *
     * @param context Application context
     * @return File count, or 0 if directory is empty or unavailable
     */
    public static int countFiles(Context context) {
        // A null context, a missing directory or any exception all count as zero files.
        if (context != null) {
            try {
                File dir = new File(getCacheDir(context));
                synchronized (fileLock) {
                    if (dir.isDirectory()) {
                        String[] names = dir.list();
                        if (names != null) {
                            return names.length;
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
        return 0;
    }

    /**
     * Get the timestamp of the last successful build.
     *
     * @param context Application context
     * @return Last build time in milliseconds
     */
    public static long getLastBuildTime(Context context) {
        synchronized (prefsLock) {
            // Returns 0 until saveBuildTime has run at least once.
            return DensityUtils.getPrefs(context)
                    .getLong("last_successful_build_time", 0L);
        }
    }

    /**
     * Get the oldest file in the cache directory (by the numeric segment of its file name).
     *
     * @param context Application context
     * @return The oldest File, or null if no files exist
     */
    public static File getOldestFile(Context context) {
        if (context == null) {
            return null;
        }

        File dir = new File(getCacheDir(context));
        // Listing and sorting happen under fileLock, so writers cannot add or remove files during
        // the sort.
        synchronized (fileLock) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return null;
            }

            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File f1 = (File) o1;
                    File f2 = (File) o2;

                    String seg1 = parseSegment(f1.getName());
                    String seg2 = parseSegment(f2.getName());

                    boolean empty1 = TextUtils.isEmpty(seg1);
                    boolean empty2 = TextUtils.isEmpty(seg2);

                    // A name with no segment sorts after every name that has one.
                    if (empty1 || empty2) {
                        return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
                    }

                    try {
                        long time1 = Long.valueOf(seg1);
                        long time2 = Long.valueOf(seg2);
                        // Files sort ascending by their numeric segment, so 1500 comes before
                        // 1600.
                        long diff = time1 - time2;

                        if (diff <= 0) {
                            return diff != 0 ? -1 : 0;
                        }
                        return 1;
                    } catch (NumberFormatException e) {
                        ErrorReporter.report(context, e);
                        return 1;
                    }
                }
            });

            // After the sort, index 0 holds the smallest segment value.
            return files[0];
        }
    }

    /**
     * Get the current process name.
     *
     * @param context Application context
     * @return Process name string (may be empty)
     */
    public static String getCurrentProcessName(Context context) {
        // This empty string is returned when no entry matches this pid or the lookup throws.
        String processName = "";

        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            if (am != null) {
                List processes = am.getRunningAppProcesses();
                if (processes != null && processes.size() > 0) {
                    Iterator it = processes.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info =
                                (ActivityManager.RunningAppProcessInfo) it.next();
                        if (info.pid == pid) {
                            // The process name comes from the running-process entry whose pid
                            // matches this one.
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context.getApplicationContext(), t);
        }

        return processName;
    }

    /**
     * Trim old files from the cache directory, keeping only the most
     * recent 100 files.
     *
     * @param context Application context
     */
    public static void trimOldFiles(Context context) {
        File dir = new File(getCacheDir(context));
        synchronized (fileLock) {
            File[] files = dir.listFiles();
            // Trimming happens only above 100 files. With 100 or fewer, nothing is sorted or
            // deleted.
            if (files == null || files.length <= 100) {
                return;
            }

            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File f1 = (File) o1;
                    File f2 = (File) o2;

                    String seg1 = parseSegment(f1.getName());
                    String seg2 = parseSegment(f2.getName());

                    boolean empty1 = TextUtils.isEmpty(seg1);
                    boolean empty2 = TextUtils.isEmpty(seg2);

                    if (empty1 || empty2) {
                        return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
                    }

                    try {
                        long time1 = Long.valueOf(seg1);
                        long time2 = Long.valueOf(seg2);
                        long diff = time1 - time2;

                        if (diff <= 0) {
                            return diff != 0 ? -1 : 0;
                        }
                        return 1;
                    } catch (NumberFormatException e) {
                        ErrorReporter.report(context, e);
                        return 1;
                    }
                }
            });

            // With 130 files, indices 0 to 29 (the 30 smallest segments) are deleted and the last
            // 100 are kept. delete() results are ignored, and an exception stops the loop.
            if (files.length > 100) {
                try {
                    for (int i = 0; i < files.length - 100; i++) {
                        files[i].delete();
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
            }
        }
    }

    /**
     * Check whether the network is currently connected.
     *
     * @param context Application context
     * @return true if network is available
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            // Without ACCESS_NETWORK_STATE the result is false and no lookup is attempted.
            boolean hasPermission = hasPermission(context,
                    "android.permission.ACCESS_NETWORK_STATE");

            if (hasPermission) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        // A network that is still connecting counts as connected.
                        return info.isConnectedOrConnecting();
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context.getApplicationContext(), t);
        }
        return false;
    }

    /**
     * Check whether there is a file of the given scope type in the cache directory.
     *
     * @param context Application context
     * @param scope Upload scope (U_APP, U_DPLUS, or U_INTERNAL)
     * @return true if a matching file exists
     */
    public static boolean hasFileOfType(Context context,
                                         PayloadTask.UploadScope scope) {
        // U_DPLUS maps to "d" and U_INTERNAL to "i". U_APP, and also null, keep "a".
        String prefix = "a";

        if (scope == PayloadTask.UploadScope.U_DPLUS) {
            prefix = "d";
        } else if (scope == PayloadTask.UploadScope.U_INTERNAL) {
            prefix = "i";
        }

        File dir = new File(getCacheDir(context));
        synchronized (fileLock) {
            try {
                File[] files = dir.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        // Only the leading character is compared, and the first match ends the
                        // scan.
                        if (files[i].getName().startsWith(prefix)) {
                            return true;
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
        return false;
    }

    /**
     * Check whether a specific permission has been granted.
     *
     * Uses Context.checkSelfPermission on Android M+ via reflection.
     *
     * @param context Application context
     * @param permission Permission string to check
     * @return true if the permission is granted
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;

        if (context != null) {
            Context appContext = context.getApplicationContext();
            // Below API 23 the package manager answers. From 23 on, checkSelfPermission is looked
            // up by reflection and invoked on the context as passed. Any failure gives false.
            if (Build.VERSION.SDK_INT < 23) {
                try {
                    return appContext.getPackageManager()
                            .checkPermission(permission, appContext.getPackageName())
                            == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable t) {
                    ErrorReporter.report(appContext, t);
                }
            } else {
                try {
                    Class clazz = Class.forName("android.content.Context");
                    Method method = clazz.getMethod("checkSelfPermission",
                            new Class[]{String.class});
                    int result = ((Integer) method.invoke(context,
                            new Object[]{permission})).intValue();
                    return result == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable t) {
                    ErrorReporter.report(appContext, t);
                }
            }
        }
        return granted;
    }

    /**
     * Get the current process name using a simplified lookup.
     *
     * Unlike getCurrentProcessName, this version replaces ':' with '_' in
     * the process name and returns "envelope" when no matching process is found.
     *
     * @param context Application context
     * @return Process name with ':' replaced by '_', or "envelope"
     */
    public static String getProcessName(Context context) {
        // context must not be null, because this lookup runs outside any try.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            List processes = am.getRunningAppProcesses();
            if (processes == null) {
                return "envelope";
            }

            if (processes.size() == 0) {
                return "envelope";
            }

            try {
                Iterator it = processes.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info =
                            (ActivityManager.RunningAppProcessInfo) it.next();
                    if (info.pid == android.os.Process.myPid()) {
                        // A secondary process such as "pkg:remote" becomes "pkg_remote", which
                        // migrateFiles uses as part of a directory name.
                        return info.processName.replace(':', '_');
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
        // migrateFiles treats "envelope" as meaning there is nothing to migrate.
        return "envelope";
    }

    /**
     * Move files from the hidden process-specific directory
     * (".{processName}" under the files directory) into the global
     * cache directory, then delete that directory.
     *
     * @param context Application context
     */
    public static void migrateFiles(Context context) {
        if (context == null) {
            return;
        }

        try {
            String processName = getProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                return;
            }

            // The fallback name means this process was not identified, so there is no per-process
            // folder to look for.
            boolean isDefaultFolder = processName.equals("envelope");
            if (isDefaultFolder) {
                return;
            }

            // For process "pkg_remote" this is "<filesDir>/.pkg_remote".
            String sourceDirPath = context.getFilesDir().getAbsolutePath()
                    + "/." + processName;
            File sourceDir = new File(sourceDirPath);

            if (!sourceDir.exists()) {
                return;
            }

            File[] files = sourceDir.listFiles();
            // An empty source directory is removed, and nothing is moved.
            if (files == null || files.length == 0) {
                try {
                    if (sourceDir.isDirectory()) {
                        sourceDir.delete();
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
                return;
            }

            try {
                String targetDir = getCacheDir(context);
                for (int i = 0; i < files.length; i++) {
                    File outFile = new File(targetDir + "/" + files[i].getName());
                    // Files keep their names, so the scope prefix and the sort segment survive the
                    // move. renameTo results are ignored.
                    files[i].renameTo(outFile);
                }

                // delete() removes only an empty directory, so the folder stays if any file failed
                // to move.
                if (sourceDir.isDirectory()) {
                    sourceDir.delete();
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }

    /**
     * Get the global cache directory path, creating it if it does not exist.
     *
     * @param context Application context
     * @return Cache directory path
     */
    public static String getCacheDir(Context context) {
        // Runs under fileLock so that concurrent first calls agree on one path and one mkdir.
        synchronized (fileLock) {
            try {
                if (cacheDirPath == null) {
                    cacheDirPath = context.getFilesDir().getAbsolutePath()
                            + "/.envelope";
                }

                File dir = new File(cacheDirPath);
                if (!dir.exists()) {
                    // Only the last path level is created.
                    dir.mkdir();
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
            // Still null if the first call failed before the path was set.
            return cacheDirPath;
        }
    }

    /**
     * Save the current time as the last successful build time.
     *
     * @param context Application context
     */
    public static void saveBuildTime(Context context) {
        synchronized (prefsLock) {
            SharedPreferences prefs = DensityUtils.getPrefs(context);
            long now = System.currentTimeMillis();
            // commit() writes synchronously, so the value is stored before writeFile returns 0.
            prefs.edit().putLong("last_successful_build_time", now).commit();
        }
    }
}
