/*
 * Defines a WorkManager worker that reports success at once.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Each run does no work and returns success.
 */
public class MyWorker extends Worker {
    /**
     * WorkManager's default factory builds workers by reflection, so this public (Context,
     * WorkerParameters) constructor must stay.
     */
    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        return ListenableWorker.Result.success();
    }
}
