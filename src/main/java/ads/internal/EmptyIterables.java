/*
 * Holds single shared instances of an empty iterator and an empty iterable.
 */
package ads.internal;

import java.util.Iterator;

public final class EmptyIterables {
    public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
}
