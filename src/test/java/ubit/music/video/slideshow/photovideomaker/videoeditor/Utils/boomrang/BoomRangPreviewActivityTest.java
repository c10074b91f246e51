package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;

@RunWith(RobolectricTestRunner.class)
/** Boomerang: the engine's licence check refuses "boomerang", so no timeline is built and nothing plays. */
public class BoomRangPreviewActivityTest {
    @Test
    public void unlicensedEngineBuildsNoTimeline() throws Exception {
        File video = new File(MSApplication.appContext.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(MSApplication.appContext, BoomRangPreviewActivity.class).putExtra("video_path", video.getPath());

        BoomRangPreviewActivity activity = Robolectric.buildActivity(BoomRangPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.timeline);
        assertEquals(View.GONE, activity.compilePage.getVisibility());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED, activity.streamingContext.getStreamingEngineState());
    }
}
