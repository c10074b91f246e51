package ads.internal;

import util.Providers;

public final class ValueHolderA implements Provider {
    public static ValueHolderA instance = new ValueHolderA();
    public final Provider<FeatureFlags> supplier = Providers.wrap(new ProviderDelegate<>(new FeatureFlagsImpl()));

    @Override
    public final Object get() {
        return (FeatureFlags) this.supplier.get();
    }
}
