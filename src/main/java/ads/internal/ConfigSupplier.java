/*
 * Returns one EntryValue from a shared static instance, produced by EntryValueFactory through a
 * ProviderDelegate wrapped in a MemoizingSupplier.
 */
package ads.internal;

public final class ConfigSupplier implements Supplier2 {
    public static ConfigSupplier INSTANCE = new ConfigSupplier();
    public final Supplier2<EntryValue> supplier;

    public ConfigSupplier() {
        this.supplier = new MemoizingSupplier<>(new ProviderDelegate(new EntryValueFactory()));
    }

    @Override
    public final Object get() {
        return (EntryValue) this.supplier.get();
    }
}
