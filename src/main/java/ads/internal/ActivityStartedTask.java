package ads.internal;

import android.app.Activity;

import dynamic.ActivityRef;

public final class ActivityStartedTask extends LifecycleBridge.Task {
    public final LifecycleBridge.BackDispatcher owner;
    public final Activity activity;

    public ActivityStartedTask(LifecycleBridge.BackDispatcher backDispatcher, Activity activity) {
        backDispatcher.this$0.super(true);
        this.owner = backDispatcher;
        this.activity = activity;
    }

    @Override
    public final void onBackPressed() {
        this.owner.this$0.service.onActivityStarted(new ActivityRef<>(this.activity), this.timestamp);
    }
}
