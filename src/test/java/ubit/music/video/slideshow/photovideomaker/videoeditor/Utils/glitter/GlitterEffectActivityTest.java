package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.BoomRangPreviewActivity;

@RunWith(RobolectricTestRunner.class)
/** Glitter camera: a tap on the record button starts recording, a second tap stops it; the file goes to the boomerang preview. */
public class GlitterEffectActivityTest {
    @Test
    public void recordingEndsWithAFileAndTheBoomerangPreview() {
        GlitterEffectActivity activity = Robolectric.setupActivity(GlitterEffectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity.recordButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(activity.recordButton);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomRangPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("video_path")).length() > 0);
    }

    private static void tap(NvRecordButton button) {
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
