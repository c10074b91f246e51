// Stand-ins for the measurement service's components that AppContext builds (outside code of the
// service): the component bases, the logger, the task executor, the stores, the config, the
// lifecycle trackers and the service client.
package app.measurement;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import ads.internal.BundleCallback;
import time.Clock;

interface ComponentBase {
    Clock getClock();

    EventTracker getTracker();

    Context getContext();

    Logger getLogger();

    TaskExecutor getTaskExecutor();
}

class BaseComponent implements ComponentBase {
    public final AppContext appContext;

    BaseComponent(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public Clock getClock() {
        return appContext.getClock();
    }

    @Override
    public EventTracker getTracker() {
        return appContext.getTracker();
    }

    @Override
    public Context getContext() {
        return appContext.getContext();
    }

    @Override
    public Logger getLogger() {
        return appContext.getLogger();
    }

    @Override
    public TaskExecutor getTaskExecutor() {
        return appContext.getTaskExecutor();
    }

    public void verifyService() {
        appContext.getTaskExecutor().checkInitialized();
    }

    public void checkOnWorkerThread() {
        appContext.getTaskExecutor().checkThread();
    }

    public void checkOnNetworkThread() {
        appContext.getTaskExecutor().checkOtherThread();
    }

    /** Every component that counted itself in AppContext has been initialized. */
    public final void checkComponentReady() {
        if (appContext.sessionCount != appContext.pendingTasks.get()) {
            throw new IllegalStateException("Not all components initialized");
        }
    }

    public final AppDatabase getPreferencesStore() {
        return appContext.getDatabase();
    }

    public final Utilities getBaseComponent() {
        return appContext.getUtilities();
    }
}

/** A component that needs no work of its own to be initialized. */
abstract class ComponentCheckable extends Initializer {
    ComponentCheckable(AppContext appContext) {
        super(appContext);
    }

    @Override
    public boolean performInitialize() {
        return false;
    }
}

enum Flags {
    USE_DATA_COLLECTION_DEFAULT, DEDUPLICATE_TIMESTAMPS, RELEASE_ON_IDLE, DELAYED_PAUSE, SKIP_PAUSED_FLAG, PAUSE_TRACKING
}

final class EventTracker {
    static volatile EventTracker current;
}

final class Logger extends ComponentCheckable {
    final Level verbose = new Level(Log.VERBOSE);
    final Level debug = new Level(Log.DEBUG);
    final Level info = new Level(Log.INFO);
    final Level warn = new Level(Log.WARN);
    final Level error = new Level(Log.ERROR);

    Logger(AppContext appContext) {
        super(appContext);
    }

    static Object wrap(String value) {
        return value;
    }

    static final class Level {
        final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /**
         * Prints at every priority, unlike the SDK's logger, which first checks Log.isLoggable for
         * its tag and level.
         */
        void log(String message, Object... args) {
            Log.println(priority, "FA", args.length == 0 ? message : message + ": " + TextUtils.join(", ", args));
        }
    }
}

/** Runs PriorityTasks in order on one worker thread, started on demand. */
final class TaskExecutor extends ComponentCheckable {
    static final AtomicLong indexCounter = new AtomicLong(Long.MIN_VALUE);
    final Semaphore permits = new Semaphore(2);
    final Object monitor = new Object();
    final PriorityBlockingQueue<PriorityTask<?>> queue = new PriorityBlockingQueue<>();
    volatile boolean shutdown;
    TaskWorkerThread workerThread;
    TaskWorkerThread networkThread;

    TaskExecutor(AppContext appContext) {
        super(appContext);
    }

    void enqueue(PriorityTask<?> task) {
        synchronized (monitor) {
            queue.add(task);
            if (workerThread == null) {
                workerThread = new TaskWorkerThread(this, "Measurement Worker", queue);
                workerThread.start();
            } else {
                workerThread.wakeUp();
            }
        }
    }

    void checkThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    void checkOtherThread() {
        if (Thread.currentThread() != networkThread) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }
}

/** The measurement preferences: the stored enabled state, pause flag and session duration. */
final class AppDatabase extends ComponentCheckable {
    final Pref minimumSessionDuration = new Pref("minimum_session_duration");
    final Pref pausedFlag = new Pref("paused");

    AppDatabase(AppContext appContext) {
        super(appContext);
    }

    SharedPreferences getPreferences() {
        return appContext.appContext.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    Boolean getMeasurementEnabled() {
        SharedPreferences preferences = getPreferences();
        return preferences.contains("measurement_enabled") ? preferences.getBoolean("measurement_enabled", true) : null;
    }

    final class Pref {
        final String key;

        Pref(String key) {
            this.key = key;
        }

        void set(long value) {
            getPreferences().edit().putLong(key, value).apply();
        }

        void set(boolean value) {
            getPreferences().edit().putBoolean(key, value).apply();
        }
    }
}

/** The app's manifest settings and the measurement flags (off unless the flag service turns them on). */
final class ConfigStore extends BaseComponent {
    final Set<Flags> enabled = EnumSet.noneOf(Flags.class);
    final Map<String, Set<Flags>> enabledForApp = new HashMap<>();

    ConfigStore(AppContext appContext) {
        super(appContext);
    }

    Boolean getBoolean(String key) {
        try {
            ApplicationInfo info = appContext.appContext.getPackageManager().getApplicationInfo(appContext.appContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.containsKey(key) ? info.metaData.getBoolean(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    boolean isDisabledByConfig() {
        return Boolean.TRUE.equals(getBoolean("firebase_analytics_collection_deactivated"));
    }

    /** Whether this is the app's main process. */
    boolean isUploadAllowed() {
        return Objects.equals(appContext.appContext.getApplicationInfo().processName, Application.getProcessName());
    }

    boolean isEnabled(Flags flag) {
        return enabled.contains(flag);
    }

    boolean isEnabledForApp(String appId, Flags flag) {
        Set<Flags> flags = enabledForApp.get(appId);
        return flags != null ? flags.contains(flag) : isEnabled(flag);
    }

    boolean isPauseTrackingEnabled() {
        return isEnabled(Flags.PAUSE_TRACKING);
    }
}

final class Utilities extends ComponentCheckable {
    static final Pattern APP_ID = Pattern.compile("^(1:\\d+:android:[a-f0-9]+|ca-app-pub-.*)$");

    Utilities(AppContext appContext) {
        super(appContext);
    }

    static boolean equal(String a, String b) {
        return Objects.equals(a, b);
    }

    boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isServiceAvailable(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    boolean hasValidAppIds(String primaryAppId, String secondaryAppId, String tertiaryAppId) {
        for (String appId : new String[] {primaryAppId, secondaryAppId, tertiaryAppId}) {
            if (appId != null && APP_ID.matcher(appId).matches()) {
                return true;
            }
        }
        return false;
    }

    void respond(BundleCallback callback, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        callback.onBundle(bundle);
    }
}

final class ReceiverChecker {
    static boolean isAvailable(Context context) {
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

final class BitSetUtils {
    static List<Long> toWordList(BitSet bits) {
        List<Long> words = new ArrayList<>();
        for (long word : bits.toLongArray()) {
            words.add(word);
        }
        return words;
    }
}

/** The app ids, read from the app's string resources of those names. */
final class AppSettings2 extends ComponentCheckable {
    String primaryAppId;
    String secondaryAppId;
    String tertiaryAppId;

    AppSettings2(AppContext appContext) {
        super(appContext);
    }

    @Override
    public boolean performInitialize() {
        primaryAppId = string("google_app_id");
        secondaryAppId = string("admob_app_id");
        tertiaryAppId = string("ga_trackingId");
        return false;
    }

    private String string(String name) {
        Context context = appContext.appContext;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
