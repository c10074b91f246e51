/*
 * Static state shared across the telemetry code: the context, plus a map from module key to
 * PayloadTask. keyFor turns a message type into a key.
 */
package app.telemetry;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's process-wide context and the PayloadTask registered under each module key.
 */
public class SdkContext {
    public static Context context;

    public static HashMap<String, PayloadTask> callbacks;

    // Message types from 0x8000 on belong to the internal module, the others to analytics.
    public static String keyFor(int msgType) {
        return msgType >= 0x8000 ? "internal" : "analytics";
    }

    public static PayloadTask getCallback(String key) {
        // Returns null both when no map has been set and when the key has no task.
        return callbacks == null ? null : callbacks.get(key);
    }
}
