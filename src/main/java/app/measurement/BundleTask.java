/*
 * Runnable that sends one bundle request to the measurement service client reached through the
 * service. When run, it runs the client's worker-thread and initialization checks, then asks
 * PlayServices.instance for the availability status at the given version number. A non-zero status
 * logs an error and answers the callback at once with an empty byte array. Otherwise it hands the
 * bundle, package name and callback to an EventUploadTask, queued on the client.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ads.internal.BundleCallback;
import playservices.PlayServices;

public final class BundleTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final BundleCallback callback;
    public final BundleData bundle;
    public final String packageName;

    public BundleTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleCallback bundleCallback, BundleData bundleData, String str) {
        this.service = appMeasurementDynamiteService;
        this.callback = bundleCallback;
        this.bundle = bundleData;
        this.packageName = str;
    }

    @Override
    public final void run() {
        MeasurementServiceClient measurementService = this.service.a_7.getMeasurementService();
        BundleCallback bundleCallback = this.callback;
        BundleData bundleData = this.bundle;
        String str = this.packageName;
        measurementService.checkOnWorkerThread();
        measurementService.checkInitialized();
        BaseComponent baseComponent = measurementService.getBaseComponent();
        if (baseComponent == null) {
            throw null;
        }
        // The callback is still answered when bundling is skipped, with zero bytes rather than
        // data, so the caller always gets a reply.
        if (PlayServices.instance.getAvailabilityStatus(baseComponent.appContext.appContext, 12451000) != 0) {
            measurementService.getLogger().error.log("Not bundling data. Service unavailable or out of date");
            measurementService.getBaseComponent().respond(bundleCallback, new byte[0]);
            return;
        }
        // The upload does not happen inside this run; it is queued as a separate task that carries
        // the same bundle, package name and callback.
        measurementService.execute(new EventUploadTask(measurementService, bundleData, str, bundleCallback));
    }
}
