/*
 * Runnable that writes a captured minimum session duration into the tracker's preferences store
 * and logs the value at debug level.
 */
package app.measurement;

public final class SessionDurationTask implements Runnable {
    public final long durationMillis;
    public final ActivityLifecycleTracker owner;

    public SessionDurationTask(ActivityLifecycleTracker tracker, long duration) {
        this.owner = tracker;
        this.durationMillis = duration;
    }

    @Override
    public final void run() {
        this.owner.getPreferencesStore().minimumSessionDuration.set(this.durationMillis);
        this.owner.getLogger().debug.log("Minimum session duration set", Long.valueOf(this.durationMillis));
    }
}
