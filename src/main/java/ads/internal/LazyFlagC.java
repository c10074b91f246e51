package ads.internal;

import base.Providers;

public final class LazyFlagC implements Provider<FlagSourceC> {

  public static LazyFlagC INSTANCE = new LazyFlagC();

  public final Provider<FlagSourceC> provider;

  public LazyFlagC() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new FlagSourceCFactory()));
  }

  @Override
  public final FlagSourceC get() {
    return provider.get();
  }
}
