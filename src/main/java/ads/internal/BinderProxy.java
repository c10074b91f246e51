/*
 * Wraps a remote IBinder and its interface descriptor for Binder calls. A caller builds the
 * request with newParcel, which writes the interface token first, then passes it to transactOneWay
 * or transactForResult. Both methods recycle the request parcel in a finally block, so the caller
 * must not reuse it, and both rethrow failures unchecked, including checked ones. transactOneWay
 * recycles the reply after checking it. transactForResult returns the reply, which the caller then
 * owns and must recycle.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * A base class for Java Binder Proxies
 */
public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public final void transactOneWay(int code, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(code, data, obtain, 0);
                // readException throws if the remote side wrote an exception into the reply.
                obtain.readException();
            } finally {
                data.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // rethrow never returns normally; writing throw here tells the compiler this path
            // ends.
            throw rethrow(th);
        }
    }

    public final Parcel transactForResult(int code, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(code, data, obtain, 0);
                obtain.readException();
                // On success the reply is not recycled, because it goes back to the caller.
                return obtain;
            } catch (RuntimeException e) {
                // If readException throws, nobody else will hold the reply, so it is recycled
                // before the exception propagates.
                obtain.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        // The token must come first so the receiving side can check the descriptor before it reads
        // any arguments.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
