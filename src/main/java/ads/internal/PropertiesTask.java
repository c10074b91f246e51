/*
 * Asks the owner's service for conditional user properties for an origin and a name and passes the
 * resulting bundle to the callback; on failure the callback receives null instead.
 */
package ads.internal;

public final class PropertiesTask extends MeasurementClient.BackCallback {
    public final String name;
    public final String origin;
    public final BundleCallback callback;
    public final MeasurementClient owner;

    public PropertiesTask(MeasurementClient owner, String origin, String name, BundleCallback callback) {
        // The qualified superclass call binds the inner BackCallback class to this owner.
        owner.super(true);
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.owner.service.getConditionalUserProperties(this.origin, this.name, this.callback);
    }

    @Override
    public final void onFailure() {
        this.callback.onBundle(null);
    }
}
