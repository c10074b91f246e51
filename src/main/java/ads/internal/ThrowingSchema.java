/*
 * Implements Schema with methods that all throw NoSuchMethodError, so any call on it fails
 * immediately.
 */
package ads.internal;

public final class ThrowingSchema implements Schema {
  public ThrowingSchema() {}

  @Override
  public final int count() {
    throw new NoSuchMethodError();
  }

  @Override
  public final MessageOrBuilder getDefaultInstance() {
    throw new NoSuchMethodError();
  }

  @Override
  public final boolean isEmpty() {
    throw new NoSuchMethodError();
  }
}
