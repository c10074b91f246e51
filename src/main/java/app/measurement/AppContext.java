/*
 * Holds the single process-wide measurement context. It is created lazily as a singleton. Its
 * constructor builds and initializes every component in a fixed order, registers activity
 * lifecycle callbacks, and queues an init task on the task executor. Components get this context
 * in their constructors and reach each other through its getters. Those getters throw
 * IllegalStateException when a component is null or, for most of them, not yet initialized.
 * getCollectionStatus and isUploadEnabled call the executor's checkThread before doing anything
 * else. isUploadEnabled also throws unless the initialized flag is true.
 */
package app.measurement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.util.concurrent.atomic.AtomicInteger;

import ads.internal.CacheVersion;
import ads.internal.InitParams;
import config.FeatureFlags;
import time.Clock;
import time.DefaultClock;
import wrappers.PackageWrappers;

public class AppContext implements ComponentBase {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before its write is visible.
     */
    public static volatile AppContext instance;
    /**
     * Not read or written by this class.
     */
    public int sessionCount;
    /**
     * Together with networkEnabled, caches the result of isUploadEnabled; zero means no check has
     * run yet.
     */
    public long lastCheckTime;
    public Boolean networkEnabled;
    /**
     * authService, measurementService and appSettings are not assigned by the constructor, so
     * their getters throw until the fields are set and initialized.
     */
    public AuthService authService;
    public MeasurementServiceClient measurementService;
    public SessionStore sessionStore;
    public ConfigLoader configLoader;
    public AppSettings2 appSettings;
    public boolean initialized;
    public AtomicInteger pendingTasks;
    public final EventTracker tracker;
    public final Context appContext;
    public final String appId;
    public final String appInstanceId;
    public final String origin;
    public final boolean debugMode;
    /**
     * Volatile because getInstance may overwrite it from a later caller's bundle while other
     * threads read it.
     */
    public volatile Boolean dataCollectionEnabled;
    /**
     * Set only when the bundle holds a Boolean under "measurementEnabled"; otherwise it stays null
     * and getCollectionStatus falls through to later checks.
     */
    public Boolean measurementEnabledSetting;
    public Boolean measurementDeactivated;
    public final Clock clock;
    public final long startTime;
    public final ConfigStore flagsConfig;
    public final AppDatabase database;
    public final Logger logger;
    public final Utilities utilities;
    public final BundleHelper bundleHelper;
    public final LifecycleListener lifecycleListener;
    public final UserPropertyStore userProperties;
    public final ActivityLifecycleTracker activityLifecycle;
    public final ActivityLifecycleTracker2 sdkBridge;
    public final EventScheduler scheduler;
    public final TaskExecutor taskExecutor;

    /**
     * Returns the shared instance and creates it on the first call. Later calls only apply a
     * "dataCollectionDefaultEnabled" bundle entry; their other params and the start time l are
     * ignored.
     */
    public static AppContext getInstance(Context context, InitParams params, Long l) {
        Bundle bundle;
        // When params lacks collectionDefault or origin, it is rebuilt with two fields passed as
        // null. Timestamps, the enabled flag, extra and bundle are kept.
        if (params != null && (params.collectionDefault == null || params.origin == null)) {
            params = new InitParams(params.timestamp, params.previousTimestamp, params.enabled, params.extra, null, null, params.bundle);
        }
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the locked check stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext(new InitBuilder(context, params, l));
                }
            }
        } else if (!(params == null || (bundle = params.bundle) == null || !bundle.containsKey("dataCollectionDefaultEnabled"))) {
            instance.dataCollectionEnabled = Boolean.valueOf(params.bundle.getBoolean("dataCollectionDefaultEnabled"));
        }
        return instance;
    }

    public static AppContext getInstance(Context context, Bundle bundle) {
        // Zero timestamps mean a previousTimestamp of 0, so a first call through this overload
        // leads the constructor to register lifecycle callbacks.
        return getInstance(context, new InitParams(0, 0, true, null, null, null, bundle), (Long) null);
    }

    public AppContext(InitBuilder initBuilder) {
        this.initialized = false;
        this.pendingTasks = new AtomicInteger(0);
        Preconditions.checkNotNull(initBuilder);
        this.tracker = new EventTracker();
        // Published as the current tracker before any other component is built.
        EventTracker.current = this.tracker;
        this.appContext = initBuilder.appContext;
        this.appId = initBuilder.appId;
        this.appInstanceId = initBuilder.appInstanceId;
        this.origin = initBuilder.origin;
        this.debugMode = initBuilder.debugMode;
        this.dataCollectionEnabled = initBuilder.dataCollectionEnabled;
        InitParams params = initBuilder.params;
        if (!(params == null || params.bundle == null)) {
            Object obj = initBuilder.params.bundle.get("measurementEnabled");
            if (obj instanceof Boolean) {
                this.measurementEnabledSetting = (Boolean) obj;
            }
            Object obj2 = initBuilder.params.bundle.get("measurementDeactivated");
            if (obj2 instanceof Boolean) {
                this.measurementDeactivated = (Boolean) obj2;
            }
        }
        CacheVersion.initialize(this.appContext);
        this.clock = DefaultClock.INSTANCE;
        Long l = initBuilder.startTime;
        // Uses the builder's start time when one was given, otherwise the clock's current wall
        // time.
        this.startTime = l != null ? l.longValue() : this.clock.currentTimeMillis();
        // Each component is created, initialized, then stored. If a component's initialize uses a
        // getter for a component built after it, that getter throws because the field is still
        // null, so reorder with care.
        this.flagsConfig = new ConfigStore(this);
        AppDatabase appDatabase = new AppDatabase(this);
        appDatabase.initialize();
        this.database = appDatabase;
        Logger appLogger = new Logger(this);
        appLogger.initialize();
        this.logger = appLogger;
        Utilities utils = new Utilities(this);
        utils.initialize();
        this.utilities = utils;
        BundleHelper helper = new BundleHelper(this);
        helper.initialize();
        this.bundleHelper = helper;
        // Not initialized here; getLifecycleListener only checks that it is non-null.
        this.lifecycleListener = new LifecycleListener(this);
        UserPropertyStore propertyStore = new UserPropertyStore(this);
        propertyStore.initialize();
        this.userProperties = propertyStore;
        ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(this);
        lifecycleTracker.initialize();
        this.activityLifecycle = lifecycleTracker;
        ActivityLifecycleTracker2 bridge = new ActivityLifecycleTracker2(this);
        bridge.initialize();
        this.sdkBridge = bridge;
        EventScheduler eventScheduler = new EventScheduler(this);
        eventScheduler.initialize();
        this.scheduler = eventScheduler;
        TaskExecutor executor = new TaskExecutor(this);
        executor.initialize();
        this.taskExecutor = executor;
        InitParams params2 = initBuilder.params;
        // Lifecycle callbacks are registered only when no previous timestamp was passed in.
        boolean registerCallbacks = params2 == null || params2.previousTimestamp == 0;
        if (this.appContext.getApplicationContext() instanceof Application) {
            ActivityLifecycleTracker activityLifecycle = getActivityLifecycle();
            // Checked again through the tracker's own context reference before the cast to
            // Application.
            if (activityLifecycle.appContext.appContext.getApplicationContext() instanceof Application) {
                Application application = (Application) activityLifecycle.appContext.appContext.getApplicationContext();
                // The callback object is created once and reused, so repeated registration always
                // targets the same instance.
                if (activityLifecycle.callbacks == null) {
                    activityLifecycle.callbacks = new ActivityCallbacks(activityLifecycle, null);
                }
                if (registerCallbacks) {
                    // Unregistering first keeps the same callback from being registered twice.
                    application.unregisterActivityLifecycleCallbacks(activityLifecycle.callbacks);
                    application.registerActivityLifecycleCallbacks(activityLifecycle.callbacks);
                    activityLifecycle.getLogger().verbose.log("Registered activity lifecycle callback");
                }
            }
        } else {
            // In this branch no lifecycle callbacks are registered at all.
            getLogger().warn.log("Application context is not an Application");
        }
        TaskExecutor initExecutor = this.taskExecutor;
        InitTask initTask = new InitTask(this, initBuilder);
        // The init task is queued last, so it runs on the executor after every component field
        // above has been assigned.
        initExecutor.checkInitialized();
        Preconditions.checkNotNull(initTask);
        initExecutor.enqueue(new PriorityTask(initExecutor, initTask, "Task exception on worker thread"));
    }

    // 0 means collection is enabled; any other value names the reason it is not.
    public final int getCollectionStatus() {
        // Throws unless called on the executor's thread.
        getTaskExecutor().checkThread();
        // The checks run in precedence order and the first decisive source wins. For example, a
        // stored database value of false returns 3 even when the config flag would say true.
        if (this.flagsConfig.isDisabledByConfig()) {
            return 1;
        }
        Boolean bool = this.measurementDeactivated;
        if (bool != null && bool.booleanValue()) {
            return 2;
        }
        Boolean storedEnabled = getDatabase().getMeasurementEnabled();
        if (storedEnabled != null) {
            return storedEnabled.booleanValue() ? 0 : 3;
        }
        Boolean configEnabled = this.flagsConfig.getBoolean("firebase_analytics_collection_enabled");
        if (configEnabled != null) {
            return configEnabled.booleanValue() ? 0 : 4;
        }
        Boolean bool2 = this.measurementEnabledSetting;
        if (bool2 != null) {
            return bool2.booleanValue() ? 0 : 5;
        }
        if (FeatureFlags.get("isMeasurementExplicitlyDisabled").value) {
            return 6;
        }
        // Returns 0 when USE_DATA_COLLECTION_DEFAULT is off or no default was supplied. Only an
        // explicit false default yields 7.
        return (!this.flagsConfig.isEnabled(Flags.USE_DATA_COLLECTION_DEFAULT) || this.dataCollectionEnabled == null) ? 0 : this.dataCollectionEnabled.booleanValue() ? 0 : 7;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    public final ConfigStore getAppConfig() {
        return this.flagsConfig;
    }

    @Override
    public final EventTracker getTracker() {
        return this.tracker;
    }

    @Override
    public final Context getContext() {
        return this.appContext;
    }

    /**
     * Unlike getCollectionStatus, a null value here counts as disabled.
     */
    public final boolean isDataCollectionEnabled() {
        return this.dataCollectionEnabled != null && this.dataCollectionEnabled.booleanValue();
    }


    /**
     * Returns a cached result. It recomputes only when there is no cached value, lastCheckTime is
     * 0, or the cached value is false and more than 1000 ms have elapsed. For example, false
     * cached at 5000 ms is reused at 5800 and recomputed at 6200. A cached true is never
     * rechecked.
     */
    public final boolean isUploadEnabled() {
        if (this.initialized) {
            getTaskExecutor().checkThread();
            if (this.networkEnabled == null || this.lastCheckTime == 0 || (!this.networkEnabled.booleanValue() && Math.abs(this.clock.elapsedRealtime() - this.lastCheckTime) > 1000)) {
                this.lastCheckTime = this.clock.elapsedRealtime();
                // Requires both INTERNET and ACCESS_NETWORK_STATE permissions, plus one of: the
                // package wrapper allowing it, the config allowing upload, or both the receiver
                // and the service being available.
                this.networkEnabled = Boolean.valueOf(getUtilities().hasPermission("android.permission.INTERNET") && getUtilities().hasPermission("android.permission.ACCESS_NETWORK_STATE") && (PackageWrappers.of(this.appContext).isAllowed() || this.flagsConfig.isUploadAllowed() || (ReceiverChecker.isAvailable(this.appContext) && Utilities.isServiceAvailable(this.appContext))));
                // A positive network result still needs valid app ids, or failing that a non-empty
                // secondaryAppId, before it stays true.
                if (this.networkEnabled.booleanValue()) {
                    Utilities utils = getUtilities();
                    AppSettings2 settings = getAppSettings();
                    settings.checkInitialized();
                    String primaryAppId = settings.primaryAppId;
                    AppSettings2 settings2 = getAppSettings();
                    settings2.checkInitialized();
                    String secondaryAppId = settings2.secondaryAppId;
                    AppSettings2 settings3 = getAppSettings();
                    settings3.checkInitialized();
                    boolean enabled = false;
                    if (!utils.hasValidAppIds(primaryAppId, secondaryAppId, settings3.tertiaryAppId)) {
                        AppSettings2 settings4 = getAppSettings();
                        settings4.checkInitialized();
                        if (!TextUtils.isEmpty(settings4.secondaryAppId)) {
                            enabled = true;
                        }
                    } else {
                        enabled = true;
                    }
                    this.networkEnabled = Boolean.valueOf(enabled);
                }
            }
            return this.networkEnabled.booleanValue();
        }
        // Reached whenever initialized is false, before any thread check or cache read.
        throw new IllegalStateException("AppMeasurement is not initialized");
    }


    public final ActivityLifecycleTracker getActivityLifecycle() {
        checkComponent(this.activityLifecycle);
        return this.activityLifecycle;
    }

    public final UserPropertyStore getUserProperties() {
        checkComponent(this.userProperties);
        return this.userProperties;
    }


    public final AppDatabase getDatabase() {
        checkCreated(this.database);
        return this.database;
    }

    public final AppSettings2 getAppSettings() {
        checkComponent(this.appSettings);
        return this.appSettings;
    }


    public final Utilities getUtilities() {
        checkCreated(this.utilities);
        return this.utilities;
    }

    public final boolean isCollectionEnabled() {
        return getCollectionStatus() == 0;
    }

    /**
     * Checks the component's initialized field directly. The 27 in the StringBuilder capacity is
     * the length of the "Component not initialized: " prefix.
     */
    public static void checkComponent(ComponentCheckable component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.initialized) {
            String valueOf = String.valueOf(component.getClass());
            StringBuilder sb = new StringBuilder(valueOf.length() + 27);
            sb.append("Component not initialized: ");
            sb.append(valueOf);
            throw new IllegalStateException(sb.toString());
        }
    }

    public final BundleHelper getBundleHelper() {
        checkCreated(this.bundleHelper);
        return this.bundleHelper;
    }

    @Override
    public final Logger getLogger() {
        checkInitialized(this.logger);
        return this.logger;
    }

    @Override
    public final TaskExecutor getTaskExecutor() {
        checkInitialized(this.taskExecutor);
        return this.taskExecutor;
    }

    /**
     * Same contract as checkCreated: existence only, no initialization check.
     */
    public final LifecycleListener getLifecycleListener() {
        LifecycleListener lifecycleListener2 = this.lifecycleListener;
        if (lifecycleListener2 != null) {
            return lifecycleListener2;
        }
        throw new IllegalStateException("Component not created");
    }

    public final MeasurementServiceClient getMeasurementService() {
        checkComponent(this.measurementService);
        return this.measurementService;
    }

    public final AuthService getAuthService() {
        checkComponent(this.authService);
        return this.authService;
    }

    public final ActivityLifecycleTracker2 getSdkBridge() {
        checkComponent(this.sdkBridge);
        return this.sdkBridge;
    }

    public final EventScheduler getScheduler() {
        checkInitialized(this.scheduler);
        return this.scheduler;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public final boolean isAppIdEmpty() {
        return TextUtils.isEmpty(this.appId);
    }

    /**
     * Same checks as checkComponent, but reads initialization through isInitialized().
     */
    public static void checkInitialized(Initializer component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.isInitialized()) {
            String valueOf = String.valueOf(component.getClass());
            StringBuilder sb = new StringBuilder(valueOf.length() + 27);
            sb.append("Component not initialized: ");
            sb.append(valueOf);
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Only checks for null, so getDatabase, getUtilities and getBundleHelper succeed even before
     * their components are initialized.
     */
    public static void checkCreated(BaseComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Always throws; it has no path that returns.
     */
    public final void unsupportedClientCall() {
        throw new IllegalStateException("Unexpected call on client side");
    }
}
