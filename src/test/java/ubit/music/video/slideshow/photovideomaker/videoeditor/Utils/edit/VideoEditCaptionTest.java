package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import androidx.test.platform.app.InstrumentationRegistry;

import dialog.InputDialog;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerActivity;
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

/** Captions, compound captions, stickers and the asset store as they run through the editor (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class VideoEditCaptionTest {

    static void type(String text) {
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputField.setText(text);
        dialog.okButton.performClick();
    }

    static VideoEditActivity withCaption() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.captionMenuImage.performClick();
        editor.addCaptionButton.performClick();
        type("Hello");
        return editor;
    }

    static void tapPreview(VideoEditActivity editor) {
        long t = SystemClock.uptimeMillis();
        editor.playerFragment.liveWindow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 640, 360, 0));
    }

    /** A drag on a view from (x, 360) by dx. */
    static void drag(View view, float x, float dx) {
        press(view, new PointF(x, 360), dx, 0);
    }

    /** A touch on a view going down at a point, moved by (dx, dy) and lifted there. */
    static void press(View view, PointF at, float dx, float dy) {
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
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.ALIGN_CORNER), 0, 0);
        assertEquals(2, caption.getTextAlignment());
        assertEquals(2, editor.captionList.get(0).alignment);
        PointF corner = frame.vertices.get(DrawRect.SCALE_CORNER);
        PointF topLeft = frame.vertices.get(DrawRect.DELETE_CORNER);
        // twice as far from the centre, on the same diagonal
        press(editor.playerFragment.liveWindow, corner, (corner.x - topLeft.x) / 2, (corner.y - topLeft.y) / 2);
        assertEquals(2, caption.getScaleX(), 0.01);
        assertEquals(0, caption.getRotationZ(), 0.01);
        assertEquals(2, editor.captionList.get(0).scaleX, 0.01);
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
        tapPreview(editor);
        type("Bye");
        assertEquals("Bye", caption.getText());
        drag(editor.playerFragment.liveWindow, 640, 100);
        assertTrue(caption.getCaptionTranslation().x > 0);
        assertEquals(caption.getCaptionTranslation(), editor.captionList.get(0).translation);
        TimeSpan span = editor.captionSpans.get(0).span;
        drag(span.getChildAt(1), 0, -span.getLayoutParams().width / 4f);
        assertEquals(3_000_000, caption.getOutPoint(), 50_000);
    }

    @Test
    public void aColourPickedInCaptionStyleForAllColoursEveryCaptionOnTheTimeline() throws Exception {
        VideoEditActivity editor = withCaption();
        editor.addCaptionButton.performClick();
        type("World");
        editor.captionStyleButton.performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        CaptionStyleActivity style = Robolectric.buildActivity(CaptionStyleActivity.class, started).setup().get();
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
        VideoEditActivityTest.downloaded(assetType, fileName);
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.stickerMenuImage.performClick();
        editor.addStickerButton.performClick();
        return editor;
    }

    @Test
    public void aTappedStickerStandsOnTheTimelineMovesOnThePreviewAndItsSpanSetsItsOutPoint() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        editor.stickerFragments.get(0).listener.onItemClick(null, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        assertEquals("CAT", sticker.getAnimatedStickerPackageId());
        editor.stickerAssetFinishButton.performClick();
        drag(editor.playerFragment.liveWindow, 640, 100);
        assertTrue(sticker.getTranslation().x > 0);
        assertEquals(sticker.getTranslation(), editor.stickerAssets.get(0).translation);
        VideoEditActivityTest.idle(500);
        TimeSpan span = editor.stickerSpans.get(0).span;
        drag(span.getChildAt(1), 0, -span.getLayoutParams().width / 4f);
        assertEquals(3_000_000, sticker.getOutPoint(), 50_000);
    }

    @Test
    public void theFramesCornersFlipAndDeleteTheSticker() throws Exception {
        VideoEditActivity editor = stickerPanel(4, "CAT.animatedsticker");
        editor.stickerFragments.get(0).listener.onItemClick(null, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        editor.stickerAssetFinishButton.performClick();
        DrawRect frame = editor.playerFragment.drawRect;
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
        editor.stickerFragments.get(0).listener.onItemClick(null, 0);
        NvsTimelineAnimatedSticker sticker = editor.timeline.getFirstAnimatedSticker();
        VideoEditActivityTest.idle(1000);
        editor.stickerAssetFinishButton.performClick();
        VideoEditActivityTest.idle(100);
        editor.stickerPlayButton.performClick();
        VideoEditActivityTest.idle(sticker.getOutPoint() / 1000 + 500);
        assertNull(editor.currentSticker);
        VideoEditActivityTest.idle(editor.timeline.getDuration() / 1000);
        editor.stickerPlayButton.performClick();
        VideoEditActivityTest.idle(500);
        editor.stickerPlayButton.performClick();
        VideoEditActivityTest.idle(100);
        assertEquals(sticker, editor.currentSticker);
        PlayBarTest.touch(editor.playerFragment.liveWindow, 640, 360);
        assertEquals(sticker, editor.currentSticker);
    }

    @Test
    public void aCustomStickerMadeFromTheEditorStandsOnTheTimeline() throws Exception {
        VideoEditActivity editor = stickerPanel(12, "FRAME.animatedsticker");
        editor.stickerFragments.get(1).listener.onAddClick();
        assertEquals(CustomAnimateStickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        File cut = new File(editor.getFilesDir(), "cut.png");
        cut.createNewFile();
        NvAssetManager.sharedInstance().appendCustomStickerInfo("FRAME", cut.getPath());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(editor);
        editor.stickerFragments.get(1).listener.onItemClick(null, 0);
        assertEquals("FRAME", editor.timeline.getFirstAnimatedSticker().getAnimatedStickerPackageId());
    }

    static VideoEditActivity withCompoundCaption() throws Exception {
        VideoEditActivityTest.downloaded(16, "TITLE.compoundcaption");
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.compoundCaptionMenuImage.performClick();
        editor.addCaptionImage.performClick();
        VideoEditActivityTest.tap(editor.recyclerView, 0);
        assertNotNull(editor.timeline.getFirstCompoundCaption());
        VideoEditActivityTest.idle(1000);
        editor.playerFragment.liveWindow.layout(0, 0, 1280, 720);
        editor.assetFinishImage.performClick();
        return editor;
    }

    @Test
    public void anAddedCompoundCaptionsTappedTextIsEditedInItsStyleScreen() throws Exception {
        VideoEditActivity editor = withCompoundCaption();
        tapPreview(editor);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        CompoundCaptionStyleActivity style = Robolectric.buildActivity(CompoundCaptionStyleActivity.class, started).setup().get();
        style.captionEditText.setText("Happy day");
        style.titleBar.rightButton.performClick();
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(style).getResultIntent());
        assertEquals("Happy day", editor.timeline.getFirstCompoundCaption().getText(0));
    }

    @Test
    public void theFramesCornersScaleAndDeleteTheCompoundCaption() throws Exception {
        VideoEditActivity editor = withCompoundCaption();
        DrawRect frame = editor.playerFragment.drawRect;
        PointF corner = frame.vertices.get(DrawRect.SCALE_CORNER);
        PointF topLeft = frame.vertices.get(DrawRect.DELETE_CORNER);
        press(editor.playerFragment.liveWindow, corner, (corner.x - topLeft.x) / 2, (corner.y - topLeft.y) / 2);
        assertEquals(2, editor.timeline.getFirstCompoundCaption().getScaleX(), 0.01);
        assertEquals(2, editor.captionAssets.get(0).scaleX, 0.01);
        press(editor.playerFragment.liveWindow, frame.vertices.get(DrawRect.DELETE_CORNER), 0, 0);
        assertNull(editor.timeline.getFirstCompoundCaption());
        assertTrue(editor.captionAssets.isEmpty());
    }

    @Test
    public void moreStickersOpensTheStoreAndADownloadedOneJoinsTheEditorsList() throws Exception {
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
        AssetDownloadActivityTest.waitFor(() -> NvAssetManager.sharedInstance().getUsableAssets(4, 31, 0).size() == 1);
        server.stop();
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("02B05854-A6EC-4645-9698-74446BD92847", editor.stickerFragments.get(0).assets.get(0).uuid);
    }
}
