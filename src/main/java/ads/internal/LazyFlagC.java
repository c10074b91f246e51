/*
 * Exposes a Flag3 through the shared INSTANCE. Its provider is a MemoizingSupplier wrapped around
 * a ProviderDelegate over a new CollectionFlag.
 */
package ads.internal;

public final class LazyFlagC implements Supplier2<Flag3> {

  public static LazyFlagC INSTANCE = new LazyFlagC();

  public final Supplier2<Flag3> provider;

  public LazyFlagC() {
    this.provider = new MemoizingSupplier<>(new ProviderDelegate<>(new CollectionFlag()));
  }

  @Override
  public final Flag3 get() {
    return provider.get();
  }
}
