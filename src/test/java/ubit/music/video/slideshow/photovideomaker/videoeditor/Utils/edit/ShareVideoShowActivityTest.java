/*
 * Writes a small file into the app's output folder and points the saved-video screen at it through
 * AdLoader.pendingAdIdA. It also registers the package that the share tile targets. Play must open
 * ShareActivity. The share tile must send an intent aimed at that package, whose EXTRA_STREAM URI
 * reads back the same bytes through the content resolver.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.FileProviderRoots;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
/** Saved video: play opens the video share screen; a share goes to the installed app through the FileProvider. */
public class ShareVideoShowActivityTest {

    @Test
    public void playOpensShareScreenAndShareSendsTheFile() throws Exception {
        FileProviderRoots.forget();
        File video = new File(FileUtils.getFolderPath(FileUtils.outputFolder), "Video_Editor_2.mp4");
        Files.write(video.toPath(), "frames".getBytes());
        // The compile screen leaves its output path in this same field.
        AdLoader.pendingAdIdA = video.getPath();
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installing the package makes it present on the device for the share code, which targets
        // it by package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        ShareVideoShowActivity activity = Robolectric.buildActivity(ShareVideoShowActivity.class).setup().get();

        activity.processPlayView.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.l_insta).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the URI back shows it resolves to the written file, returning its exact content
        // "frames".
        assertEquals("frames", new String(activity.getContentResolver().openInputStream(uri).readAllBytes()));
    }
}
