package ads.internal;

import base.Providers;

public final class LazyFlags implements Provider<Flag1> {

  public static LazyFlags INSTANCE = new LazyFlags();

  public final Provider<Flag1> provider;

  public LazyFlags() {
    this.provider = Providers.wrap(new ProviderDelegate<>(new Flag1Factory()));
  }

  public static boolean isUploadFileTruncateFixEnabled() {
    return INSTANCE.get().isEnabled();
  }

  @Override
  public final Flag1 get() {
    return provider.get();
  }
}
