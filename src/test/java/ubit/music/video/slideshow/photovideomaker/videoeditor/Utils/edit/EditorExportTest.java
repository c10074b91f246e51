/*
 * Runs the whole export starting from the editor. The title bar's right button starts the compile
 * screen, which is built from that intent and given ten seconds of looper time. Share then plays
 * the written file, and My creations lists it. The media-store property is set through
 * CompileAndShareActivityTest, so both classes share one setup.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;
import util.FileUtils;

/** Export from the editor: its title bar's right button compiles the timeline into the app's folder; Share and My creations show the file. */
@RunWith(RobolectricTestRunner.class)
public class EditorExportTest {

    @BeforeClass
    public static void plainMediaStore() {
        // This is the same JVM-wide property, set before any activity in this class is built.
        CompileAndShareActivityTest.plainMediaStore();
    }

    @Test
    public void exportFromTheEditorYieldsASharedListedVideo() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.titleBar.rightButton.performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        CompileAndShareActivity compile = Robolectric.buildActivity(CompileAndShareActivity.class, next).setup().get();
        // The compile screen needs looper time to write the file, so the assertions run only after
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        File video = new File(compile.outputPath);
        assertTrue(video.exists());
        // The export lands directly in the app's output folder, the same place the compile test
        // checks.
        assertEquals(FileUtils.getFolderPath(FileUtils.outputFolder), video.getParent());

        compile.shareButton.performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(compile).getNextStartedActivity()).setup().get();
        assertEquals(video.getPath(), shadowOf(share.videoView).getVideoPath());
        PhotoMyCreationActivity creations = Robolectric.buildActivity(PhotoMyCreationActivity.class).setup().get();
        // The one item listed is the video just exported.
        assertEquals(1, creations.adapter.getItemCount());
    }
}
