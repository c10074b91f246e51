/*
 * Exposes one lazily created GaInstance, built by GaFactory through ProviderDelegate on the first
 * get and reused by every later call.
 */
package ads.internal;

public final class SingletonGaSupplier implements Supplier2 {
    public static SingletonGaSupplier INSTANCE = new SingletonGaSupplier();
    public final Supplier2<GaInstance> supplier;

    public SingletonGaSupplier() {
        this.supplier = new MemoizingSupplier<>(new ProviderDelegate(new GaFactory()));
    }

    @Override
    public final Object get() {
        return (GaInstance) this.supplier.get();
    }
}
