package ads.internal;

import android.app.Activity;
import wrapper.ActivityRef;

public final class ActivityPauseCallback extends EventClient.Task {
  public final EventClient.BackDispatcher dispatcher;
  public final Activity activity;

  public ActivityPauseCallback(EventClient.BackDispatcher dispatcher, Activity activity) {
    dispatcher.outer.super(true);
    this.dispatcher = dispatcher;
    this.activity = activity;
  }

  @Override
  public final void handleOnBackPressed() {
    dispatcher.outer.pauseTracker.onActivityPaused(new ActivityRef<>(activity), timestamp);
  }
}
