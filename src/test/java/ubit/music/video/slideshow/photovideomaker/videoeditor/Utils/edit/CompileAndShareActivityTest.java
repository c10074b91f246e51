/*
 * Builds a one-clip timeline from a real file with registered metadata, opens the compile screen
 * on it, and runs the main looper so the export can finish. The success test follows the saved
 * file through several places: a static field on AdLoader, the status text, the media-scan
 * broadcast and the Share screen. The failure test deletes the source first and expects a wait
 * toast on back and then an error dialog. Both rely on the media-store property set once before
 * the class runs.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import app.share.listeners.AdLoader;
import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import dialog.CommonDialog;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;
import util.FileUtils;
import util.TimelineUtils;

@RunWith(RobolectricTestRunner.class)
/** Export: the editor's timeline is compiled into the app's folder, scanned, and Share opens it. */
public class CompileAndShareActivityTest {

    /** Robolectric's media store refuses the `_data` column (as Android 10 did), which the screens set. */
    @BeforeClass
    public static void plainMediaStore() {
        // This is a JVM-wide system property, so it must be set before any activity is built, and
        // it still holds for test classes run later in the same JVM.
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    /** A timeline of one 2 s video clip from a real file, set where the editor sets it. */
    public static File editorTimeline() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // These bytes matter because the success test requires the exported file to equal them
        // byte for byte.
        Files.write(clip.toPath(), "frames".getBytes());
        // The retriever is keyed by this exact path string and reports 2000 ms, 1280 wide and 720
        // high; the entries stay registered even after the file itself is deleted.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        AppDataStore.getInstance().resolution.imageWidth = 1280;
        AppDataStore.getInstance().resolution.imageHeight = 720;
        ClipInfo info = new ClipInfo();
        info.filePath = clip.getPath();
        // This is a static field, so the activity built next with no intent still sees this
        // timeline, and each call replaces the one before.
        AdLoader.timeline = TimelineUtils.createTimeline(info, true);
        return clip;
    }

    @Test
    public void exportWritesTheVideoScansItAndSharesIt() throws Exception {
        File clip = editorTimeline();
        CompileAndShareActivity activity = Robolectric.buildActivity(CompileAndShareActivity.class).setup().get();
        // Five seconds of main-looper time let the export, and the work it posts, finish before
        // any assertion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        File video = new File(activity.outputPath);
        assertEquals(FileUtils.getFolderPath(FileUtils.outputFolder), video.getParent());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(video.toPath()));
        // The saved path is left in this static field; the saved-video screen's test fills the
        // same field before opening that screen.
        assertEquals(activity.outputPath, AdLoader.pendingAdIdA);
        assertEquals("(Save Path : " + activity.outputPath + " )", activity.statusText.getText().toString());
        // Index 0 is the first broadcast sent, and it must carry the new file's URI for the media
        // scan.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(video), scan.getData());

        activity.shareButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(video.getPath(), shadowOf(share.videoView).getVideoPath());
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWaitsForTheExportAndAFailedExportSaysSo() throws Exception {
        // Only the file is removed; the timeline and the metadata stay, so the compile starts but
        // cannot read its source.
        editorTimeline().delete();
        CompileAndShareActivity activity = Robolectric.buildActivity(CompileAndShareActivity.class).setup().get();
        // Back is pressed before the looper has run, while the export is still under way, so it
        // only shows the wait toast and does not finish the screen.
        activity.onBackPressed();
        assertEquals("Please Wait While Save Your Video", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        CommonDialog failed = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getResources().getStringArray(R.array.compile_video_failed_tips)[0], failed.titleView.getText().toString());
        // A failed export leaves no file at the output path.
        assertFalse(new File(activity.outputPath).exists());
        assertFalse(activity.isFinishing());
    }
}
