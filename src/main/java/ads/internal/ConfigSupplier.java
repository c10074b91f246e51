package ads.internal;

public final class ConfigSupplier implements Provider {
    public static ConfigSupplier INSTANCE = new ConfigSupplier();
    public final Provider<EntryValue> supplier;

    public ConfigSupplier() {
        this.supplier = f2.i_2.a(new ProviderDelegate(new EntryValueFactory()));
    }

    @Override
    public final Object get() {
        return (EntryValue) this.supplier.get();
    }
}
