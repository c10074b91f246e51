/*
 * Runs getGmpAppId on the owning MeasurementClient's service, with the given BundleCallback
 * receiving the result. If the call cannot run, onFailure hands that same callback null instead,
 * so the callback is invoked on either path.
 */
package ads.internal;

public final class AppIdRunnable extends MeasurementClient.BackCallback {
  public final MeasurementClient owner;

  public final BundleCallback callback;
  public AppIdRunnable(MeasurementClient owner, BundleCallback callback) {
    owner.super(true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    owner.service.getGmpAppId(callback);
  }

  @Override
  public final void onFailure() {
    callback.onBundle(null);
  }
}
