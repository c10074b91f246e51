package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.telemetry.EnvelopeFiles;
import app.telemetry.PayloadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small checks and conversions shared by the app.
 */
public final class DensityUtils {
    public static void checkArgument(boolean condition) {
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
            return null;
        }
        String name = "d_" + System.currentTimeMillis() + "_envelope";
        return EnvelopeFiles.writeFile(context, name, envelope.toString().getBytes()) == 0 ? envelope : null;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
