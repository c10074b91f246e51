/*
 * Subclass of b_2 that supplies fixed values to its superclass and turns a service IBinder into a
 * MeasurementServiceStub, using the local implementation when one exists and a
 * MeasurementServiceProxy otherwise.
 */
package app.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import a6.b_2;

public final class MeasurementServiceClient2 extends b_2
{

    public MeasurementServiceClient2(Context context, Looper looper, b_2.a connectionCallbacks, b_2.b_3 connectionFailedListener)
    {
        super(context, looper, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final int a_6()
    {
        return 12451000;
    }

    @Override
    public final IInterface a(IBinder ibinder)
    {
        // A null binder yields null instead of a proxy.
        if (ibinder == null)
        {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process with
        // that descriptor; otherwise a proxy wraps the raw binder.
        android.os.IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (iinterface instanceof MeasurementServiceStub)
        {
            return (MeasurementServiceStub)iinterface;
        } else
        {
            return new MeasurementServiceProxy(ibinder);
        }
    }

    @Override
    public final String b_5()
    {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String c_4()
    {
        return "com.google.android.gms.measurement.START";
    }
}
