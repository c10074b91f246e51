/*
 * Holds one static shared instance whose get delegates to a MemoizingSupplier built over a
 * ProviderDelegate of a new ConfigFlagsImpl, casting the result to ConfigFlags.
 */
package ads.internal;

public final class ValueHolderB implements Supplier2 {
    public static ValueHolderB instance = new ValueHolderB();
    public final Supplier2<ConfigFlags> supplier = new MemoizingSupplier<>(new ProviderDelegate<>(new ConfigFlagsImpl()));

    @Override
    public final Object get() {
        return (ConfigFlags) this.supplier.get();
    }
}
