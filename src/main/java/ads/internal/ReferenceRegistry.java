/*
 * Pairs a ConcurrentHashMap from ThrowableReference keys to lists of Throwable with a
 * ReferenceQueue that registered references can be enqueued on.
 */
package ads.internal;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ReferenceRegistry {

    /**
     * The arguments are the initial capacity, load factor and concurrency level of
     * ConcurrentHashMap.
     */
    public final ConcurrentHashMap<ThrowableReference, List<Throwable>> references = new ConcurrentHashMap<>(16, 0.75f, 10);

    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
    
}
