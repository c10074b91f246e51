// Stand-ins for the measurement service's client side (outside code of the service): the client
// of the bound service, its binder interface and proxy, the values it sends, the init steps.
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import ads.internal.BinderProxy;
import ads.internal.BundleCallback;
import ads.internal.InitParams;

interface MeasurementServiceStub extends android.os.IInterface {
    byte[] sendEvent(BundleData event, String appId) throws RemoteException;

    void sendMeasurementEnabled(MeasurementBundle bundle) throws RemoteException;

    void sendCurrentScreen(long timestamp, String name, String className, String packageName) throws RemoteException;
}

final class MeasurementServiceProxy extends BinderProxy implements MeasurementServiceStub {
    MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public byte[] sendEvent(BundleData event, String appId) {
        // Only appId goes into the parcel and the event is dropped, unlike the SDK's binder proxy,
        // which also parcels the event for the service.
        Parcel data = newParcel();
        data.writeString(appId);
        Parcel reply = transactForResult(1, data);
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override
    public void sendMeasurementEnabled(MeasurementBundle bundle) {
        Parcel data = newParcel();
        data.writeString(bundle.appId);
        data.writeString(bundle.appInstanceId);
        transactOneWay(2, data);
    }

    @Override
    public void sendCurrentScreen(long timestamp, String name, String className, String packageName) {
        Parcel data = newParcel();
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(className);
        data.writeString(packageName);
        transactOneWay(3, data);
    }
}

final class BundleData {
}

final class MeasurementBundle {
    final String appId;
    final String appInstanceId;

    MeasurementBundle(String appId, String appInstanceId) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
    }
}

final class ScreenInfo {
    String name;
    String className;
    long timestamp;
}

/** The client of the measurement service; stub stays null while no service is bound. */
final class MeasurementServiceClient extends ComponentCheckable {
    MeasurementServiceStub stub;

    MeasurementServiceClient(AppContext appContext) {
        super(appContext);
    }

    MeasurementBundle createBundle(boolean withInstanceId) {
        return new MeasurementBundle(appContext.appId, withInstanceId ? appContext.appInstanceId : null);
    }

    /** Runs the call now: each call itself handles a missing stub. */
    void execute(Runnable call) {
        // The SDK's client instead queues calls while it is not connected and runs them once the
        // service binds.
        call.run();
    }

    void afterServiceCall() {
        getLogger().verbose.log("Service call done");
    }
}

/** Asks the service for user properties; with no service bound it answers an empty bundle. */
class UserPropertyTask implements Runnable {
    final MeasurementServiceClient client;
    final String name;
    final String origin;
    final MeasurementBundle bundle;
    final BundleCallback callback;

    UserPropertyTask(MeasurementServiceClient client, String name, String origin, MeasurementBundle bundle, BundleCallback callback) {
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (client.stub == null) {
            client.getLogger().error.log("Failed to get user properties; not connected to service", origin, name);
        }
        // Answers an empty bundle even when a stub is bound, unlike the SDK's task, which asks the
        // service for the properties and sends them back.
        callback.onBundle(new Bundle());
    }
}

final class PropertiesQueryTask extends UserPropertyTask {
    final boolean includeInternal;

    PropertiesQueryTask(MeasurementServiceClient client, String name, String origin, boolean includeInternal, MeasurementBundle bundle, BundleCallback callback) {
        super(client, name, origin, bundle, callback);
        this.includeInternal = includeInternal;
    }
}

final class UserPropertyStore extends ComponentCheckable {
    UserPropertyStore(AppContext appContext) {
        super(appContext);
    }
}

final class ConfigLoader extends ComponentCheckable {
    ConfigLoader(AppContext appContext) {
        super(appContext);
    }
}

final class AuthService extends ComponentCheckable {
    AuthService(AppContext appContext) {
        super(appContext);
    }
}

final class BundleHelper extends ComponentCheckable {
    BundleHelper(AppContext appContext) {
        super(appContext);
    }
}

final class LifecycleListener extends BaseComponent {
    LifecycleListener(AppContext appContext) {
        super(appContext);
    }
}

final class SessionStore {
}

/** What AppContext is built from: the app context, the init parameters and the start time. */
final class InitBuilder {
    final Context appContext;
    final InitParams params;
    final Long startTime;
    final String appId;
    final String appInstanceId;
    final String origin;
    final boolean debugMode;
    final Boolean dataCollectionEnabled;

    InitBuilder(Context context, InitParams params, Long startTime) {
        this.appContext = context.getApplicationContext();
        this.params = params;
        this.startTime = startTime;
        this.appId = params == null ? null : params.origin;
        this.appInstanceId = params == null ? null : params.collectionDefault;
        this.origin = params == null ? null : params.extra;
        this.debugMode = params == null || params.enabled;
        Bundle bundle = params == null ? null : params.bundle;
        this.dataCollectionEnabled = bundle == null ? null : bundle.getBoolean("dataCollectionDefaultEnabled", true);
    }
}

/** The rest of AppContext's setup, run on the worker thread: the service-side components. */
final class InitTask implements Runnable {
    final AppContext appContext;
    final InitBuilder builder;

    InitTask(AppContext appContext, InitBuilder builder) {
        this.appContext = appContext;
        this.builder = builder;
    }

    @Override
    public void run() {
        AppContext c = appContext;
        c.getTaskExecutor().checkThread();
        c.appSettings = new AppSettings2(c);
        c.appSettings.initialize();
        c.configLoader = new ConfigLoader(c);
        c.configLoader.initialize();
        c.measurementService = new MeasurementServiceClient(c);
        c.measurementService.initialize();
        c.authService = new AuthService(c);
        c.authService.initialize();
        c.sessionStore = new SessionStore();
        c.initialized = true;
        c.getLogger().info.log("App measurement initialized, version", c.sessionCount);
    }
}

/** One filter result for an index: its two flags and its two timestamps. */
final class EventRecord {
    final int index;
    final Boolean flagA;
    final Boolean flagB;
    final Long timestampMillis;
    final Long eventTimestamp;
    final boolean reset;
    final boolean sampled;

    EventRecord(int index, Boolean flagA, Boolean flagB, Long timestampMillis, Long eventTimestamp, boolean reset, boolean sampled) {
        this.index = index;
        this.flagA = flagA;
        this.flagB = flagB;
        this.timestampMillis = timestampMillis;
        this.eventTimestamp = eventTimestamp;
        this.reset = reset;
        this.sampled = sampled;
    }

    int getIndex() {
        return index;
    }

    boolean isReset() {
        return reset;
    }

    boolean isSampled() {
        return sampled;
    }
}

/** The audience-results component that UploadBatchBuilder reads its flags through. */
final class BatchConfig extends BaseComponent {
    BatchConfig(AppContext appContext) {
        super(appContext);
    }
}
