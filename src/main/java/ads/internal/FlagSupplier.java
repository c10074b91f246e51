/*
 * Returns one ConfigValue from a shared static instance, produced by ConfigFactory through a
 * ProviderDelegate wrapped in a MemoizingSupplier.
 */
package ads.internal;

public final class FlagSupplier implements Supplier2 {
    public static FlagSupplier INSTANCE = new FlagSupplier();
    public final Supplier2<ConfigValue> supplier;

    public FlagSupplier() {
        this.supplier = new MemoizingSupplier<>(new ProviderDelegate(new ConfigFactory()));
    }

    @Override
    public final Object get() {
        return (ConfigValue) this.supplier.get();
    }
}
