/*
 * Reports an activity pause: execute passes the activity, wrapped in an ActivityRef, and the
 * inherited timestamp to the outer client's service.
 */
package ads.internal;

import android.app.Activity;
import dynamic.ActivityRef;

public final class ActivityPauseCallback extends MeasurementClient.BackCallback {
  public final MeasurementClient.BackDispatcher dispatcher;
  public final Activity activity;

  public ActivityPauseCallback(MeasurementClient.BackDispatcher dispatcher, Activity activity) {
    // BackCallback is an inner class of MeasurementClient, so it is built on the dispatcher's
    // outer instance.
    dispatcher.outer.super(true);
    this.dispatcher = dispatcher;
    this.activity = activity;
  }

  @Override
  public final void execute() {
    dispatcher.outer.service.onActivityPaused(new ActivityRef<>(activity), timestamp);
  }
}
