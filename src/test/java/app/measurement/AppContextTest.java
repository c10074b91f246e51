/*
 * Runs AppContext under Robolectric with measurement switched off: it checks the singleton and its
 * components, that getCollectionStatus works only on the worker thread, and what
 * UploadBatchBuilder puts into a batch.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import ads.internal.BatchMessage;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextTest {
    private AppContext appContext;

    @Before
    public void setUp() {
        // Clearing the static instance makes each test build its own AppContext instead of reusing
        // one left by an earlier test.
        AppContext.instance = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("measurementEnabled", false);
        appContext = AppContext.getInstance(RuntimeEnvironment.getApplication(), bundle);
    }

    /**
     * Runs the call as a PriorityTask on the context's executor and waits at most 5 seconds, so a
     * stuck or failing task fails the test instead of hanging it.
     */
    private <T> T onWorker(java.util.concurrent.Callable<T> call) throws Exception {
        TaskExecutor executor = appContext.getTaskExecutor();
        PriorityTask<T> task = new PriorityTask<>(executor, call, false, "test task");
        executor.enqueue(task);
        return task.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void getInstanceBuildsTheComponents() throws Exception {
        // A second call, even with a null bundle, must return the first instance.
        assertSame(appContext, AppContext.getInstance(RuntimeEnvironment.getApplication(), null));
        assertNotNull(appContext.getDatabase());
        assertNotNull(appContext.getActivityLifecycle().callbacks);
        // initialized is asserted only after one task has gone through the worker.
        onWorker(() -> null);
        assertTrue(appContext.initialized);
        assertNotNull(appContext.getMeasurementService());
        assertNotNull(appContext.getAppSettings());
    }

    @Test
    public void tasksRunOnTheExecutorThread() throws Exception {
        // The same call returns 5 on the worker but throws IllegalStateException when made from
        // the test thread.
        assertEquals(5, (int) onWorker(appContext::getCollectionStatus));
        try {
            appContext.getCollectionStatus();
            throw new AssertionError("ran off the worker thread");
        } catch (IllegalStateException expected) {
            assertEquals("Call expected from worker thread", expected.getMessage());
        }
    }

    @Test
    public void uploadBatchBuilderBuildsABatchFromResults() {
        UploadBatchBuilder builder = new UploadBatchBuilder(new BatchConfig(appContext), "app", null);
        builder.recordEvent(new EventRecord(3, true, false, 1999L, 2500L, false, false));
        builder.recordEvent(new EventRecord(3, null, null, 999L, 2999L, false, false));
        // The id passed to buildPayload comes back as batchId.
        BatchMessage batch = builder.buildPayload(7);
        assertEquals(7, batch.batchId);
        // 1 | 2 | 8 is 11: bits 0, 1 and 3 set, bit 2 clear.
        assertEquals(1 | 2 | 8, batch.bitField);
        assertEquals(Arrays.asList(8L), batch.results.stringsB);
        assertEquals(1L, batch.results.itemsList.get(0).timestamp);
        assertEquals(Arrays.asList(2L, 2L), batch.results.itemsOther.get(0).itemsList);
    }
}
