/*
 * Appends each value from an Iterable to a list, passing the Iterable and every element through
 * Checks.checkNotNull first.
 */
package ads.internal;

import java.util.List;

public abstract class GeneratedBuilder<T, B> {

    public static <V> void addAll(Iterable<V> values, List<? super V> list) {
        for (V value : Checks.checkNotNull(values)) {
            list.add(Checks.checkNotNull(value));
        }
    }
}
