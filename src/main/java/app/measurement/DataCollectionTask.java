/*
 * Applies a new default data-collection setting to the tracker's app context, logs when the
 * setting was already in place or when the overall collection state disagrees, and then always
 * asks the tracker to update its measurement state.
 */
package app.measurement;

public final class DataCollectionTask
    implements Runnable
{

    public final boolean enabled;
    public final ActivityLifecycleTracker tracker;

    @Override
    public final void run()
    {
        // Both states are captured before the write so the later checks can compare old and new
        // values.
        boolean flag = tracker.appContext.isCollectionEnabled();
        boolean flag1 = tracker.appContext.isDataCollectionEnabled();
        tracker.appContext.dataCollectionEnabled = enabled;
        if (flag1 == enabled)
        {
            tracker.appContext.getLogger().info.log("Default data collection state already set to", Boolean.valueOf(enabled));
        }
        if (tracker.appContext.isCollectionEnabled() == flag || tracker.appContext.isCollectionEnabled() != tracker.appContext.isDataCollectionEnabled())
        {
            tracker.appContext.getLogger().debug.log("Default data collection is different than actual status", Boolean.valueOf(enabled), Boolean.valueOf(flag));
        }
        tracker.updateMeasurementState();
    }

    public DataCollectionTask(ActivityLifecycleTracker activityLifecycleTracker, boolean flag)
    {
        tracker = activityLifecycleTracker;
        enabled = flag;
    }
}
