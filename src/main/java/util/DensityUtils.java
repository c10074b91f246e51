/*
 * Groups static helpers used across the editors: display measures, time texts, timeline sizes and
 * scaling, a shared click debounce, and reading asset text and JSON. It also builds and searches
 * filter lists and wraps the telemetry envelope cache. The only shared state is lastClickTime,
 * which all isFastClick callers use together. buildFilterList and findFilterIndex work as a pair:
 * the index one returns is a position in the list the other built.
 */
package util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsVideoResolution;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.FilterItem;
import app.telemetry.PayloadTask;
import app.telemetry.EnvelopeFiles;
import app.timeline.FilterParams;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

/**
 * Sizes from the display, time texts, toasts and the asset lists of the editors.
 */
public class DensityUtils {
    /**
     * Updated only when a click is let through.
     */
    public static long lastClickTime;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.625 is 26.25, which
        // gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the platform resources; the result is 0 when the system does not
        // define it.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Microseconds as "mm:ss", or "hh:mm:ss" from one hour: 61,500,000 gives "01:01".
     */
    public static String formatTimeStamp(long us) {
        // Only whole seconds count: 3,725,000,000 microseconds is 3725 s, giving minutes 62 % 60 =
        // 2, seconds 5 and hours 1, so "01:02:05".
        int seconds = (int) (us / 1000000L);
        String text = TimeFormat.twoDigits(seconds / 60 % 60) + ":" + TimeFormat.twoDigits(seconds % 60);
        // Minutes are taken modulo 60 so that the hour is not counted twice.
        return seconds < 3600 ? text : TimeFormat.twoDigits(seconds / 3600) + ":" + text;
    }

    /**
     * The timeline size for a ratio code (1 16:9, 2 1:1, 4 9:16, 8 4:3, 16 3:4), 720 on the short
     * side; other codes give 16:9.
     */
    public static NvsVideoResolution getVideoResolution(int ratio) {
        NvsVideoResolution resolution = new NvsVideoResolution();
        // Ratio codes are compared exactly, so a combined mask such as 3 falls back to 1280 by
        // 720.
        int[] size = ratio == 2 ? new int[]{720, 720} : ratio == 4 ? new int[]{720, 1280}
                : ratio == 8 ? new int[]{960, 720} : ratio == 16 ? new int[]{720, 960} : new int[]{1280, 720};
        resolution.imageWidth = size[0];
        resolution.imageHeight = size[1];
        resolution.imagePAR = new NvsRational(1, 1);
        return resolution;
    }

    /**
     * The content size scaled to fit inside the box, or to cover it when fill is set.
     */
    public static NvsSize fitSize(NvsSize content, NvsSize box, boolean fill) {
        // Example: 1920x1080 into 720x720 gives scales 0.375 and about 0.667. Fitting takes 0.375
        // for 720x405, and filling takes 0.667 for 1280x720. The results are truncated.
        float scaleX = (float) box.width / content.width;
        float scaleY = (float) box.height / content.height;
        float scale = fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        return new NvsSize((int) (content.width * scale), (int) (content.height * scale));
    }

    /**
     * True unless one of this app's processes runs in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process whose name equals the package name is matched.
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True for a click within 500 ms of the last one that was let through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave the stored time alone, so taps at 0, 300 and 600 ms pass, fail and
        // pass.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Two nulls count as equal.
        return first == null ? second == null : first.equals(second);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static List<String> getRequiredPermissions() {
        // The list is fixed-size, so adding to it throws.
        return Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The text of a file under assets, or null when it cannot be read.
     */
    public static String readAssetText(Context context, String path) {
        // The stream closes on every path, and any read failure, including a missing file, gives
        // null.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static Object parseJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Reads a JSON array of {uuid, name, aspectRatio} under assets and copies name and aspect ratio
     * onto the listed assets with the same uuid. A missing or unreadable file changes nothing.
     */
    public static void readAssetInfo(Context context, List<NvAsset> assets, String path) {
        String text = readAssetText(context, path);
        // Nothing changes when either the text or the asset list is missing.
        if (text == null || assets == null) {
            return;
        }
        try {
            JSONArray infos = new JSONArray(text);
            for (int i = 0; i < infos.length(); i++) {
                // Every entry is matched against every asset. A malformed entry throws and stops
                // the loop, leaving earlier updates in place.
                JSONObject info = infos.getJSONObject(i);
                for (NvAsset asset : assets) {
                    if (info.optString("uuid").equals(asset.uuid)) {
                        // A missing key keeps the asset's current value.
                        asset.name = info.optString("name", asset.name);
                        asset.aspectRatio = info.optInt("aspectRatio", asset.aspectRatio);
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * The filter list of a filter view: a "none" item when withNone is set, the built-in filters
     * by name (mode 0), then, when withAssets is set, one item per asset (mode 2, by package id).
     */
    public static ArrayList<FilterItem> buildFilterList(Context context, List<NvAsset> assets, List<String> builtinNames,
                                                        boolean withNone, boolean withAssets) {
        ArrayList<FilterItem> items = new ArrayList<>();
        // The none item comes first, so with withNone the first built-in filter sits at index 1.
        if (withNone) {
            FilterItem none = new FilterItem();
            none.filterName = "";
            none.imageId = R.mipmap.no;
            items.add(none);
        }
        if (builtinNames != null) {
            for (String name : builtinNames) {
                FilterItem item = new FilterItem();
                item.filterName = name;
                item.title = name;
                items.add(item);
            }
        }
        if (withAssets && assets != null) {
            for (NvAsset asset : assets) {
                FilterItem item = new FilterItem();
                // findFilterIndex finds mode 2 items by package id.
                item.setMode(2);
                item.filterName = asset.name;
                item.title = asset.name;
                item.packageId = asset.uuid;
                item.imageUrl = asset.coverUrl;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The index of the item the params select (by name in mode 0, else by package id); 0, the
     * "none" item, when nothing matches.
     */
    public static int findFilterIndex(List<FilterItem> items, FilterParams params) {
        if (items == null || params == null || params.filterId == null) {
            // Missing input of any kind falls back to index 0.
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            // params.mode picks the field that is compared: with items [none, A, B] and mode 0,
            // filterId "B" gives 2.
            if (params.filterId.equals(params.mode == 0 ? item.filterName : item.packageId)) {
                return i;
            }
        }
        return 0;
    }
    public static void checkArgument(boolean condition) {
        // The exception carries no message.
        if (!condition) throw new IllegalArgumentException();
    }

    // The telemetry envelope cache's preferences.
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("envelope", Context.MODE_PRIVATE);
    }

    // The last time an app-scope envelope was cached; a task builds what came after it.
    public static long getBuildTime(Context context) {
        return EnvelopeFiles.getLastBuildTime(context);
    }

    // A new envelope of a scope is built only while none of that scope waits in the cache.
    public static boolean isUploadEnabled(Context context, PayloadTask.UploadScope scope) {
        return !EnvelopeFiles.hasFileOfType(context, scope);
    }

    // Caches header and content as one envelope, named "d_<time>_envelope" so that uploads go in
    // time order; returns the envelope, or null when it could not be written.
    public static JSONObject sendPayload(Context context, JSONObject header, JSONObject content) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("header", header).put("content", content);
        } catch (JSONException e) {
            // A failure while building the envelope gives null before anything is written.
            return null;
        }
        String name = "d_" + System.currentTimeMillis() + "_envelope";
        // A write status of 0 counts as success; the text is encoded with the platform's default
        // charset.
        return EnvelopeFiles.writeFile(context, name, envelope.toString().getBytes()) == 0 ? envelope : null;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
