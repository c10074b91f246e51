/*
 * Opens the editor on two picked videos through the picker test's helpers. It checks each editing
 * panel by reading the engine's timeline back after taps, so what is tested is what the engine
 * holds rather than what the views show. open(), idle(), tap() and downloaded() are package-level
 * helpers that the other editor tests here also call, so the setup rules they carry hold there
 * too.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTransition;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.effect.adapter.ThemeAdapter;
import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.selectmedia.SelectMediaActivityTest;

/** The editor jobs, each read back from the engine stand-in's timeline; the editor opened from its picker on two videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    static VideoEditActivity open() throws Exception {
        // Every test starts here, and the editor then holds two clips on video track 0, as the
        // first test asserts.
        return SelectMediaActivityTest.openEditor(SelectMediaActivityTest.pick(1001, -1, 1, 2));
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running the posted and delayed work that falls
        // due, such as the 400 ms panel closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void thePickedClipsStandOnTheTimelineAndTheStrip() throws Exception {
        VideoEditActivity editor = open();
        NvsVideoTrack track = editor.timeline.getVideoTrackByIndex(0);
        assertEquals(2, track.getClipCount());
        assertEquals(AppDataStore.getInstance().clipInfoList.get(1).filePath, track.getClipByIndex(1).getFilePath());
        // The strip holds one thumbnail sequence per clip.
        assertEquals(2, editor.mainThumbnailView.getThumbnailSequenceDescArray().size());
    }

    @Test
    public void playPausesAndTheStripSeeks() throws Exception {
        VideoEditActivity editor = open();
        editor.mainPlayButton.performClick();
        idle(500);
        // After 500 ms of play the engine reports state 3 and has moved off 0; after pause it
        // reports state 0.
        assertEquals(3, editor.streamingContext.getStreamingEngineState());
        assertTrue(editor.streamingContext.getTimelineCurrentPosition(editor.timeline) > 0);
        editor.mainPlayButton.performClick();
        idle(100);
        assertEquals(0, editor.streamingContext.getStreamingEngineState());
        View strip = editor.mainThumbnailView;
        // The strip is laid out at screen width so that scroll offsets convert to time with
        // mainSeek's scale.
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        strip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, width, 100);
        // Scrolling by 2 s worth of pixels seeks to 2 000 000 µs, within 20 000 for rounding.
        strip.scrollTo((int) (2_000_000 * editor.mainSeek.pixelPerMicrosecond), 0);
        assertEquals(2_000_000, editor.streamingContext.getTimelineCurrentPosition(editor.timeline), 20_000);
    }

    @Test
    public void adjustDoneKeepsTheTurnAndFlipsOnEveryClipAndCloseRestores() throws Exception {
        VideoEditActivity editor = open();
        NvsVideoTrack track = editor.timeline.getVideoTrackByIndex(0);
        editor.adjustMenuImage.performClick();
        editor.rotateLayout.performClick();
        // Rotate sets clip 0's extra rotation to 1 right away; cancel, after its 400 ms, returns
        // it to 0.
        assertEquals(1, track.getClipByIndex(0).getExtraVideoRotation());
        editor.adjustCancelButton.performClick();
        idle(400);
        assertEquals(0, track.getClipByIndex(0).getExtraVideoRotation());
        editor.adjustMenuImage.performClick();
        editor.rotateLayout.performClick();
        editor.verticalFlipLayout.performClick();
        editor.horizontalFlipLayout.performClick();
        // Finish spreads all three changes to both clips: a rotation of 1, and Scale X and Scale Y
        // of −1 on each clip's first effect.
        editor.adjustFinishButton.performClick();
        idle(400);
        for (int i = 0; i < 2; i++) {
            assertEquals(1, track.getClipByIndex(i).getExtraVideoRotation());
            assertEquals(-1, track.getClipByIndex(i).getFxByIndex(0).getFloatVal("Scale X"), 0);
            assertEquals(-1, track.getClipByIndex(i).getFxByIndex(0).getFloatVal("Scale Y"), 0);
        }
    }

    public static void tap(RecyclerView list, int position) {
        // Measuring and laying out the list at 2000×200 creates view holders; without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A package of the given asset type as the asset store leaves it once downloaded. */
    static void downloaded(int assetType, String fileName) throws Exception {
        // Clears the asset manager's static instance before the file is written.
        NvAssetManager.instance = null;
        // For example, (2, "WARM.videofx") gives filesDir/asset/2/WARM.videofx as an empty file.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "asset/" + assetType);
        dir.mkdirs();
        new FileOutputStream(new File(dir, fileName)).close();
    }

    @Test
    public void theBundledThemeIsListedAndDoneKeepsTheTappedOne() throws Exception {
        // Starts from a cleared asset manager, the same way downloaded() does for the filter
        // tests.
        NvAssetManager.instance = null;
        VideoEditActivity editor = open();
        // with a transition picked, Done with no tap keeps "none"
        editor.transitionMenuImage.performClick();
        tap(editor.transitionThumbRecyclerView, 0);
        tap(editor.transitionRecyclerView, 1);
        editor.transitionDoneButton.performClick();
        editor.themeMenuImage.performClick();
        editor.themeDoneButton.performClick();
        assertNull(editor.timeline.getCurrentThemeId());
        editor.themeMenuImage.performClick();
        tap(editor.themeRecyclerView, 1);
        // Position 1 is the bundled theme, listed as "Golden hour", and Done then sets its id.
        assertEquals("Golden hour", ((ThemeAdapter.ThemeViewHolder) editor.themeRecyclerView.findViewHolderForAdapterPosition(1)).nameView.getText().toString());
        editor.themeDoneButton.performClick();
        assertEquals("3E7A1C52-9B4D-4F60-A8E2-6D1C0B9F4A37", editor.timeline.getCurrentThemeId());
    }

    @Test
    public void aTappedFilterAndItsIntensityReachEveryClip() throws Exception {
        downloaded(2, "WARM.videofx");
        VideoEditActivity editor = open();
        // the name the store lists it under, which is not its package id
        editor.filterItemsList.get(1).filterName = "Warm tones";
        editor.filterMenuImage.performClick();
        tap(editor.filterView.recyclerView, 1);
        NvsVideoFx fx = editor.timeline.getVideoTrackByIndex(0).getClipByIndex(1).getFxByIndex(0);
        assertEquals("WARM", fx.getBuiltinVideoFxName());
        // The listener is called directly: a value of 40 gives an intensity of 0.4.
        editor.filterView.filterListener.onIntensityChanged(40);
        assertEquals(0.4f, fx.getFilterIntensity(), 0.001f);
        // done keeps the filter; a later pick that is closed puts it back
        editor.filterDoneButton.performClick();
        editor.filterMenuImage.performClick();
        tap(editor.filterView.recyclerView, 0);
        editor.filterCloseButton.performClick();
        assertEquals("WARM", editor.timeline.getVideoTrackByIndex(0).getClipByIndex(1).getFxByIndex(0).getBuiltinVideoFxName());
    }

    @Test
    public void aTappedTransitionJoinsTheTwoClips() throws Exception {
        VideoEditActivity editor = open();
        editor.transitionMenuImage.performClick();
        tap(editor.transitionThumbRecyclerView, 0);
        tap(editor.transitionRecyclerView, 1);
        // Source clip index 0 is the join between clip 0 and clip 1.
        NvsVideoTransition transition = editor.timeline.getVideoTrackByIndex(0).getTransitionBySourceClipIndex(0);
        // The transition takes the filterName of clipList entry 1, which is the item tapped.
        assertEquals(editor.clipList.get(1).filterName, transition.getBuiltinVideoTransitionName());
    }

    @Test
    public void durationOpensItsPanelAndSystemBackClosesIt() throws Exception {
        VideoEditActivity editor = open();
        editor.durationMenuImage.performClick();
        assertEquals(View.VISIBLE, editor.durationBottomLayout.getVisibility());
        assertEquals(View.GONE, editor.mainBottomLayout.getVisibility());
        editor.onBackPressed();
        // 400 ms lets the close finish before the visibilities are read.
        idle(400);
        assertEquals(View.GONE, editor.durationBottomLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.mainBottomLayout.getVisibility());
    }

    @Test
    public void backClearsTheSessionAndLeaves() throws Exception {
        VideoEditActivity editor = open();
        editor.titleBar.backImage.performClick();
        assertTrue(editor.isFinishing());
        // Besides finishing, back empties the shared clip list, so the next open starts with none.
        assertEquals(0, AppDataStore.getInstance().clipInfoList.size());
    }
}
