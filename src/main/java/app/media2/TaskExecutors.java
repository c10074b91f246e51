/*
 * The executor has a single thread, so submitted tasks run one at a time in the order they were
 * submitted.
 */
package app.media2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor the media load tasks run on.
 */
public class TaskExecutors {
    public static Executor executor = Executors.newSingleThreadExecutor();
}
