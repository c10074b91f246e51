/*
 * Two Robolectric tests for the glitter camera screen. One grants the camera permission before
 * setup, records with two taps of the record button, and follows the started intent into the
 * boomerang preview. The other starts without the permission, walks the request through
 * PermissionsActivity, and returns it as an activity result. Both treat the capture-preview engine
 * state on the activity's streamingContext as proof that the preview is running. The CAMERA array
 * is used both to grant the permission and to compare what was requested.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.glitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;

import com.meicam.sdk.NvsStreamingContext;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.BoomRangPreviewActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.permission.PermissionsActivity;

@RunWith(RobolectricTestRunner.class)
/** Glitter camera: the preview starts once the camera is allowed; a tap on the record button starts recording, a second tap stops it; the file goes to the boomerang preview, which the licence check keeps empty. */
public class GlitterEffectActivityTest {
    /**
     * One array serves both for granting through the shadow application and for comparing with the
     * extra that PermissionsActivity receives.
     */
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void recordingEndsWithAFileAndTheBoomerangPreview() {
        // Granting before setup means the activity already holds the permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        GlitterEffectActivity activity = Robolectric.setupActivity(GlitterEffectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW, activity.streamingContext.getStreamingEngineState());

        tap(activity.recordButton);
        // 500 ms of main-looper time between the taps lets recording run, so the second tap counts
        // as a stop rather than a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(activity.recordButton);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomRangPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The path comes from the video_path extra; a file that is missing or empty has length 0,
        // so either case fails here.
        assertTrue(new File(next.getStringExtra("video_path")).length() > 0);
        BoomRangPreviewActivity preview = Robolectric.buildActivity(BoomRangPreviewActivity.class, next).setup().get();
        assertNull(preview.timeline);
        // with no timeline, save puts up no compile overlay
        preview.saveCard.performClick();
        assertEquals(View.GONE, preview.compilePage.getVisibility());
    }

    @Test
    public void withoutTheCameraItAsksThroughThePermissionScreenAndPreviewsOnceAllowed() {
        // The controller is kept so the activity can be paused and resumed around the delivered
        // result.
        ActivityController<GlitterEffectActivity> controller = Robolectric.buildActivity(GlitterEffectActivity.class).setup();
        // The permission screen is read as a started-for-result intent; the same intent is later
        // used to route the result back.
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertArrayEquals(CAMERA, asked.intent.getStringArrayExtra(PermissionsActivity.EXTRA_PERMISSIONS));

        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, asked.intent).setup().get();
        // The shadow grant comes before the callback, so the permission is really held when the
        // activity resumes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Request code 0 with GRANTED drives PermissionsActivity into setting the result code that
        // is forwarded below.
        permissions.onRequestPermissionsResult(0, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        // Pausing, delivering the result and then resuming follows the order Android uses when an
        // activity returns to the foreground; the preview is checked only after resume.
        controller.pause();
        shadowOf(controller.get()).receiveResult(asked.intent, shadowOf(permissions).getResultCode(), null);
        controller.resume();
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW, controller.get().streamingContext.getStreamingEngineState());
    }

    /**
     * Dispatches a down and an up at the button's centre, both at time 0, straight through
     * dispatchTouchEvent so the button's own touch handling decides what happens. The centre comes
     * from the laid-out size, so an unmeasured button gets the point (0,0).
     */
    private static void tap(NvRecordButton button) {
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
