/*
 * Records an activity pause on the tracker's worker thread: it logs the pause time, then, each
 * under its own flag, posts a delayed pause runnable, cancels the pause handler's timer and marks
 * the preferences store as paused.
 */
package app.measurement;

public final class ActivityPausedTask implements Runnable {
    public final ActivityLifecycleTracker2 owner;
    public final long timestamp;

    public ActivityPausedTask(ActivityLifecycleTracker2 owner,
                              long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        ActivityLifecycleTracker2 owner = this.owner;
        long timestamp = this.timestamp;
        owner.checkOnWorkerThread();
        owner.checkComponentReady();
        owner.getLogger().debug.log("Activity paused, time", Long.valueOf(timestamp));
        DelayedPauseScheduler scheduler = owner.pauseScheduler;
        if (scheduler.tracker.appContext.flagsConfig.isEnabled(Flags.DELAYED_PAUSE)) {
            // Handle the pause after a short delay.
            DelayedPauseRunnable runnable = scheduler.pendingRunnable = new DelayedPauseRunnable(scheduler, scheduler.tracker.appContext.clock.elapsedRealtime(), timestamp);
            // The runnable carries both the clock's elapsed realtime at posting and the original
            // pause timestamp, and stays reachable as the scheduler's pendingRunnable.
            scheduler.tracker.handler.postDelayed(runnable, 2000L);
        }
        if (owner.appContext.flagsConfig.isPauseTrackingEnabled()) {
            owner.pauseHandler.timer.cancel();
        }
        PauseStateUpdater updater = owner.stateUpdater;
        // With SKIP_PAUSED_FLAG enabled, the store's paused flag is never written.
        if (!updater.tracker.appContext.flagsConfig.isEnabled(Flags.SKIP_PAUSED_FLAG)) {
            updater.tracker.getPreferencesStore().pausedFlag.set(true);
        }
    }
}
