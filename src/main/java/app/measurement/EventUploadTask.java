/*
 * Sends one event bundle with its app id to the measurement service stub and hands the returned
 * bytes to a callback through the client's base component.
 */
package app.measurement;

import android.os.RemoteException;

import ads.internal.BundleCallback;

public final class EventUploadTask
    implements Runnable
{

    public final String appId;
    public final BundleData event;
    public final BundleCallback listener;
    public final MeasurementServiceClient serviceClient;

    @Override
    public final void run()
    {
        // Stays null when the stub is missing or the call throws RemoteException; any other
        // exception still runs the finally block and then propagates.
        byte abyte0[] = null;
        try
        {
            // The stub is read once so the null check and the call use the same reference.
            MeasurementServiceStub client = serviceClient.stub;
            if (client == null)
            {
                serviceClient.getLogger().error.log("Discarding data. Failed to send event to service to bundle");
            } else
            {
                abyte0 = client.sendEvent(event, appId);
                serviceClient.afterServiceCall();
            }
        }
        catch (RemoteException remoteexception)
        {
            serviceClient.getLogger().error.log("Failed to send event to the service to bundle", remoteexception);
        }
        finally
        {
            // The listener is always answered, with null when nothing was bundled.
            serviceClient.getBaseComponent().respond(listener, abyte0);
        }
    }

    public EventUploadTask(MeasurementServiceClient measurementServiceClient, BundleData bundledata, String s, BundleCallback bundlecallback)
    {
        serviceClient = measurementServiceClient;
        event = bundledata;
        appId = s;
        listener = bundlecallback;
    }
}
