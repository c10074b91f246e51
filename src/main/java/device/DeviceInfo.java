/*
 * Application-wide singleton that keeps only the application context. Its uploadTask acts in
 * process, where each call writes a new envelope file through EnvelopeFiles, named with the
 * current time. Two static helpers serve the ad code: reading the display's real metrics, and
 * setting a banner's unit before adding a view to a layout.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import app.telemetry.EnvelopeFiles;
import app.telemetry.PayloadTask;

import java.util.HashMap;
import java.util.Map;

import h5.AdRequest;
import h5.AdView;

import org.json.JSONObject;

/**
 * The SDK's device module. NetworkMonitor posts its uploadTask on Wi-Fi.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    private final Context context;

    public final PayloadTask uploadTask = new PayloadTask() {
        @Override
        public JSONObject buildPayload(long buildTime) {
            return null;
        }

        @Override
        public void flush(Object payload) {
        }

        // Caches an internal-scope ("i") envelope with this device's model and Android release.
        @Override
        public void process(Object data, int type) {
            Map<String, String> device = new HashMap<>();
            device.put("model", Build.MODEL);
            device.put("os_version", Build.VERSION.RELEASE);
            // The file name is i_<millis>_envelope, so it differs per call unless two calls fall
            // in the same millisecond.
            EnvelopeFiles.writeFile(context, "i_" + System.currentTimeMillis() + "_envelope",
                    new JSONObject(device).toString().getBytes());
        }
    };

    private DeviceInfo(Context context) {
        // Keeping the application context stops the singleton from holding on to the activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads cannot create two instances; the context given to any later call
     * is ignored.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /** The real size and density of the display (what the adaptive banners are sized from). */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, unlike getMetrics.
        display.getRealMetrics(metrics);
        return metrics;
    }

    /** Puts the banner with its unit into the layout; returns the request builder for it. */
    public static AdRequest.Builder getNativeAdd(AdView adView, String adUnitId, ViewGroup layout, AdView child) {
        // Only sets the unit and attaches the view; the returned builder is empty and no ad is
        // requested here.
        adView.setAdUnitId(adUnitId);
        layout.addView(child);
        return new AdRequest.Builder();
    }
}
