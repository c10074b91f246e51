/*
 * Exposes one lazily created KbInstance, built by KbFactory through ProviderDelegate on the first
 * get and reused by every later call.
 */
package ads.internal;

public final class SingletonKbSupplier implements Supplier2 {
    public static SingletonKbSupplier INSTANCE = new SingletonKbSupplier();
    public final Supplier2<KbInstance> supplier;

    public SingletonKbSupplier() {
        this.supplier = new MemoizingSupplier<>(new ProviderDelegate(new KbFactory()));
    }

    @Override
    public final Object get() {
        return (KbInstance) this.supplier.get();
    }
}
