package ads.internal;

import base.Providers;

public final class LazyProviderC implements Provider<FlagC> {

  public static LazyProviderC INSTANCE = new LazyProviderC();

  public final Provider<FlagC> provider;

  public LazyProviderC() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new FlagCFactory()));
  }

  @Override
  public final FlagC get() {
    return provider.get();
  }
}
