/*
 * Runnable that queries properties through the measurement service client found via the given
 * service. When run, it calls the client's checkOnWorkerThread and checkInitialized, then passes a
 * PropertiesQueryTask to execute. That task is built from the two captured strings, the boolean
 * flag, a bundle from createBundle(false), and the callback. Apart from the added flag, it follows
 * the same sequence as the user property task runner.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ads.internal.BundleCallback;

public final class ServiceQueryTask implements Runnable {
    public final BundleCallback listener;
    public final String eventOrigin;
    public final boolean flag;
    public final String eventName;
    public final AppMeasurementDynamiteService service;

    public ServiceQueryTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleCallback callback, String str, String str2, boolean z) {
        this.service = appMeasurementDynamiteService;
        this.listener = callback;
        this.eventName = str;
        this.eventOrigin = str2;
        this.flag = z;
    }

    @Override
    public final void run() {
        MeasurementServiceClient measurementServiceClient = this.service.a_7.getMeasurementService();
        BundleCallback callback = this.listener;
        String str = this.eventName;
        String str2 = this.eventOrigin;
        boolean z = this.flag;
        measurementServiceClient.checkOnWorkerThread();
        measurementServiceClient.checkInitialized();
        measurementServiceClient.execute(new PropertiesQueryTask(measurementServiceClient, str, str2, z, measurementServiceClient.createBundle(false), callback));
    }
}
