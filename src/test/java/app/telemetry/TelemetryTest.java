/*
 * Exercises the telemetry SDK's envelope file cache, its work-thread task dispatch, and the
 * network monitor that uploads cached envelopes when connectivity changes. The SDK keeps its
 * context, cache folder, callbacks, thread and handlers in static fields, so setUp and the monitor
 * test reset them before each run. Envelopes are files whose names carry a scope letter and a
 * time, and that time orders them both for getOldestFile and for upload.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import upload.EnvelopeServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryTest {
    private Application app;

    @Before
    public void setUp() {
        // The SDK keeps its state in statics, which outlive a test's application.
        app = RuntimeEnvironment.getApplication();
        // Cleared so that a folder path from an earlier test's application is not reused.
        EnvelopeFiles.cacheDirPath = null;
        SdkContext.context = app;
        SdkContext.callbacks = null;
    }

    @Test
    public void envelopeFilesWriteListByTimeAndDelete() {
        // writeFile is expected to return 0 for a written file.
        assertEquals(0, EnvelopeFiles.writeFile(app, "a_1600_x", new byte[] {1}));
        assertEquals(0, EnvelopeFiles.writeFile(app, "a_1500_x", new byte[] {2}));
        assertEquals(2, EnvelopeFiles.countFiles(app));
        // An app-scope ("a") write records the build time.
        assertTrue(EnvelopeFiles.getLastBuildTime(app) > 0);
        // a_1500_x was written after a_1600_x yet is the oldest, so age comes from the time in the
        // name and not from write order.
        File oldest = EnvelopeFiles.getOldestFile(app);
        assertEquals("a_1500_x", oldest.getName());
        assertTrue(EnvelopeFiles.deleteFile(oldest));
        assertEquals("a_1600_x", EnvelopeFiles.getOldestFile(app).getName());
    }

    @Test
    public void postTaskRunsTheTaskOnTheWorkThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] seen = new String[2];
        // The type is passed as 0x1001, which is 4097 in decimal, the number process sees.
        // buildPayload and flush stay empty because only process is observed.
        MessageDispatcher.postTask(app, 0x1001, new PayloadTask() {
            public JSONObject buildPayload(long buildTime) {
                return null;
            }

            public void flush(Object payload) {
            }

            public void process(Object data, int type) {
                seen[0] = Thread.currentThread().getName();
                seen[1] = data + "/" + type;
                done.countDown();
            }
        }, "data");
        // Waits up to 5 seconds for process to run on the other thread before checking what it
        // recorded.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertArrayEquals(new String[] {"work_thread", "data/4097"}, seen);
    }

    @Test
    public void networkMonitorUploadsCachedFilesAndDeletesThem() throws Exception {
        // A fresh monitor: an earlier test's one would not register with this application.
        if (NetworkMonitor.work_thread != null) {
            // The old thread's looper is stopped so that it does not keep running beside the new
            // one.
            NetworkMonitor.work_thread.quit();
        }
        NetworkMonitor.work_thread = null;
        NetworkMonitor.taskHandler = null;
        NetworkMonitor.connectivityFilter = null;
        EnvelopeServer server = new EnvelopeServer();
        // Points the monitor's upload at a local EnvelopeServer through this system property; it
        // is cleared in finally so later tests do not use it.
        System.setProperty("telemetry.upload.url", server.url());
        try {
            EnvelopeFiles.writeFile(app, "d_1500_x", "one".getBytes());
            EnvelopeFiles.writeFile(app, "d_1600_x", "two".getBytes());
            // ConnectivityManager calls need ACCESS_NETWORK_STATE, so the permission is granted
            // before the monitor starts.
            shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
            new NetworkMonitor(app, null);
            // Idling the main looper delivers the broadcast to the monitor's receiver. Idling the
            // work thread's looper then runs the upload that the receiver queued, so both steps
            // are needed, in this order.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(NetworkMonitor.work_thread.getLooper()).idle();
            assertEquals(0, EnvelopeFiles.countFiles(app));
            // Uploads arrive in the order of the times in the names: d_1500_x ("one") before
            // d_1600_x ("two").
            assertEquals("one", new String(server.received.get(0)));
            assertEquals("two", new String(server.received.get(1)));
        } finally {
            System.clearProperty("telemetry.upload.url");
            server.stop();
        }
    }
}
