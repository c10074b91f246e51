/*
 * Writes a 40x40 PNG to the cache, stores it as the only clip in AppDataStore with resolution and
 * aspect ratio taken from the value 2, and creates BellaVoActivity. Pressing the title bar's right
 * button must start PhotoShareNewActivity and leave in AdLoader.pendingAdIdB the path of a
 * non-empty .jpg in the cover folder. Picking the filter at row 1 afterwards must leave the
 * streaming engine in playback.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.meicam.sdk.NvsStreamingContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.share.listeners.AdLoader;
import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivityTest;
import util.DensityUtils;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
/** Make cover: confirm saves the frame at the playhead as a JPEG in the app's folder and opens the photo share screen with it. */
public class BellaVoActivityTest {
    @Test
    public void confirmSavesTheCoverAndOpensPhotoShare() throws Exception {
        File photo = new File(MSApplication.appContext.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is written so the clip decodes as an image; the quality value 100 has no
            // effect on PNG, which is lossless.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipInfo clip = new ClipInfo();
        clip.filePath = photo.getPath();
        // The list is replaced rather than appended to, so the store holds exactly this one clip
        // whatever an earlier test left in it.
        AppDataStore.getInstance().clipInfoList = new ArrayList<>(java.util.List.of(clip));
        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(2);
        AppDataStore.getInstance().aspectRatio = 2;

        BellaVoActivity activity = Robolectric.setupActivity(BellaVoActivity.class);
        // Lets work the activity posted during setup run before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.titleBar.rightButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareNewActivity.class.getName(), next.getComponent().getClassName());
        // The cover path is read from the same static field PhotoShareNewActivityTest sets by hand
        // before building that screen.
        File cover = new File(AdLoader.pendingAdIdB);
        assertEquals(FileUtils.getFolderPath(FileUtils.coverFolder), cover.getParent());
        assertTrue(cover.getName().endsWith(".jpg") && cover.length() > 0);

        // a picked filter plays on from the playhead
        VideoEditActivityTest.tap(activity.filterView.recyclerView, 1);
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, activity.streamingContext.getStreamingEngineState());
    }
}
