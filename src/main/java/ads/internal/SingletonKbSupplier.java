package ads.internal;

import base.Suppliers;

public final class SingletonKbSupplier implements Supplier {
    public static SingletonKbSupplier INSTANCE = new SingletonKbSupplier();
    public final Supplier<KbInstance> supplier;

    public SingletonKbSupplier() {
        this.supplier = Suppliers.memoize(new ProviderDelegate(new KbFactory()));
    }

    @Override
    public final Object get() {
        return (KbInstance) this.supplier.get();
    }
}
