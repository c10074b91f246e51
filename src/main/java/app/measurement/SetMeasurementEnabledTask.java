/*
 * Stores the app-measurement enabled setting from the tracker's worker thread, then has the
 * tracker update its measurement state.
 */
package app.measurement;

import android.content.SharedPreferences;

public final class SetMeasurementEnabledTask implements Runnable {
    public final ActivityLifecycleTracker target;
    public final boolean enabled;

    public SetMeasurementEnabledTask(ActivityLifecycleTracker target,
                                     boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ActivityLifecycleTracker target = this.target;
        boolean enabled = this.enabled;
        target.checkOnWorkerThread();
        target.checkComponentReady();
        target.checkInitialized();
        target.getLogger().info.log("Setting app measurement enabled (FE)", Boolean.valueOf(enabled));
        AppDatabase store = target.getPreferencesStore();
        store.checkOnWorkerThread();
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putBoolean("measurement_enabled", enabled);
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // later reads through getPreferences see the new value before the disk write finishes.
        editor.apply();
        target.updateMeasurementState();
    }
}
