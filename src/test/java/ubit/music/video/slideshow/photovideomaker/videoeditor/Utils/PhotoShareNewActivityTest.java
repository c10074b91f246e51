/*
 * Writes a three-byte image to the cover folder, passes its path through AdLoader.pendingAdIdB and
 * registers one package with the shadow package manager before building PhotoShareNewActivity. The
 * test then opens and closes the zoomed view and taps each share button. It expects a targeted
 * ACTION_SEND carrying the uri CompletingScanner reported for the image, a toast and no intent
 * when the target package is absent, a chooser from the generic button, and home started with the
 * activity finishing.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompletingScanner.class)
/** Photo share: zooms the image, sends it to an installed app once scanned, home goes back home. */
public class PhotoShareNewActivityTest {

    @Test
    public void zoomsSharesToInstalledAppsAndGoesHome() throws Exception {
        File image = new File(FileUtils.getFolderPath(FileUtils.coverFolder), "cover.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Set before setup so the path is in place when the activity is created.
        AdLoader.pendingAdIdB = image.getPath();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Only this package is registered, so the targeted send below can start while the button
        // for the other package finds nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        PhotoShareNewActivity activity = Robolectric.buildActivity(PhotoShareNewActivity.class).setup().get();

        activity.iv_view.performClick();
        assertEquals(View.VISIBLE, activity.rl_views.getVisibility());
        // The first back press only closes the zoomed view; isFinishing must stay false.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.rl_views.getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.img_wp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // CompletingScanner is installed as a shadow through @Config, and scanned(path) gives the
        // uri it reported for that path. The shared stream must be that exact uri.
        assertEquals(CompletingScanner.scanned(image.getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.img_facebook).performClick();
        // getNextStartedActivity removes each intent it returns, so null here means this click
        // started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("facebook have not been installed.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.img_other).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        activity.iv_home_views.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
