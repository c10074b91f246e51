package ads.internal;

public final class ScreenNameRunnable extends MeasurementImpl.BackCallback {
  public final MeasurementImpl owner;
  public final ResultCallback callback;

  public ScreenNameRunnable(MeasurementImpl owner, ResultCallback cb) {
    owner.super(true);
    this.owner = owner;
    this.callback = cb;
  }

  @Override
  public final void run() {
    owner.service.getCurrentScreenName(callback);
  }

  @Override
  public final void cancel() {
    callback.onResult(null);
  }
}
