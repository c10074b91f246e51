package ads.internal;

public final class FlagSupplier implements Provider {
    public static FlagSupplier INSTANCE = new FlagSupplier();
    public final Provider<ConfigValue> supplier;

    public FlagSupplier() {
        this.supplier = f2.i_2.a(new ProviderDelegate(new ConfigFactory()));
    }

    @Override
    public final Object get() {
        return (ConfigValue) this.supplier.get();
    }
}
