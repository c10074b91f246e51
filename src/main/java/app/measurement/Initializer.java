/*
 * Base for components that initialize at most once: initialize asks the subclass's
 * performInitialize, while forceInitialize always runs onInitialize; on success both bump the
 * context's pendingTasks and set initialized.
 */
package app.measurement;

public abstract class Initializer extends BaseComponent {
    public boolean initialized;

    public Initializer(AppContext context) {
        super(context);
        // Every construction counts toward sessionCount, even if the component is never
        // initialized.
        appContext.sessionCount++;
    }

    public final void initialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        // A true result from performInitialize leaves the component uninitialized.
        if (!performInitialize()) {
            appContext.pendingTasks.incrementAndGet();
            initialized = true;
        }
    }

    /**
     * With onInitialize's empty default, a subclass that does not override it is simply marked
     * initialized.
     */
    public final void forceInitialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        onInitialize();
        appContext.pendingTasks.incrementAndGet();
        initialized = true;
    }

    public abstract boolean performInitialize();

    public final boolean isInitialized() {
        return initialized;
    }

    public void onInitialize() { }

    public final void checkInitialized() {
        if (!isInitialized())
            throw new IllegalStateException("Not initialized");
    }
}
