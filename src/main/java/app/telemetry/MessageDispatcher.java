/*
 * Runs one background HandlerThread that executes registered PayloadTask callbacks and also builds
 * and sends an analytics envelope. postTask registers a task under the key for its message type,
 * starts the thread when needed, creates the NetworkMonitor once after migrating leftover files,
 * and queues a MSG_DISPATCH message carrying the type and data. The worker's handler looks the
 * task up again by key and calls process on it. Message 769, which NetworkMonitor posts when no
 * files remain to upload, builds a payload, merges it into a header/content envelope and sends it.
 * MSG_QUIT tears down the thread, handler and monitor so that the next postTask rebuilds them, and
 * all of this state lives in static fields shared with NetworkMonitor and SdkContext.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import util.DensityUtils;
import errors.ErrorReporter;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MessageDispatcher {

    /**
     * What-codes handled by the worker handler. 769 is matched by its literal value in the switch,
     * and postTask passes MSG_UPLOAD as a task type in arg1 rather than as a what-code.
     */
    public static final int MSG_DISPATCH = 768;

    public static final int MSG_BUILD_AND_SEND = 769;

    public static final int MSG_QUIT = 770;

    public static final int MSG_UPLOAD = 32774;

    /**
     * Created together with dispatchThread in startWorkerThread and cleared by MSG_QUIT. postTask
     * treats either of the two being null as a reason to start the thread again.
     */
    public static Handler dispatchHandler;

    /**
     * Serializes the one-time file migration and the creation of networkMonitor that follows it.
     */
    public static Object monitorLock = new Object();

    public static HandlerThread dispatchThread;

    /**
     * Non-null once the monitor has been built. postTask uses it as the sign that migration and
     * monitoring have started, and MSG_QUIT tears down only when it is set.
     */
    public static NetworkMonitor networkMonitor;

    /**
     * Merge two JSONObjects under a given key.
     *
     * If the existing entry at `key` is a JSONObject, all entries from
     * `additions` are added into it. The original target is returned
     * (with the modification in-place).
     *
     * @param original Original JSONObject
     * @param additions Additional JSONObject to merge in
     * @param key Target key to put the additional content under
     * @return The modified original JSONObject
     */
    public static JSONObject mergeJson(JSONObject original, JSONObject additions, String key) {
        Context context = SdkContext.context;

        try {
            if (original != null && additions != null) {
                // Merging happens only when key already maps to a JSONObject. A missing or
                // non-object value leaves original untouched, so callers must create the nested
                // object first, as case 769 does.
                boolean hasNested = original.opt(key) != null;
                if (hasNested && original.opt(key) instanceof JSONObject) {
                    JSONObject nestedObj = (JSONObject) original.opt(key);

                    Iterator keys = additions.keys();
                    while (keys.hasNext()) {
                        Object obj = keys.next();
                        if (obj != null && obj instanceof String) {
                            String keyStr = (String) obj;
                            // Null values are skipped, and keys that already exist in the nested
                            // object are overwritten by put. For example, original
                            // {"header":{"a":1}} merged with additions {"a":2,"b":3} under
                            // "header" becomes {"header":{"a":2,"b":3}}.
                            if (additions.opt(keyStr) != null) {
                                try {
                                    nestedObj.put(keyStr, additions.opt(keyStr));
                                } catch (Exception e) {
                                    ErrorReporter.report(context, e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }

        // Returns the same instance it was given, even after an error, so callers may ignore the
        // result.
        return original;
    }

    /**
     * Post a task to the dispatch thread for processing.
     *
     * It first initializes the context and callbacks map if needed and
     * registers the task (only from the main process), then starts the
     * worker thread and sends a MSG_DISPATCH message.
     *
     * @param context Application context
     * @param msgType Task type, used as callback key and passed as arg1
     * @param task PayloadTask implementation to execute
     * @param data Additional data to pass to the task
     */
    public static void postTask(Context context, int msgType, PayloadTask task, Object data) {
        // A null context or task makes this a no-op: nothing is registered or queued.
        if (context == null || task == null) {
            return;
        }

        Context appContext = context.getApplicationContext();

        // The first caller sets the process-wide application context and the callback map that
        // every later lookup uses.
        if (SdkContext.context == null) {
            SdkContext.context = appContext.getApplicationContext();
        }

        if (SdkContext.callbacks == null) {
            SdkContext.callbacks = new HashMap();
        }

        boolean shouldRegister = false;
        String key = SdkContext.keyFor(msgType);

        // A new key is registered only in the main process, whose name equals the package name, so
        // a first call from another process returns without queuing anything. Once a key is
        // present, later tasks for that type are not stored, but they still trigger a dispatch to
        // the task that was stored first.
        if (!SdkContext.callbacks.containsKey(key)) {
            String processName = EnvelopeFiles.getCurrentProcessName(
                    SdkContext.context.getApplicationContext());
            if (SdkContext.context.getPackageName().equals(processName)) {
                SdkContext.callbacks.put(key, task);
                shouldRegister = true;
            }
        } else {
            shouldRegister = true;
        }

        if (!shouldRegister) {
            return;
        }

        // Either static having been cleared, for example by MSG_QUIT, starts a fresh thread.
        if (dispatchThread == null || dispatchHandler == null) {
            startWorkerThread();
        }

        try {
            if (dispatchHandler != null) {
                // Migration runs before the monitor exists, so files moved out of a per-process
                // folder are already in the cache directory when the watcher and upload handler
                // start.
                if (networkMonitor == null) {
                    synchronized (monitorLock) {
                        EnvelopeFiles.migrateFiles(context);
                        networkMonitor = new NetworkMonitor(context, dispatchHandler);
                    }
                }

                // Only the type and data travel with the message. The handler resolves the task
                // from SdkContext again when the message is handled.
                Message msg = dispatchHandler.obtainMessage();
                msg.what = MSG_DISPATCH;
                msg.arg1 = msgType;
                msg.obj = data;
                dispatchHandler.sendMessage(msg);
            }
        } catch (Throwable t) {
            ErrorReporter.report(SdkContext.context, t);
        }
    }

    /**
     * Start the worker thread and initialize the dispatch handler.
     * Thread-synchronized to avoid multiple initializations.
     */
    public static synchronized void startWorkerThread() {
        // Shares the class lock with hasPendingMessage.
        try {
            // If the thread exists but the handler is null, nothing is created, because the
            // handler is built only inside this branch.
            if (dispatchThread == null) {
                dispatchThread = new HandlerThread("work_thread");
                dispatchThread.start();

                if (dispatchHandler == null) {
                    dispatchHandler = new Handler(dispatchThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // A message whose key has no registered task is dropped silently.
                                case MSG_DISPATCH: {
                                    int msgType = msg.arg1;
                                    Object data = msg.obj;
                                    String key = SdkContext.keyFor(msgType);
                                    PayloadTask task = SdkContext.getCallback(key);
                                    if (task != null) {
                                        Integer.toHexString(msgType);
                                        task.process(data, msgType);
                                    }
                                    break;
                                }

                                // Posted with a delay by NetworkMonitor once its upload queue is
                                // empty. It uses the task registered under "analytics" together
                                // with the stored build time.
                                case 769: {
                                    Context context = SdkContext.context;
                                    if (context != null) {
                                        long buildTime = DensityUtils.getBuildTime(context);
                                        PayloadTask task = SdkContext.getCallback("analytics");

                                        try {
                                            JSONObject payload = null;
                                            int payloadSize = 0;

                                            // The payload is built only when uploads are enabled
                                            // for the U_DPLUS scope and an analytics task exists.
                                            // Otherwise payload stays null and nothing is sent.
                                            boolean uploadEnabled = DensityUtils.isUploadEnabled(
                                                    context, PayloadTask.UploadScope.U_DPLUS);
                                            if (uploadEnabled && task != null) {
                                                payload = task.buildPayload(buildTime);
                                                if (payload != null) {
                                                    payloadSize = payload.toString().getBytes().length;
                                                }
                                            }

                                            if (payload != null) {
                                                // The envelope starts with empty header and content
                                                // objects so that mergeJson has nested objects to
                                                // copy into.
                                                JSONObject envelope = new JSONObject();

                                                try {
                                                    envelope.put("header", new JSONObject());
                                                    envelope.put("content", new JSONObject());
                                                } catch (Throwable t) {
                                                    ErrorReporter.report(context, t);
                                                }

                                                // A non-null payload serializes to at least "{}", so
                                                // this merge runs whenever a payload exists. A
                                                // payload with no header or content section yields
                                                // null additions, which mergeJson ignores.
                                                if (payloadSize > 0) {
                                                    mergeJson(envelope,
                                                            payload.optJSONObject("header"),
                                                            "header");
                                                    mergeJson(envelope,
                                                            payload.optJSONObject("content"),
                                                            "content");
                                                }

                                                // A non-null result lets the task flush the payload
                                                // it built. A null result skips flush.
                                                JSONObject result = DensityUtils.sendPayload(
                                                        context,
                                                        envelope.optJSONObject("header"),
                                                        envelope.optJSONObject("content"));
                                                if (result != null) {
                                                    task.flush(payload);
                                                }
                                            }
                                        } catch (Throwable t) {
                                            ErrorReporter.report(context, t);
                                        }
                                    }
                                    break;
                                }

                                // Teardown happens only when both a monitor and a thread exist.
                                // The 512 cleanup request reaches the monitor only while its
                                // network flag is set and its handler exists, because sendWhat
                                // checks both.
                                case MSG_QUIT:
                                    if (networkMonitor != null && dispatchThread != null) {
                                        NetworkMonitor.sendWhat(512);
                                        // Clearing the statics after quit lets postTask and
                                        // startWorkerThread build a fresh thread and monitor on
                                        // the next call.
                                        dispatchThread.quit();

                                        if (dispatchThread != null) {
                                            dispatchThread = null;
                                        }
                                        if (dispatchHandler != null) {
                                            dispatchHandler = null;
                                        }
                                        if (networkMonitor != null) {
                                            networkMonitor = null;
                                        }
                                    }
                                    break;
                            }
                        }
                    };
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(SdkContext.context, t);
        }
    }

    /**
     * Check if there is a pending message of the given type.
     *
     * @param msgType Message type to check for
     * @return true if a pending message exists
     */
    public static synchronized boolean hasPendingMessage(int msgType) {
        // Before the thread has been started this reports false.
        if (dispatchHandler == null) {
            return false;
        }
        return dispatchHandler.hasMessages(msgType);
    }
}
