/*
 * Checks that SelectVideoActivity sends the same kind of pick to different editors, depending on
 * the select_media_from extra. pickNewest installs two video rows, starts the picker, waits for
 * its loaders, lays out the grid and taps position 1. It then returns the intent that the start
 * card launched. Each test builds the launched editor from that intent and checks its first clip's
 * path.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mediapicker.MediaGridFragment;
import app.mediapicker.MediaGridFragmentTest;
import app.mediapicker.MediaRows;
import app.share.listeners.AdLoader;
import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

/** A1: from each home tile's extras the video picker lists MediaStore videos, takes a pick and opens its editor with it. */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoActivityTest {

    /** Starts the picker as the tile does, picks the newest video and taps the start card; returns the editor's intent. */
    static Intent pickNewest(int selectMediaFrom, String path) throws Exception {
        MediaRows rows = MediaRows.install();
        // Only the second row carries the given file's name, and its date_added is the larger; the
        // tap at position 1 is expected to land on it.
        rows.add("video", "older.mp4", 1_600_000_000L, false);
        rows.add("video", new File(path).getName(), 1_700_000_000L, false);
        SelectVideoActivity picker = Robolectric.buildActivity(SelectVideoActivity.class,
                new Intent().putExtra("select_media_from", selectMediaFrom)).setup().get();
        MediaGridFragmentTest.awaitLoaders();
        // The grid is taken as the first fragment the picker added.
        MediaGridFragment grid = (MediaGridFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // Measuring and laying out at 1080x1920 gives position 1 a view holder to click.
        grid.recyclerView.measure(0, 0);
        grid.recyclerView.layout(0, 0, 1080, 1920);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start card is expected to be visible once something is picked.
        assertEquals(View.VISIBLE, picker.startEditCard.getVisibility());
        picker.startEditCard.performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void particleTileOpensTheParticleEditorWithThePickedVideo() throws Exception {
        String path = ParticleEditActivityTest.video("dance.mp4");
        Intent next = pickNewest(4010, path);
        assertEquals(ParticleEditActivity.class.getName(), next.getComponent().getClassName());
        ParticleEditActivity editor = Robolectric.buildActivity(ParticleEditActivity.class, next).setup().get();
        assertEquals(path, editor.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());
    }

    @Test
    public void glitchTileFillsAppDataStoreAndOpensTheGlitchEditor() throws Exception {
        String path = ParticleEditActivityTest.video("jump.mp4");
        Intent next = pickNewest(164, path);
        assertEquals(DouVideoEditActivity.class.getName(), next.getComponent().getClassName());
        // On this route, the picked path is expected in AdLoader.pendingAdIdC and an aspectRatio
        // of 4 in AppDataStore before the editor starts.
        assertEquals(path, AdLoader.pendingAdIdC);
        assertEquals(4, AppDataStore.getInstance().aspectRatio);
        DouVideoEditActivity editor = Robolectric.buildActivity(DouVideoEditActivity.class, next).setup().get();
        assertEquals(path, editor.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());
    }
}
