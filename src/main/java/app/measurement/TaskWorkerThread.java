/*
 * Worker thread that drains a shared PriorityTask queue for a TaskExecutor. It first acquires one
 * of the executor's permits, then polls and runs tasks. When the queue is empty it waits on its
 * lock for up to 30 seconds or until wakeUp, then exits if the queue is still empty. finish
 * returns the permit, wakes threads waiting on the executor's monitor, and clears whichever
 * executor slot, worker or network, points at this thread. The finished flag makes repeat calls do
 * nothing.
 */
package app.measurement;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import androidx.core.util.Preconditions;

public final class TaskWorkerThread extends Thread {
    public final Object lock;
    public final BlockingQueue<PriorityTask<?>> taskQueue;
    public final TaskExecutor owner;
    public boolean finished = false;

    public TaskWorkerThread(TaskExecutor executor, String str, BlockingQueue<PriorityTask<?>> blockingQueue) {
        super();
        this.owner = executor;
        Preconditions.checkNotNull(str);
        Preconditions.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.taskQueue = blockingQueue;
        setName(str);
    }

    public final void logInterrupted(InterruptedException interruptedException) {
        this.owner.getLogger().warn.log(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
    }

    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries the acquire after each interrupt, so an interrupt is logged but cannot stop the
        // thread from obtaining its permit.
        while (!acquired) {
            try {
                this.owner.permits.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }
        try {
            // The starting priority is saved so background tasks can run at it.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PriorityTask task = (PriorityTask) this.taskQueue.poll();
                if (task != null) {
                    // Non-background tasks run at priority 10, Android's
                    // THREAD_PRIORITY_BACKGROUND, while background tasks keep the saved starting
                    // priority.
                    Process.setThreadPriority(task.background ? threadPriority : 10);
                    task.run();
                } else {
                    synchronized (this.lock) {
                        // Rechecked under the lock so a task queued after the poll is not slept
                        // through; a shut-down executor also skips the wait.
                        if (this.taskQueue.peek() == null && !this.owner.shutdown) {
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                logInterrupted(e2);
                            }
                        }
                    }
                    // The final emptiness check holds the executor's monitor, the same lock finish
                    // uses to clear the thread slot.
                    synchronized (this.owner.monitor) {
                        if (this.taskQueue.peek() == null) {
                            // With RELEASE_ON_IDLE, finish runs here while the monitor is still
                            // held. The return then reaches the finally block, whose second finish
                            // call is a no-op because of the finished flag.
                            if (this.owner.appContext.flagsConfig.isEnabled(Flags.RELEASE_ON_IDLE)) {
                                finish();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Guarantees the permit is released and the slot cleared even if a task throws.
            finish();
        }
    }

    public final void finish() {
        synchronized (this.owner.monitor) {
            if (!this.finished) {
                this.owner.permits.release();
                this.owner.monitor.notifyAll();
                if (this == this.owner.workerThread) {
                    this.owner.workerThread = null;
                } else if (this == this.owner.networkThread) {
                    this.owner.networkThread = null;
                } else {
                    this.owner.getLogger().error.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }
}
