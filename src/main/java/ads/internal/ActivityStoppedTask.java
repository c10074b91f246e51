/*
 * Task that reports an activity stop to the measurement service: execute wraps the activity in an
 * ActivityRef and passes it, with the inherited timestamp, to onActivityStopped.
 */
package ads.internal;

import android.app.Activity;

import dynamic.ActivityRef;

public final class ActivityStoppedTask extends MeasurementClient.BackCallback {
    public final MeasurementClient.BackDispatcher owner;
    public final Activity activity;

    public ActivityStoppedTask(MeasurementClient.BackDispatcher backDispatcher, Activity activity) {
        // This is a qualified super call: the dispatcher's outer MeasurementClient becomes the
        // enclosing instance of the inner BackCallback superclass.
        backDispatcher.outer.super(true);
        this.owner = backDispatcher;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        this.owner.outer.service.onActivityStopped(new ActivityRef<>(this.activity), this.timestamp);
    }
}
