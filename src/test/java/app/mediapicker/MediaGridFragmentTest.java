/*
 * Fills a test MediaStore with rows and attaches MediaGridFragment to a host activity. It then
 * waits for the fragment's background loading, checks the date-grouped list, and checks that a tap
 * reaches the host through ResultCallback.accept. awaitLoaders links the loader threads on
 * TaskExecutors.executor to the Robolectric main looper, which runs posted work only when it is
 * idled.
 */
package app.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callback.ResultCallback;
import app.media.MediaItem;
import app.media2.TaskExecutors;

/** A3: the date-grouped grid lists MediaStore media whose files exist, newest first, and reports a pick to its host. */
@RunWith(RobolectricTestRunner.class)
public class MediaGridFragmentTest {
    /**
     * Records the list the fragment hands back when an item is picked.
     */
    public static class Host extends FragmentActivity implements ResultCallback {
        List picked;

        @Override
        public void accept(List result, Object arg) {
            picked = result;
        }
    }

    /** Lets the loader threads finish, then runs what they posted to the main thread. */
    public static void awaitLoaders() throws InterruptedException {
        // Each round queues a marker task and waits up to 10 seconds for it (a timeout is
        // ignored), then runs what is pending on the main looper. The second round covers loading
        // that a main-thread callback of the first round starts.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskExecutors.executor.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsExistingMediaNewestFirstAndReportsAPick() throws Exception {
        MediaRows rows = MediaRows.install();
        rows.add("video", "old.mp4", 1_600_000_000L, false);
        File newest = rows.add("video", "new.mp4", 1_700_000_000L, false);
        // The row times are at least 1e7 seconds (over 115 days) apart, so each listed row would
        // form its own date group. Expecting 2 groups means only old.mp4 and new.mp4 are listed,
        // without the missing gone.mp4 and the image row.
        rows.add("video", "gone.mp4", 1_650_000_000L, true);
        rows.add("images", "photo.jpg", 1_690_000_000L, false);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MediaGridFragment grid = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putInt("media_type", 1);
        args.putInt("clickType", 1);
        grid.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        awaitLoaders();

        assertEquals(2, grid.groupedItems.size());
        MediaItem first = grid.groupedItems.get(0).get(0);
        assertEquals(newest.getPath(), first.getPath());
        assertEquals(1, grid.groupedItems.get(1).size());
        RecyclerView list = grid.recyclerView;
        // The RecyclerView creates view holders only in a layout pass, so it is measured and laid
        // out at full-screen size before a holder is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is expected to be the newest video's cell, whose click reports a
        // one-item list to the host.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, host.picked.size());
        assertEquals(newest.getPath(), ((MediaItem) host.picked.get(0)).getPath());
    }
}
