// Stands in for the analytics SDK's upload throttle: the first upload of a schedule waits the
// configured delay; resetSchedule ends the wait for the uploads after it.
package scheduler;

import android.content.Context;

import report.ReportConfig;

public class UploadScheduler {
    private final long delay;
    private boolean waiting;

    private UploadScheduler(long delay) {
        this.delay = delay;
        this.waiting = delay > 0;
    }

    public static UploadScheduler create(Context context, ReportConfig config) {
        return new UploadScheduler(config.uploadDelay);
    }

    public boolean shouldWait() {
        return waiting;
    }

    public void resetSchedule() {
        waiting = false;
    }

    public long getDelay() {
        return delay;
    }
}
