/*
 * Serves a one-entry asset list and a 5000-byte package from a temporary directory through
 * AssetServer, points NvAssetManager at it, loads one clip into AppDataStore and builds
 * DouVideoEditActivity. Once the fx panel holds two entries, a press and release on row 1 starts
 * that entry's download. A press on row 0 held for two seconds of looper time then puts the
 * bundled fx on the timeline with an out point near 2 s, and the save button must open
 * CompileAndShareActivity.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.meicam.sdk.NvsTimelineVideoFx;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import assetserver.AssetServer;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivityTest;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import util.DensityUtils;

/** B3: the glitch editor plays the picked clip; a store fx downloads on a press, the held bundled fx lands on the timeline over the held range; Save opens export. */
@RunWith(RobolectricTestRunner.class)
public class DouVideoEditActivityTest {

    /**
     * Touches the given row 20 px inside its left edge at y 20, with down and event times 0, then
     * idles the looper so handlers posted by the touch run first. The row's view holder exists
     * only after the panel is laid out, which is why the test lays it out before the first press.
     */
    static void press(DouVideoEditActivity activity, int row, int action) {
        float x = activity.fxPanel.findViewHolderForAdapterPosition(row).itemView.getLeft() + 20;
        activity.fxPanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHeldFxLandsOverTheHeldRangeAndSaveOpensExport() throws Exception {
        File store = Files.createTempDirectory("store").toFile();
        // The list names one entry whose package lives on the same server, and the package body is
        // 5000 zero bytes.
        Files.write(new File(store, "list.json").toPath(), "[{\"type\": 17, \"name\": \"shake\", \"packageUrl\": \"${base}/shake.videofx\"}]".getBytes());
        Files.write(new File(store, "shake.videofx").toPath(), new byte[5000]);
        AssetServer server = new AssetServer(store);
        NvAssetManager.assetListUrl = server.listUrl();
        ClipInfo clip = new ClipInfo();
        clip.filePath = ParticleEditActivityTest.video("glitch.mp4");
        AppDataStore.getInstance().clipInfoList.clear();
        AppDataStore.getInstance().clipInfoList.add(clip);
        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(4);
        DouVideoEditActivity activity = Robolectric.buildActivity(DouVideoEditActivity.class).setup().get();
        // The picked file must be the first clip on video track 0 before any fx work starts.
        assertEquals(clip.filePath, activity.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());

        // the bundled package, then the store's
        ParticleEditActivityTest.await(() -> activity.fxPanel.assets.size() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout to 1080x200 then gives rows 0 and
        // 1 view holders for press to find.
        activity.fxPanel.measure(0, 0);
        activity.fxPanel.layout(0, 0, 1080, 200);
        press(activity, 1, MotionEvent.ACTION_DOWN);
        press(activity, 1, MotionEvent.ACTION_UP);
        // The download finishes on another thread, so the test waits until the store entry is
        // usable before holding row 0.
        ParticleEditActivityTest.await(() -> activity.fxPanel.assets.get(1).isUsable());
        press(activity, 0, MotionEvent.ACTION_DOWN);
        // Two seconds of looper time pass between DOWN and UP. The out point is checked against
        // 1,900,000 to 2,100,000, that is 2 s give or take 0.1 s in microseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        press(activity, 0, MotionEvent.ACTION_UP);

        NvsTimelineVideoFx fx = activity.timeline.getFirstTimelineVideoFx();
        // The fx on the timeline is the bundled row 0 package, not the downloaded one.
        assertEquals("jitter", fx.getTimelineVideoFxPackageId());
        assertTrue(fx.getOutPoint() >= 1_900_000 && fx.getOutPoint() <= 2_100_000);
        activity.findViewById(R.id.dou_next).performClick();
        assertEquals(CompileAndShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}
