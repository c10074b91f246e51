/*
 * Builds a one-clip project with CorrectionColorActivityTest.project, opens DouVideoTrimActivity
 * and advances the looper past the timeline's length. The position label must then show the
 * formatted duration, and cancel must clear timelineView and finish the activity.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor.CorrectionColorActivityTest;
import util.DensityUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
/** The preview plays out and shows where it ended; cancel drops the timeline and closes. */
public class DouVideoTrimActivityTest {

    @Test
    public void playsToTheEndThenCancelCloses() throws Exception {
        CorrectionColorActivityTest.project(1);
        DouVideoTrimActivity activity = Robolectric.buildActivity(DouVideoTrimActivity.class).setup().get();
        long duration = activity.timelineView.getDuration();
        // The duration is in microseconds, so dividing by 1000 gives milliseconds, and 500 ms
        // extra lets the last position update post; a duration of 8,000,000 advances 8,500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(duration / 1000 + 500));
        assertEquals(DensityUtils.formatTimeStamp(duration), activity.positionText.getText().toString());

        activity.findViewById(R.id.dou_trim_cancel).performClick();
        // The field itself must be null after cancel, not just hidden.
        assertNull(activity.timelineView);
        assertTrue(activity.isFinishing());
    }
}
