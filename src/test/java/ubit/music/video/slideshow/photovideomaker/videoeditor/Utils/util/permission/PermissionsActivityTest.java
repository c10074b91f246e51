/*
 * Checks the result code PermissionsActivity sets after its camera request is refused, with the
 * activity running under Robolectric. One intent is reused for both cases, and it carries the
 * camera permission in EXTRA_PERMISSIONS. Before each case the shadow package manager's rationale
 * flag is switched and a fresh activity is built and fully set up. A denial is then fed straight
 * into onRequestPermissionsResult, so no system dialog is involved.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The camera permission refused: 1 when it may be asked again, 2 when only the settings can grant it (0 once granted: GlitterEffectActivityTest). */
public class PermissionsActivityTest {
    @Test
    public void resultTellsRetryOrSettings() {
        Application app = RuntimeEnvironment.getApplication();
        String[] camera = {Manifest.permission.CAMERA};
        Intent intent = new Intent(app, PermissionsActivity.class).putExtra(PermissionsActivity.EXTRA_PERMISSIONS, camera);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The flag must be set before the denial is delivered, because the activity reads it at
        // that moment to choose between the two codes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionsActivity retry = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        retry.onRequestPermissionsResult(0, camera, denied);
        assertEquals(1, shadowOf(retry).getResultCode());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // A second activity is built so that the first one's result code cannot carry over into
        // this case.
        PermissionsActivity settings = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        settings.onRequestPermissionsResult(0, camera, denied);
        assertEquals(2, shadowOf(settings).getResultCode());
    }
}
