/*
 * A JUnit run listener that, after each test, finds live java.util.Timer threads by class name and
 * shuts them down by reflection on their task queue and scheduling flag.
 */
package testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * After each test, ends the java.util.Timer threads the screens started and never cancel (the
 * home screen's once-a-second network check, the promo rotations), so that they cannot post to the
 * main looper of the tests that follow.
 */
public class StopTimers extends RunListener {
    @Override
    public void testFinished(Description description) throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // TimerThread is not public, so threads are matched by class name rather than by type.
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                Field queueField = thread.getClass().getDeclaredField("queue");
                Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                queueField.setAccessible(true);
                scheduling.setAccessible(true);
                Object queue = queueField.get(thread);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                // Under the queue's lock, these are the same steps Timer.cancel takes: allow no
                // new tasks, empty the queue, and notify. The notify wakes the thread, whose loop
                // then finds nothing to run and ends.
                synchronized (queue) {
                    scheduling.setBoolean(thread, false);
                    clear.invoke(queue);
                    queue.notify();
                }
            }
        }
    }
}
