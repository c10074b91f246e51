package ads.internal;

import base.Providers;

public final class LazyFlagD implements Provider<Flag2> {

  public static LazyFlagD INSTANCE = new LazyFlagD();

  public final Provider<Flag2> provider;

  public LazyFlagD() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new Flag2Factory()));
  }

  @Override
  public final Flag2 get() {
    return provider.get();
  }
}
