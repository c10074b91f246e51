// Stand-in for the measurement SDK's in-process service (not served): answers the client's calls
// from the AppContext it holds.
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import ads.internal.BundleCallback;
import app.measurement.AppContext;
import dynamic.ActivityRef;
import java.security.SecureRandom;
import java.util.ArrayList;

public class AppMeasurementDynamiteService {
    public AppContext a_7;
    public String currentScreen;

    public AppMeasurementDynamiteService(AppContext appContext) {
        this.a_7 = appContext;
    }

    public void getGmpAppId(BundleCallback callback) {
        Bundle result = new Bundle();
        result.putString("r", a_7.appId);
        callback.onBundle(result);
    }

    public void generateEventId(BundleCallback callback) {
        Bundle result = new Bundle();
        result.putLong("r", new SecureRandom().nextLong());
        callback.onBundle(result);
    }

    public void getCurrentScreenName(BundleCallback callback) {
        Bundle result = new Bundle();
        result.putString("r", currentScreen);
        callback.onBundle(result);
    }

    public void getConditionalUserProperties(String origin, String name, BundleCallback callback) {
        Bundle result = new Bundle();
        // Always an empty list, because nothing is ever stored; the SDK returns the conditional
        // user properties that were set.
        result.putParcelableArrayList("r", new ArrayList<Bundle>());
        callback.onBundle(result);
    }

    public void onActivityStarted(ActivityRef<Activity> activity, long elapsedTime) {
        currentScreen = activity.value.getClass().getSimpleName();
    }

    public void onActivityStopped(ActivityRef<Activity> activity, long elapsedTime) {
        currentScreen = null;
    }

    public void onActivityPaused(ActivityRef<Activity> activity, long elapsedTime) {
        currentScreen = null;
    }
}
