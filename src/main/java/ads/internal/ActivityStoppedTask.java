package ads.internal;

import android.app.Activity;

import dynamic.ActivityRef;

public final class ActivityStoppedTask extends LifecycleBridge.Task {
    public final LifecycleBridge.BackDispatcher owner;
    public final Activity activity;

    public ActivityStoppedTask(LifecycleBridge.BackDispatcher backDispatcher, Activity activity) {
        backDispatcher.this$0.super(true);
        this.owner = backDispatcher;
        this.activity = activity;
    }

    @Override
    public final void onBackPressed() {
        this.owner.this$0.service.onActivityStopped(new ActivityRef<>(this.activity), this.timestamp);
    }
}
