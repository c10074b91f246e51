/*
 * Robolectric tests that drive the video editor through plain captions, compound captions,
 * animated stickers and the sticker store. After each gesture they check that the engine's
 * timeline object and the editor's own entry in captionList, stickerAssets or captionAssets agree.
 * Shared helpers open the editor, lay its preview out at 1280x720 so centre taps and drags at y
 * 360 land in known places, type into the latest input dialog, and replay down, move and up
 * events. Screens the editor starts for a result are built from the intent it recorded and driven,
 * and their result intent is handed back through receiveResult, so the editor sees the same round
 * trip as on a device.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import dialog.InputDialog;
import app.mediapicker.MediaRows;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerEffectActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;
import assetserver.AssetServer;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivityTest;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.TimeSpan;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;
import util.ColorConverter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.selectmedia.SelectMediaActivityTest;

/** Captions, compound captions, stickers and the asset store as they run through the editor. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditCaptionTest {

    /**
     * Writes into whichever dialog was shown last and confirms it, so it must follow the click
     * that opens an InputDialog; a dialog of another type there throws ClassCastException.
     */
    static void type(String text) {
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputField.setText(text);
        dialog.okButton.performClick();
    }

    static VideoEditActivity withCaption() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        // Fixed bounds before any touch make tapPreview's centre (640, 360) and let drags at y 360
        // run through the middle of the preview.
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.captionMenuImage.performClick();
        editor.addCaptionButton.performClick();
        type("Hello");
        return editor;
    }

    /** A tap on the preview's centre. */
    static void tapPreview(VideoEditActivity editor) {
        View preview = editor.playerFragment.liveWindow;
        long t = SystemClock.uptimeMillis();
        // Only the lifting event is sent, at half the width and height; after the layout in
        // withCaption or stickerPanel that is (640, 360).
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 2f, 0));
    }

    /** A drag on a view from (x, 360) by dx. */
    static void drag(View view, float x, float dx) {
        // The y of 360 is the vertical middle of the 1280x720 preview, so a drag from x 640 starts
        // at its centre.
        press(view, new PointF(x, 360), dx, 0);
    }

    /** A touch on a view going down at a point, moved by (dx, dy) and lifted there. */
    static void press(View view, PointF at, float dx, float dy) {
        // All three events carry the same down and event time, so no time passes during the
        // gesture; with dx and dy of 0 the move goes nowhere and the sequence acts as a tap at the
        // point, which is how the corner tests press the align and delete corners.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, at.x + dx, at.y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at.x + dx, at.y + dy, 0));
    }

    @Test
    public void theFramesCornersAlignScaleAndDeleteTheCaption() throws Exception {
        VideoEditActivity editor = withCaption();
        NvsTimelineCaption caption = editor.timeline.getFirstCaption();
        DrawRect frame = editor.playerFragment.drawRect;
        // A zero-offset press on the align corner must set alignment 2 on both the engine caption
        // and captionList entry 0.
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.ALIGN_CORNER), 0, 0);
        assertEquals(2, caption.getTextAlignment());
        assertEquals(2, editor.captionList.get(0).alignment);
        // The scale press moves the scale corner by half the vector from the delete corner to it;
        // with the delete corner at (540, 310) and the scale corner at (740, 410) the offset is
        // (100, 50), the corner ends at (840, 460), and its distance from the centre (640, 360)
        // doubles from (100, 50) to (200, 100) with no turn, so rotation stays 0.
        PointF corner = frame.vertices.get(DrawRect.SCALE_CORNER);
        PointF topLeft = frame.vertices.get(DrawRect.DELETE_CORNER);
        // twice as far from the centre, on the same diagonal
        press(editor.playerFragment.liveWindow, corner, (corner.x - topLeft.x) / 2, (corner.y - topLeft.y) / 2);
        assertEquals(2, caption.getScaleX(), 0.01);
        assertEquals(0, caption.getRotationZ(), 0.01);
        assertEquals(2, editor.captionList.get(0).scaleX, 0.01);
        // The delete corner is read from frame.vertices at the moment of this press, so it follows
        // the frame after scaling.
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.DELETE_CORNER), 0, 0);
        assertNull(editor.timeline.getFirstCaption());
        assertTrue(editor.captionList.isEmpty());
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void anAddedCaptionsTextPlaceAndOutPointStandOnTheTimeline() throws Exception {
        VideoEditActivity editor = withCaption();
        NvsTimelineCaption caption = editor.timeline.getFirstCaption();
        assertEquals("Hello", caption.getText());
        // The centre tap lands on the selected caption and reopens the input dialog, so type
        // changes the text of the same engine caption object.
        tapPreview(editor);
        type("Bye");
        assertEquals("Bye", caption.getText());
        // A 100 px drag right from the centre must move the caption right, and the editor's stored
        // translation must equal the engine's so the two never drift apart.
        drag(editor.playerFragment.liveWindow, 640, 100);
        assertTrue(caption.getCaptionTranslation().x > 0);
        assertEquals(caption.getCaptionTranslation(), editor.captionList.get(0).translation);
        TimeSpan span = editor.captionSpans.get(0).span;
        // Child 1 of the span is the handle that sets the out point; pulling it left by a quarter
        // of the span's width must leave the out point at 3,000,000 µs within 50,000 µs, which is
        // what remains if the span covered 4,000,000 µs.
        drag(span.getChildAt(1), 0, -span.getLayoutParams().width / 4f);
        assertEquals(3_000_000, caption.getOutPoint(), 50_000);
    }

    @Test
    public void aColourPickedInCaptionStyleForAllColoursEveryCaptionOnTheTimeline() throws Exception {
        VideoEditActivity editor = withCaption();
        // A second caption gives apply-to-all more than the selected caption to reach.
        editor.addCaptionButton.performClick();
        type("World");
        assertEquals(View.VISIBLE, editor.captionStyleButton.getVisibility());
        editor.captionStyleButton.performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        CaptionStyleActivity style = Robolectric.buildActivity(CaptionStyleActivity.class, started).setup().get();
        // Apply-to-all is switched on before the colour row is clicked, so both the first and the
        // next caption are expected to carry the same hex value.
        style.colorFragment.applyToAllLayout.performClick();
        style.colorFragment.colorRecyclerView.getChildAt(3).performClick();
        style.titleBar.rightButton.performClick();
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(style).getResultIntent());
        NvsTimelineCaption first = editor.timeline.getFirstCaption();
        assertEquals("#FFF5A623", ColorConverter.toHex(first.getTextColor()));
        assertEquals("#FFF5A623", ColorConverter.toHex(editor.timeline.getNextCaption(first).getTextColor()));
        // back in front, the editor's play bar follows playback again
        SelectMediaActivityTest.editor.pause().resume();
        editor.mainPlayButton.performClick();
        VideoEditActivityTest.idle(500);
        assertTrue(editor.playerFragment.progressBar.getProgress() > 0);
    }

    /** The editor's sticker list opened, with a package of the given type downloaded. */
    static VideoEditActivity stickerPanel(int assetType, String fileName) throws Exception {
        // The package is put in place before the editor opens, and the 500 ms idle after the add
        // button lets the sticker list fill before tests tap its first row.
        VideoEditActivityTest.downloaded(assetType, fileName);
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.stickerMenuImage.performClick();
        editor.addStickerButton.performClick();
        VideoEditActivityTest.idle(500);
        return editor;
    }

    @Test
    public void aTappedStickerStandsOnTheTimelineMovesOnThePreviewAndItsSpanSetsItsOutPoint() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        assertEquals(View.VISIBLE, editor.stickerAssetLayout.getVisibility());
        VideoEditActivityTest.tap(editor.stickerFragments.get(0).recyclerView, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        assertEquals("CAT", sticker.getAnimatedStickerPackageId());
        // The engine reports the file name without its extension as the package id; finishing the
        // asset list then swaps to the bottom layout, where a preview drag moves the sticker just
        // as it moves a caption.
        editor.stickerAssetFinishButton.performClick();
        assertEquals(View.VISIBLE, editor.stickerAssetBottomLayout.getVisibility());
        drag(editor.playerFragment.liveWindow, 640, 100);
        assertTrue(sticker.getTranslation().x > 0);
        assertEquals(sticker.getTranslation(), editor.stickerAssets.get(0).translation);
        // The idle lets the sticker's span appear in stickerSpans before its handle is dragged;
        // the out point then follows the same quarter-width rule as for captions.
        VideoEditActivityTest.idle(500);
        TimeSpan span = editor.stickerSpans.get(0).span;
        drag(span.getChildAt(1), 0, -span.getLayoutParams().width / 4f);
        assertEquals(3_000_000, sticker.getOutPoint(), 50_000);
    }

    @Test
    public void theFramesCornersFlipAndDeleteTheSticker() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        VideoEditActivityTest.tap(editor.stickerFragments.get(0).recyclerView, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        editor.stickerAssetFinishButton.performClick();
        DrawRect frame = editor.playerFragment.drawRect;
        // For a sticker the same align-corner press sets horizontal flip instead of text
        // alignment, so the corner's action depends on the kind of item in the frame.
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.ALIGN_CORNER), 0, 0);
        assertTrue(sticker.getHorizontalFlip());
        assertTrue(editor.stickerAssets.get(0).horizontalFlip);
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.DELETE_CORNER), 0, 0);
        assertNull(editor.timeline.getFirstAnimatedSticker());
        assertTrue(editor.stickerAssets.isEmpty());
    }

    @Test
    public void playbackSelectsTheStickerUnderThePlayheadAndATapKeepsIt() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        VideoEditActivityTest.tap(editor.stickerFragments.get(0).recyclerView, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        VideoEditActivityTest.idle(1000);
        editor.stickerAssetFinishButton.performClick();
        VideoEditActivityTest.idle(100);
        editor.stickerPlayButton.performClick();
        // getOutPoint is in microseconds and idle takes milliseconds, so dividing by 1000 and
        // adding 500 runs playback half a second past the sticker's end; an out point of 3,000,000
        // µs gives 3,500 ms, and beyond the sticker nothing is current.
        VideoEditActivityTest.idle(sticker.getOutPoint() / 1000 + 500);
        assertNull(editor.currentSticker);
        // Idling for the whole timeline duration lets playback run to its end before it is started
        // again.
        VideoEditActivityTest.idle(editor.timeline.getDuration() / 1000);
        editor.stickerPlayButton.performClick();
        VideoEditActivityTest.idle(500);
        // After a 500 ms run the playhead stops inside the sticker's span, so playback leaves it
        // current; the centre touch that follows must not clear that selection.
        editor.stickerPlayButton.performClick();
        VideoEditActivityTest.idle(100);
        assertEquals(sticker, editor.currentSticker);
        PlayBarTest.touch(editor.playerFragment.liveWindow, 640, 360);
        assertEquals(sticker, editor.currentSticker);
    }

    @Test
    public void aCustomStickerCutFromAPickedPictureIsListedAndATapPlacesIt() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        // Tab 1 holds the custom stickers, and its add button asks the system picker for a
        // picture.
        editor.stickerTypeTabLayout.getTabAt(1).select();
        editor.stickerFragments.get(1).addButton.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the system picker answers with the media store row of a picture
        File picture = MediaRows.install().add("images", "picture.png", 1_700_000_000L, false);
        // A real 400x300 PNG goes into the row's file, so the screen that receives its path opens
        // an actual image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer is the pick URI with id 1 appended, the id the added row is expected to have;
        // the editor resolves it to the file and passes that path on as imagePath.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(pick.getData(), 1)));
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(picture.getPath(), started.getStringExtra("imagePath"));
        CustomAnimateStickerActivity cut = Robolectric.buildActivity(CustomAnimateStickerActivity.class, started).setup().get();
        VideoEditActivityTest.idle(100);
        // The cut screen's OK starts the effect screen; item 1 is chosen there, and the cut screen
        // then receives RESULT_OK with no data and must finish.
        cut.titleBar.rightButton.performClick();
        Intent next = shadowOf(cut).getNextStartedActivity();
        CustomAnimateStickerEffectActivity effect = Robolectric.buildActivity(CustomAnimateStickerEffectActivity.class, next).setup().get();
        effect.effectRecyclerView.getChildAt(1).performClick();
        effect.titleBar.rightButton.performClick();
        shadowOf(cut).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(cut.isFinishing());
        SelectMediaActivityTest.editor.pause().resume();
        VideoEditActivityTest.tap(editor.stickerFragments.get(1).recyclerView, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        // The placed sticker uses the uuid of the effect chosen at index 1, and the editor keeps
        // the image path from the effect screen's intent rather than the path of the picked
        // picture.
        assertEquals(effect.stickerList.get(1).uuid, sticker.getAnimatedStickerPackageId());
        assertEquals(next.getStringExtra("imagePath"), editor.stickerAssets.get(0).customImagePath);
    }

    static VideoEditActivity withCompoundCaption() throws Exception {
        // Clears the shared asset manager so an instance left by an earlier test, such as the
        // store test's, is not reused.
        NvAssetManager.instance = null;
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.compoundCaptionMenuImage.performClick();
        editor.addCaptionImage.performClick();
        // the bundled one
        VideoEditActivityTest.tap(editor.recyclerView, 0);
        assertNotNull(editor.timeline.getFirstCompoundCaption());
        assertEquals("BE44E87D-7D18-46CF-8014-48925D2F8D7E", editor.captionAssets.get(0).uuid);
        // The idle comes before the layout and the finish click; the returned editor has its
        // compound caption selected with the frame drawn on the 1280x720 preview, which the corner
        // test reads at once.
        VideoEditActivityTest.idle(1000);
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.assetFinishImage.performClick();
        return editor;
    }

    /** A tap on the preview opens the compound caption's style screen, where the text is changed; OK closes it. */
    static void editCompoundCaption(VideoEditActivity editor, String text) {
        tapPreview(editor);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActivityController<CompoundCaptionStyleActivity> style = Robolectric.buildActivity(CompoundCaptionStyleActivity.class, started).setup();
        style.get().captionEditText.setText(text);
        style.get().titleBar.rightButton.performClick();
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(style.get()).getResultIntent());
        // The style screen is paused, stopped and destroyed so it is not left running when the
        // helper is called a second time in the same test.
        style.pause().stop().destroy();
    }

    @Test
    public void anAddedCompoundCaptionsTappedTextIsEditedInItsStyleScreenTwice() throws Exception {
        VideoEditActivity editor = withCompoundCaption();
        editCompoundCaption(editor, "Happy day");
        assertEquals("Happy day", editor.timeline.getFirstCompoundCaption().getText(0));
        // playback selects it again, a nudge of the strip frames it
        editor.playButton.performClick();
        VideoEditActivityTest.idle(500);
        editor.playButton.performClick();
        VideoEditActivityTest.idle(100);
        View strip = editor.compoundCaptionSequenceView;
        // The second edit reaches the caption only if the centre tap finds it selected again;
        // otherwise no screen is started and getNextStartedActivityForResult has nothing to
        // return.
        strip.scrollTo(strip.getScrollX() + 10, 0);
        editCompoundCaption(editor, "Good night");
        assertEquals("Good night", editor.timeline.getFirstCompoundCaption().getText(0));
    }

    @Test
    public void theListedFontsAreRegisteredByTheirFiles() throws Exception {
        File fonts = new File(RuntimeEnvironment.getApplication().getFilesDir(), "NvStreamingSdk/Asset/Font");
        fonts.mkdirs();
        // The font file is left empty; only its registered path is checked, beside two fonts from
        // the app's assets.
        new FileOutputStream(new File(fonts, "Downloaded.ttf")).close();
        try (FileOutputStream out = new FileOutputStream(new File(fonts, "info.json"))) {
            out.write("[{\"name\": \"Downloaded\", \"fileName\": \"Downloaded.ttf\"}]".getBytes());
        }
        VideoEditActivity editor = VideoEditActivityTest.open();
        // containsAll lets other fonts be registered too; the downloaded font appears by its
        // absolute file path and the bundled ones with the assets:/ prefix.
        assertTrue(editor.streamingContext.registeredFonts.containsAll(Arrays.asList("assets:/font/DejaVuSansMono-Oblique.ttf",
                "assets:/font/DejaVuSerifCondensed-Bold.ttf", new File(fonts, "Downloaded.ttf").getPath())));
    }

    @Test
    public void theFramesCornersScaleAndDeleteTheCompoundCaption() throws Exception {
        VideoEditActivity editor = withCompoundCaption();
        DrawRect frame = editor.playerFragment.drawRect;
        PointF corner = frame.vertices.get(DrawRect.SCALE_CORNER);
        PointF topLeft = frame.vertices.get(DrawRect.DELETE_CORNER);
        // The same half-diagonal move as for a plain caption doubles the compound caption's scale
        // to 2 in the engine and in captionAssets.
        press(editor.playerFragment.liveWindow, corner, (corner.x - topLeft.x) / 2, (corner.y - topLeft.y) / 2);
        assertEquals(2, editor.timeline.getFirstCompoundCaption().getScaleX(), 0.01);
        assertEquals(2, editor.captionAssets.get(0).scaleX, 0.01);
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.DELETE_CORNER), 0, 0);
        assertNull(editor.timeline.getFirstCompoundCaption());
        assertTrue(editor.captionAssets.isEmpty());
    }

    @Test
    public void moreStickersOpensTheStoreAndADownloadedOneJoinsTheEditorsList() throws Exception {
        // The store's list URL points at a local server over stubs/assetserver, and the manager is
        // reset so its next instance uses that URL.
        AssetServer server = new AssetServer(new File("stubs/assetserver"));
        NvAssetManager.assetListUrl = server.listUrl();
        NvAssetManager.instance = null;
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.stickerMenuImage.performClick();
        editor.stickerDownloadMoreButton.performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        AssetDownloadActivity store = Robolectric.buildActivity(AssetDownloadActivity.class, started).setup().get();
        RecyclerView list = store.findViewById(R.id.assetRecyclerView);
        AssetDownloadActivityTest.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.assetDownload).performClick();
        // The download counts as done once the manager reports one usable asset for these
        // arguments; stopping the server before the result reaches the editor means the editor's
        // refreshed list can come only from the saved package.
        AssetDownloadActivityTest.waitFor(() -> NvAssetManager.sharedInstance().getUsableAssets(4, 31, 0).size() == 1);
        server.stop();
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("02B05854-A6EC-4645-9698-74446BD92847", editor.stickerFragments.get(0).assets.get(0).uuid);
    }
}
