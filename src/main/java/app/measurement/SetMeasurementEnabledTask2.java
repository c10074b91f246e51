/*
 * Runnable that sends a measurement-enabled bundle through the client's service stub.
 */
package app.measurement;

import android.os.RemoteException;

public final class SetMeasurementEnabledTask2 implements Runnable {
    public final MeasurementServiceClient client;
    public final MeasurementBundle bundle;

    public SetMeasurementEnabledTask2(MeasurementServiceClient client, MeasurementBundle bundle) {
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        MeasurementServiceStub stub = this.client.stub;
        // A null stub means there is nothing to call: the failure is logged and the bundle is
        // dropped without retry.
        if (stub == null) {
            this.client.getLogger().error.log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            stub.sendMeasurementEnabled(this.bundle);
            // Runs only after a successful send; a RemoteException skips it and is logged instead.
            this.client.afterServiceCall();
        } catch (RemoteException e) {
            this.client.getLogger().error.log("Failed to send measurementEnabled to the service", e);
        }
    }
}
