package ads.internal;

import base.Suppliers;

public final class SingletonGaSupplier implements Supplier {
    public static SingletonGaSupplier INSTANCE = new SingletonGaSupplier();
    public final Supplier<GaInstance> supplier;

    public SingletonGaSupplier() {
        this.supplier = Suppliers.memoize(new ProviderDelegate(new GaFactory()));
    }

    @Override
    public final Object get() {
        return (GaInstance) this.supplier.get();
    }
}
