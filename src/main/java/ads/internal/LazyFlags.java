/*
 * Exposes a FlagSource through the shared INSTANCE, whose provider is a MemoizingSupplier wrapped
 * around a ProviderDelegate over a new UploadFlags.
 */
package ads.internal;

public final class LazyFlags implements Supplier2<FlagSource> {

  public static LazyFlags INSTANCE = new LazyFlags();

  public final Supplier2<FlagSource> provider;

  public LazyFlags() {
    this.provider = new MemoizingSupplier<>(new ProviderDelegate<>(new UploadFlags()));
  }

  /**
   * Static shortcut that asks the shared INSTANCE for its FlagSource and returns isEnabled.
   */
  public static boolean isUploadFileTruncateFixEnabled() {
    return INSTANCE.get().isEnabled();
  }

  @Override
  public final FlagSource get() {
    return provider.get();
  }
}
