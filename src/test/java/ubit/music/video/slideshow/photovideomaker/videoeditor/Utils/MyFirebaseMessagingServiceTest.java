/*
 * Feeds one push-style message intent straight to the messaging service under Robolectric, then
 * polls WorkManager for work tagged with MyWorker's class name until it has finished. The test
 * passes only if exactly one run exists and it ended in SUCCEEDED.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** J12: a pushed data message enqueues MyWorker once through WorkManager, and the work succeeds. */
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessageRunsMyWorkerOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // On a device WorkManager's initializer provider does this; Robolectric creates providers
        // only when asked for one.
        WorkManager.initialize(context, new Configuration.Builder().build());
        // The intent carries the messaging action, a sender and one data pair, and startCommand
        // hands it to the service with flags 0 and start id 1.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("kind", "refresh");

        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        List<WorkInfo> runs;
        // Each pass idles the main looper so posted work can advance, and the loop gives up after
        // 10 s. A run that is missing or unfinished then fails the assertions below rather than
        // hanging the test.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // WorkManager tags every request with its worker's class name, so this lookup finds
            // the run without needing its id.
            runs = WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
        } while ((runs.isEmpty() || !runs.get(0).getState().isFinished()) && System.currentTimeMillis() < deadline);
        assertEquals(1, runs.size());
        assertEquals(WorkInfo.State.SUCCEEDED, runs.get(0).getState());
    }
}
