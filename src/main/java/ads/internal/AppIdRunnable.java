package ads.internal;

public final class AppIdRunnable extends MeasurementImpl.BackCallback {
  public final MeasurementImpl owner;

  public final ResultCallback callback;
  public AppIdRunnable(MeasurementImpl owner, ResultCallback callback) {
    owner.super(true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    owner.service.getGmpAppId(callback);
  }

  @Override
  public final void cancel() {
    callback.onResult(null);
  }
}
