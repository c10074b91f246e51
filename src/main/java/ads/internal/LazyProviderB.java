/*
 * Exposes a Flag2 through the shared INSTANCE. Its provider is a MemoizingSupplier wrapped around
 * a ProviderDelegate over a new AudienceFlag.
 */
package ads.internal;

public final class LazyProviderB implements Supplier2<Flag2> {

  public static LazyProviderB INSTANCE = new LazyProviderB();

  public final Supplier2<Flag2> provider;

  public LazyProviderB() {
    this.provider = new MemoizingSupplier<>(new ProviderDelegate<>(new AudienceFlag()));
  }

  @Override
  public final Flag2 get() {
    return provider.get();
  }
}
