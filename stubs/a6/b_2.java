// Stand-in for Play services' client base of a bound service (not served): the service id, the
// callbacks and the four members a client gives (minimum version, interface, descriptor, action).
package a6;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class b_2 {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final a connectionCallbacks;
    public final b_3 connectionFailedListener;

    public b_2(Context context, Looper looper, int serviceId, a connectionCallbacks, b_3 connectionFailedListener, String account) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract int a_6();

    public abstract IInterface a(IBinder binder);

    public abstract String b_5();

    public abstract String c_4();

    public interface a {
    }

    public interface b_3 {
    }
}
