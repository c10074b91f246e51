/*
 * Calls the delegate supplier once, on the first get, and returns the stored result on every later
 * call, even when that result is null. Double-checked locking on this object stops concurrent
 * first calls from running the delegate twice. The volatile initialized flag is written after
 * value, so a thread that sees it true and skips the lock also sees the stored value.
 */
package ads.internal;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class MemoizingSupplier<T> implements Supplier2<T>, Serializable {
    public final Supplier2<T> delegate;
    /**
     * Transient, so a deserialized instance starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;
    @Nullable
    public transient T value;

    public MemoizingSupplier(Supplier2<T> delegate) {
        if (delegate == null) {
            throw null;
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized(this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    this.initialized = true;
                    return t;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object o;
        if (this.initialized) {
            String valueText = String.valueOf(this.value);
            StringBuilder valueBuilder = new StringBuilder(valueText.length() + 25);
            valueBuilder.append("<supplier that returned ");
            valueBuilder.append(valueText);
            valueBuilder.append(">");
            o = valueBuilder.toString();
        } else {
            o = this.delegate;
        }

        String text = String.valueOf(o);
        StringBuilder builder = new StringBuilder(text.length() + 19);
        builder.append("Suppliers.memoize(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
