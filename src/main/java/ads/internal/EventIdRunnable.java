package ads.internal;

public final class EventIdRunnable extends MeasurementImpl.BackCallback {
  public final MeasurementImpl owner;
  public final ResultCallback callback;

  public EventIdRunnable(MeasurementImpl owner, ResultCallback cb) {
    owner.super(true);
    this.owner = owner;
    this.callback = cb;
  }

  @Override
  public final void run() {
    owner.service.generateEventId(callback);
  }

  @Override
  public final void cancel() {
    callback.onResult(null);
  }
}
