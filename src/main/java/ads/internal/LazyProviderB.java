package ads.internal;

import base.Providers;

public final class LazyProviderB implements Provider<FlagB> {

  public static LazyProviderB INSTANCE = new LazyProviderB();

  public final Provider<FlagB> provider;

  public LazyProviderB() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new FlagBFactory()));
  }

  @Override
  public final FlagB get() {
    return provider.get();
  }
}
