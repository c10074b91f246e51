/*
 * Writes a small video to the output folder, passes its path through AdLoader.pendingAdIdA and
 * registers one package, then builds ShareActivity. The test fires the video view's prepared
 * listener to see playback start, then taps three share buttons. The targeted one must send a
 * content uri under the app's .fileprovider authority whose bytes read back as the file's text.
 * The button for an absent package shows a toast and starts nothing. The generic one wraps an
 * ACTION_SEND whose stream is the uri CompletingScanner reported.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompletingScanner.class)
/** Video share: plays the saved video and sends it to an installed app through the FileProvider. */
public class ShareActivityTest {

    @BeforeClass
    public static void plainMediaStore() {
        // System.setProperty is JVM-wide, so the value set here before the test method stays set
        // for any later test class in the same JVM.
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @Test
    public void playsAndSharesToInstalledAppsOnly() throws Exception {
        FileProviderRoots.forget();
        File video = new File(FileUtils.getFolderPath(FileUtils.outputFolder), "Video_Editor_1.mp4");
        // The bytes are the text "frames", which the read through the content resolver below must
        // return unchanged.
        Files.write(video.toPath(), "frames".getBytes());
        AdLoader.pendingAdIdA = video.getPath();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        VideoView player = activity.findViewById(R.id.mVideoView);
        // Robolectric never prepares media, so the registered OnPreparedListener is called by hand
        // with a null player. The listener must not use that argument for this step to pass.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());

        activity.findViewById(R.id.l_wp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        // Opening the uri through the content resolver checks that the provider maps it back to
        // the written file: the bytes must read as "frames".
        assertEquals("frames", new String(activity.getContentResolver().openInputStream(uri).readAllBytes()));

        activity.findViewById(R.id.l_fb).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("This Application Not Available", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.l_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent under EXTRA_INTENT. Its stream is the
        // scanner's uri, not the FileProvider one checked above.
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(CompletingScanner.scanned(video.getPath()), more.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
