/*
 * Sends the current screen to the measurement service through the client's stub, logging an error
 * instead when no stub is set or the remote call throws RemoteException; a successful call is
 * followed by the client's afterServiceCall.
 */
package app.measurement;

import android.os.RemoteException;

public final class SendCurrentScreenTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final ScreenInfo screenInfo;

    public SendCurrentScreenTask(MeasurementServiceClient owner,
                                 ScreenInfo screenInfo) {
        this.owner = owner;
        this.screenInfo = screenInfo;
    }

    @Override
    public void run() {
        MeasurementServiceStub stub = owner.stub;
        if (stub == null) {
            owner.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            long timestamp;
            String name;
            String clazz;
            String packageName;
            // A null screenInfo still produces a call, with timestamp 0 and null name and class,
            // so the service receives only the package name.
            if (screenInfo == null) {
                timestamp = 0;
                name = null;
                clazz = null;
                packageName = owner.appContext.appContext.getPackageName();
            } else {
                timestamp = screenInfo.timestamp;
                name = screenInfo.name;
                clazz = screenInfo.className;
                packageName = owner.appContext.appContext.getPackageName();
            }
            stub.sendCurrentScreen(timestamp, name, clazz, packageName);
            // Skipped when sendCurrentScreen throws RemoteException, since control jumps to the
            // catch.
            owner.afterServiceCall();
        } catch (RemoteException e) {
            owner.getLogger().error.log("Failed to send current screen to the service", e);
        }
    }
}
