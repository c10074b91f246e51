/*
 * Exposes a FlagSource through the shared INSTANCE. Its provider is a MemoizingSupplier wrapped
 * around a ProviderDelegate over a new UploadFlags.
 */
package ads.internal;

public final class LazyFlagB implements Supplier2<FlagSource> {

  public static LazyFlagB INSTANCE = new LazyFlagB();

  public final Supplier2<FlagSource> provider;

  public LazyFlagB() {
    this.provider = new MemoizingSupplier<>(new ProviderDelegate<>(new UploadFlags()));
  }

  @Override
  public final FlagSource get() {
    return provider.get();
  }
}
