/*
 * Holds one static shared instance whose get delegates to a MemoizingSupplier built over a
 * ProviderDelegate of a new FeatureFlagsImpl, casting the result to FeatureFlags.
 */
package ads.internal;

public final class ValueHolderA implements Supplier2 {
    public static ValueHolderA instance = new ValueHolderA();
    public final Supplier2<FeatureFlags> supplier = new MemoizingSupplier<>(new ProviderDelegate<>(new FeatureFlagsImpl()));

    @Override
    public final Object get() {
        return (FeatureFlags) this.supplier.get();
    }
}
