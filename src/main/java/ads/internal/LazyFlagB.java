package ads.internal;

import base.Providers;

public final class LazyFlagB implements Provider<FlagSource> {

  public static LazyFlagB INSTANCE = new LazyFlagB();

  public final Provider<FlagSource> provider;

  public LazyFlagB() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new FlagSourceFactory()));
  }

  @Override
  public final FlagSource get() {
    return provider.get();
  }
}
