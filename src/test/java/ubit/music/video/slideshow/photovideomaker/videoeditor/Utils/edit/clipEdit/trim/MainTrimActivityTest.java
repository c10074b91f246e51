/*
 * Trims the middle of a single 4 s photo clip in the trim screen and saves it twice. The checks
 * cover the trimmed timeline, the exported file, and which screen opens next depending on the
 * interstitial state. The drag helper from SelectMusicActivityTest moves the trim handles.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor.CorrectionColorActivityTest;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainTrimActivityTest {

    @BeforeClass
    public static void plainMediaStore() {
        // Set in @BeforeClass so the property is in place before the test method builds its
        // activity.
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @Test
    public void savingTheMiddleTwoSecondsTrimsTheClipAndWritesAFile() throws Exception {
        CorrectionColorActivityTest.project(1);
        // Cleared so the first save finds no interstitial at all.
        AdLoader.interstitialAdG = null;
        MainTrimActivity activity = Robolectric.buildActivity(MainTrimActivity.class).setup().get();
        // Idling lets the screen run its posted setup before cutView.trackWidth is read.
        shadowOf(Looper.getMainLooper()).idle();
        int width = activity.cutView.trackWidth;
        // On the 4 s clip, moving the left handle to a quarter of the track and the right to three
        // quarters gives trim in 1,000,000 µs and trim out 3,000,000 µs, leaving 2,000,000 µs of
        // timeline; the duration tolerance of 100,000 µs is the two 50,000 µs trim tolerances
        // added together.
        SelectMusicActivityTest.drag(activity.cutView, 0, width / 4f);
        SelectMusicActivityTest.drag(activity.cutView, width, width * 3 / 4f);
        activity.findViewById(R.id.trim_save).performClick();
        // Two seconds of looper time let the save finish and the next screen be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1000000, activity.clip.getTrimIn(), 50000);
        assertEquals(3000000, activity.clip.getTrimOut(), 50000);
        assertEquals(2000000, activity.timeline.getDuration(), 100000);
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        assertEquals(1, saved.length);
        // The only file in the app's Movies folder must be the same size as the file the clip now
        // points to.
        assertEquals(new File(activity.clip.getFilePath()).length(), saved[0].length());
        // the saved file is scanned; with no interstitial yet the share screen opens
        assertEquals(saved[0].getPath(), AdLoader.pendingAdIdA);
        assertEquals(ShareVideoShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the next save finds an interstitial that has not loaded: my creations open
        activity.findViewById(R.id.trim_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PhotoMyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
