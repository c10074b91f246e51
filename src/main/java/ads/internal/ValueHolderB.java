package ads.internal;

import util.Providers;

public final class ValueHolderB implements Provider {
    public static ValueHolderB instance = new ValueHolderB();
    public final Provider<ConfigFlags> supplier = Providers.wrap(new ProviderDelegate<>(new ConfigFlagsImpl()));

    @Override
    public final Object get() {
        return (ConfigFlags) this.supplier.get();
    }
}
