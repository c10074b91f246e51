/*
 * Wraps a Runnable or Callable as a FutureTask that sorts by priority: background tasks come
 * before others, then lower creation index first. The index comes from TaskExecutor's shared
 * counter, and failures are logged under the task's name before being stored.
 */
package app.measurement;

import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask<V> extends FutureTask<V>
    implements Comparable
{

    public PriorityTask(TaskExecutor taskExecutor, Runnable runnable, String s)
    {
        // Runnable tasks complete with a null result and are never background.
        super(runnable, null);
        service = taskExecutor;
        // An empty or null name is rejected with IllegalArgumentException before the counter is
        // touched.
        Preconditions.checkArgument(!TextUtils.isEmpty(s), "Given String is empty or null");
        index = TaskExecutor.indexCounter.getAndIncrement();
        name = s;
        background = false;
        // Reaching Long.MAX_VALUE is only logged; the task is still built.
        if (index == 0x7fffffffffffffffL)
        {
            taskExecutor.getLogger().error.log("Tasks index overflow");
        }
    }



    public final TaskExecutor service;
    public final long index;
    public final String name;
    public final boolean background;

    @Override
    public final int compareTo(Object obj)
    {
        PriorityTask other = (PriorityTask)obj;
        if (background != other.background)
        {
            // Example: a background task at index 9 compared with a foreground task at index 2
            // returns -1, so the background one still orders first.
            return !background ? 1 : -1;
        }
        if (index < other.index)
        {
            return -1;
        }
        if (index > other.index)
        {
            return 1;
        } else
        {
            service.getLogger().warn.log("Two tasks share the same index. index", Long.valueOf(index));
            return 0;
        }
    }

    @Override
    public final void setException(Throwable throwable)
    {
        service.getLogger().error.log(name, throwable);
        super.setException(throwable);
    }

    public PriorityTask(TaskExecutor taskExecutor, Callable callable, boolean flag, String s)
    {
        super(callable);
        service = taskExecutor;
        Preconditions.checkArgument(!TextUtils.isEmpty(s), "Given String is empty or null");
        index = TaskExecutor.indexCounter.getAndIncrement();
        name = s;
        background = flag;
        if (index == 0x7fffffffffffffffL)
        {
            taskExecutor.getLogger().error.log("Tasks index overflow");
        }
    }
}
