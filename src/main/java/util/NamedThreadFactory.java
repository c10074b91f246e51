/*
 * A ThreadFactory whose thread names end in a running number taken from a caller-supplied counter,
 * with each thread's daemon flag and priority fixed at construction.
 */
package util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes threads named name-1, name-2, ... with the given daemon flag and priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final AtomicLong count;
    public final boolean daemon;
    public final int priority;

    public NamedThreadFactory(String name, AtomicLong count, boolean daemon, int priority) {
        this.name = name;
        // The counter belongs to the caller, so factories sharing one AtomicLong number their
        // threads in a single sequence.
        this.count = count;
        this.daemon = daemon;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet makes the first thread "-1" and keeps numbers distinct when threads are
        // made concurrently.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        thread.setPriority(priority);
        return thread;
    }
}
