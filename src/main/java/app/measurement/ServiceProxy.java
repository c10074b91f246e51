/*
 * Thin component that forwards to the shared AppContext it is built with. Its thread checks call
 * the context's task executor: checkOnWorkerThread uses checkThread and checkOnNetworkThread uses
 * checkOtherThread. Each getter returns a component held by that same context, so every
 * ServiceProxy built on one context sees the same objects.
 */
package app.measurement;

import androidx.core.util.Preconditions;

public class ServiceProxy extends BaseComponent implements ComponentBase {
    public ServiceProxy(AppContext appContext) {
        super(appContext);
        Preconditions.checkNotNull(appContext);
    }

    @Override
    public void verifyService() {
        if (appContext == null) {
            throw null;
        }
    }

    @Override
    public void checkOnNetworkThread() {
        appContext.getTaskExecutor().checkOtherThread();
    }

    @Override
    public void checkOnWorkerThread() {
        appContext.getTaskExecutor().checkThread();
    }

    /**
     * Never returns normally: after unsupportedClientCall, throw null raises a
     * NullPointerException.
     */
    public void abort() {
        appContext.unsupportedClientCall();
        throw null;
    }

    /**
     * Unlike the other getters, this one reads the configLoader field directly and passes it to
     * AppContext.checkComponent before returning it.
     */
    public ConfigLoader getEventStore() {
        AppContext appContext = this.appContext;
        AppContext.checkComponent(appContext.configLoader);
        return appContext.configLoader;
    }

    public ActivityLifecycleTracker getBundleSender() {
        return appContext.getActivityLifecycle();
    }

    public UserPropertyStore getScheduler() {
        return appContext.getUserProperties();
    }

    public MeasurementServiceClient getExecutor() {
        return appContext.getMeasurementService();
    }

    public ActivityLifecycleTracker2 getDatabaseHelper() {
        return appContext.getSdkBridge();
    }

    public AppSettings2 getSettingsCache() {
        return appContext.getAppSettings();
    }

    public LifecycleListener getListener() {
        return appContext.getLifecycleListener();
    }
}
