// Stand-ins for the measurement service's lifecycle side (outside code of the service): the
// activity callbacks, the trackers that handle activity pauses, and the data reset.
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.Timer;

final class ActivityLifecycleTracker extends ComponentCheckable {
    ActivityCallbacks callbacks;

    ActivityLifecycleTracker(AppContext appContext) {
        super(appContext);
    }

    EventScheduler getScheduler() {
        return appContext.getScheduler();
    }

    void updateMeasurementState() {
        getLogger().debug.log("Measurement collection status", appContext.getCollectionStatus());
    }
}

/** Hands each activity pause to the worker thread as an ActivityPausedTask. */
final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    final ActivityLifecycleTracker tracker;

    ActivityCallbacks(ActivityLifecycleTracker tracker, Object unused) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppContext appContext = tracker.appContext;
        TaskExecutor executor = appContext.getTaskExecutor();
        ActivityPausedTask task = new ActivityPausedTask(appContext.getSdkBridge(), appContext.clock.elapsedRealtime());
        executor.enqueue(new PriorityTask<>(executor, task, "Task exception on worker thread"));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

final class ActivityLifecycleTracker2 extends ComponentCheckable {
    final Handler handler = new Handler(Looper.getMainLooper());
    final DelayedPauseScheduler pauseScheduler = new DelayedPauseScheduler(this);
    final DelayedPauseScheduler pauseHandler = new DelayedPauseScheduler(this);
    final PauseStateUpdater stateUpdater = new PauseStateUpdater(this);

    ActivityLifecycleTracker2(AppContext appContext) {
        super(appContext);
    }
}

final class DelayedPauseScheduler {
    final ActivityLifecycleTracker2 tracker;
    final Timer timer = new Timer(true);
    DelayedPauseRunnable pendingRunnable;

    DelayedPauseScheduler(ActivityLifecycleTracker2 tracker) {
        this.tracker = tracker;
    }
}

final class DelayedPauseRunnable implements Runnable {
    final DelayedPauseScheduler scheduler;
    final long elapsedTime;
    final long timestamp;

    DelayedPauseRunnable(DelayedPauseScheduler scheduler, long elapsedTime, long timestamp) {
        this.scheduler = scheduler;
        this.elapsedTime = elapsedTime;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (scheduler.pendingRunnable == this) {
            scheduler.pendingRunnable = null;
            scheduler.tracker.getLogger().debug.log("Application backgrounded at", elapsedTime, timestamp);
        }
    }
}

final class PauseStateUpdater {
    final ActivityLifecycleTracker2 tracker;

    PauseStateUpdater(ActivityLifecycleTracker2 tracker) {
        this.tracker = tracker;
    }
}

final class DataResetHandler {
    final ActivityLifecycleTracker tracker;
    long lastResetTime;

    DataResetHandler(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    void reset(boolean keepEvents, boolean keepProperties, long timestamp) {
        lastResetTime = timestamp;
        tracker.getPreferencesStore().getPreferences().edit().clear().apply();
    }
}

final class EventScheduler extends ComponentCheckable {
    long scheduledTime;

    EventScheduler(AppContext appContext) {
        super(appContext);
    }

    void schedule(long time) {
        scheduledTime = time;
    }
}

abstract class BaseTask implements Runnable {
    final ComponentBase component;

    BaseTask(ComponentBase component) {
        this.component = component;
    }

    public abstract void performTask();

    @Override
    public void run() {
        performTask();
    }
}
