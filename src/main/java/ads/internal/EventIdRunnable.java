/*
 * Runs generateEventId on the owning MeasurementClient's service, with the given BundleCallback
 * receiving the result. If the call cannot run, onFailure passes null to that callback instead, so
 * the callback is invoked on either path.
 */
package ads.internal;

public final class EventIdRunnable extends MeasurementClient.BackCallback {
  public final MeasurementClient owner;
  public final BundleCallback callback;

  public EventIdRunnable(MeasurementClient owner, BundleCallback cb) {
    owner.super(true);
    this.owner = owner;
    this.callback = cb;
  }

  @Override
  public final void execute() {
    owner.service.generateEventId(callback);
  }

  @Override
  public final void onFailure() {
    callback.onBundle(null);
  }
}
