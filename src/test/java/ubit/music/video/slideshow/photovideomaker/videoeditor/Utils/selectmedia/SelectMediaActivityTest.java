/*
 * Tests SelectMediaActivity, the editor's picker, started with visitMethod and limitMediaCountMax
 * extras. pick clears TimelineUtils.timeline and installs three video rows with distinct
 * date_added values. It then builds the picker, waits for its loaders and taps each requested grid
 * position in order. openEditor taps the start card, builds VideoEditActivity from the launched
 * intent, and keeps its controller in the static editor field. Other tests can later use that
 * field to drive the editor's lifecycle; every openEditor call overwrites it.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.selectmedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import app.mediapicker.MediaGridFragment;
import app.mediapicker.MediaGridFragmentTest;
import app.mediapicker.MediaRows;
import app.timeline.AppDataStore;
import util.TimelineUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivityTest;

/** A1: the editor's picker, started with a home tile's extras, takes picks from MediaStore and opens the editor on them. */
@RunWith(RobolectricTestRunner.class)
public class SelectMediaActivityTest {

    /** Starts the picker as the tile does with two videos in MediaStore and taps the given grid rows. */
    public static SelectMediaActivity pick(int visitMethod, int limit, int... rows) throws Exception {
        // Clears any timeline left in TimelineUtils by an earlier test before the editor builds
        // one.
        TimelineUtils.timeline = null;
        MediaRows media = MediaRows.install();
        // The dates differ: b is the newest, c is next and a is the oldest, so the row order never
        // depends on a tie.
        media.add("video", new File(ParticleEditActivityTest.video("a.mp4")).getName(), 1_700_000_000L, false);
        media.add("video", new File(ParticleEditActivityTest.video("b.mp4")).getName(), 1_700_000_200L, false);
        media.add("video", new File(ParticleEditActivityTest.video("c.mp4")).getName(), 1_700_000_100L, false);
        Intent tile = new Intent().putExtra("visitMethod", visitMethod).putExtra("limitMediaCountMax", limit);
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, tile).setup().get();
        MediaGridFragmentTest.awaitLoaders();
        MediaGridFragment grid = (MediaGridFragment) picker.getSupportFragmentManager().getFragments().get(0);
        grid.recyclerView.measure(0, 0);
        grid.recyclerView.layout(0, 0, 1080, 1920);
        // Taps happen in the given order, one click each, so a limit applies to the later taps.
        for (int row : rows) {
            grid.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        return picker;
    }

    /** Taps the start card and starts the editor it opens. */
    public static VideoEditActivity openEditor(SelectMediaActivity picker) {
        picker.startCard.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        // Stored in the static field, so a later test can pause, resume or destroy the editor
        // through this controller.
        editor = Robolectric.buildActivity(VideoEditActivity.class, next).setup();
        return editor.get();
    }

    /** The last editor opened, to take it through its lifecycle. */
    public static ActivityController<VideoEditActivity> editor;

    @Test
    public void editTileHandsThePickedVideosToTheEditor() throws Exception {
        // Limit -1 with taps on rows 1 and 2: both picks are expected in AppDataStore and as two
        // clips on the editor's first video track.
        SelectMediaActivity picker = pick(1001, -1, 1, 2);
        assertEquals(View.VISIBLE, picker.startCard.getVisibility());
        VideoEditActivity editor = openEditor(picker);
        assertEquals(2, AppDataStore.getInstance().clipInfoList.size());
        assertEquals(2, editor.timeline.getVideoTrackByIndex(0).getClipCount());
        assertEquals(AppDataStore.getInstance().clipInfoList.get(0).filePath,
                editor.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());
    }

    @Test
    public void pipTileTakesAtMostTwo() throws Exception {
        // Three taps with a limit of 2: the selection is expected to stop at two items.
        SelectMediaActivity picker = pick(1003, 2, 1, 2, 3);
        assertEquals(2, picker.selectedMedia.size());
    }
}
