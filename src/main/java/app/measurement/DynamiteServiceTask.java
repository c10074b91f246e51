/*
 * Runnable that looks up the measurement service client through the given service when it runs. It
 * calls the client's checkOnWorkerThread and checkInitialized, then hands the client a
 * UserPropertyTask. That task is built from the two strings, a bundle from createBundle(false),
 * and the callback, which receives the result. The strings and callback are captured at
 * construction and forwarded unchanged.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ads.internal.BundleCallback;

public final class DynamiteServiceTask implements Runnable {
    public final String eventName;
    public final AppMeasurementDynamiteService service;
    public final BundleCallback listener;
    public final String eventOrigin;

    public DynamiteServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleCallback callback, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.listener = callback;
        this.eventName = str;
        this.eventOrigin = str2;
    }

    @Override
    public final void run() {
        MeasurementServiceClient measurementServiceClient = this.service.a_7.getMeasurementService();
        BundleCallback callback = this.listener;
        String str = this.eventName;
        String str2 = this.eventOrigin;
        measurementServiceClient.checkOnWorkerThread();
        measurementServiceClient.checkInitialized();
        measurementServiceClient.execute(new UserPropertyTask(measurementServiceClient, str, str2, measurementServiceClient.createBundle(false), callback));
    }
}
