/*
 * One end-to-end test of the particle editor. AssetServer serves a one-item list and a package
 * file from a temp directory, and NvAssetManager.assetListUrl is pointed at it. The editor starts
 * on one generated video, the store item is downloaded, and the bundled item is picked. After a
 * second of playback, the test checks the fx range and follows the intent to the preview. video
 * and await are public static helpers; the picker tests in this document call video to make their
 * files. await polls instead of idling once, because list loading and downloads finish outside the
 * main looper.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimelineVideoFx;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.particle.listeners.FxAdapter;
import assetserver.AssetServer;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

/** B3: the particle editor plays the picked video, downloads a store fx, lays the bundled one over what plays, and opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class ParticleEditActivityTest {

    /** A 4 s 720x1280 video file the engine stand-in can read. */
    public static String video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file is empty; the shadow retriever answers with metadata registered under a
        // DataSource built from the same path.
        new FileOutputStream(file).close();
        DataSource source = DataSource.toDataSource(file.getPath());
        // "4000" means 4000 ms, the 4 s clip length the editor reads.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        return file.getPath();
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each round, about 5 s in
     * all. It then checks once more, so a condition that never becomes true fails the test instead
     * of returning quietly.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void laysTheBundledFxOverThePlayedRangeAndOpensThePreview() throws Exception {
        File store = Files.createTempDirectory("store").toFile();
        // The list holds one entry, and its package is the 20000-byte file written next.
        Files.write(new File(store, "list.json").toPath(), "[{\"type\": 15, \"name\": \"snow\", \"packageUrl\": \"${base}/snow.videofx\"}]".getBytes());
        Files.write(new File(store, "snow.videofx").toPath(), new byte[20000]);
        AssetServer server = new AssetServer(store);
        // This static field must be set before the activity is built, so that the editor's list
        // request goes to the local server.
        NvAssetManager.assetListUrl = server.listUrl();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video("picked.mp4"));
        ParticleEditActivity activity = Robolectric.buildActivity(ParticleEditActivity.class,
                new Intent().putStringArrayListExtra("video_paths", paths)).setup().get();
        // The timeline's first clip must be the picked path, showing that the video_paths extra
        // reached the editor.
        assertEquals(paths.get(0), activity.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());

        // None, the bundled package, the store's
        await(() -> activity.fxItems.size() == 3);
        RecyclerView list = activity.findViewById(R.id.particle_fx_list);
        // Measuring and laying out at 1080x300 creates view holders for rows 0 to 2 before row 2
        // is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        FxAdapter.ViewHolder row = (FxAdapter.ViewHolder) list.findViewHolderForAdapterPosition(2);
        row.downloadButton.performClick();
        // Waits until the store item is usable and pendingPosition is back to -1, which the test
        // treats as no download pending.
        await(() -> activity.fxItems.get(2).asset.isUsable() && activity.pendingPosition == -1);
        // Row 1 is the bundled package, which is the one expected on the timeline.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After one second of looper time, the play tap is expected to close the fx at about
        // 1000000 µs; the 900000–1100000 window allows for playback ticks that do not land exactly
        // on the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.playButton.performClick();

        NvsTimelineVideoFx fx = activity.timeline.getFirstTimelineVideoFx();
        // "sparkle" is the bundled package's id, not the "snow" item that was downloaded.
        assertEquals("sparkle", fx.getTimelineVideoFxPackageId());
        assertEquals(0, fx.getInPoint());
        assertTrue(fx.getOutPoint() >= 900_000 && fx.getOutPoint() <= 1_100_000);
        activity.findViewById(R.id.particle_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParticlePreviewActivity.class.getName(), next.getComponent().getClassName());
        ParticlePreviewActivity preview = Robolectric.buildActivity(ParticlePreviewActivity.class, next).setup().get();
        assertEquals("sparkle", preview.timeline.getFirstTimelineVideoFx().getTimelineVideoFxPackageId());
        server.stop();
    }
}
