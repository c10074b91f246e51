package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.CaptionManager;
import app.timeline.EditAudioItem;
import util.ColorConverter;
import util.TimelineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Caption style (request 104): a colour picked on the colour page is on the engine's caption after the editor re-applies the list. */
public class CaptionStyleActivityTest {

    @Test
    public void pickedColourReachesTheTimelinesCaption() {
        NvsStreamingContext.init(RuntimeEnvironment.getApplication(), "", 1);
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = 1280;
        resolution.imageHeight = 720;
        TimelineUtils.timeline = TimelineUtils.newTimeline(resolution);
        TimelineUtils.timeline.getVideoTrackByIndex(0).appendClip("/sdcard/clip.mp4", 0, 8000000);
        EditAudioItem item = new EditAudioItem();
        item.text = "Hello";
        item.outPoint = 4000000;
        item.zOrder = 2;
        CaptionManager.getInstance().captionList = new ArrayList<>();
        CaptionManager.getInstance().captionList.add(item);
        CaptionManager.getInstance().captionZValue = 2;
        TimelineUtils.applyCaptions(TimelineUtils.timeline, CaptionManager.getInstance().captionList);

        CaptionStyleActivity activity = Robolectric.buildActivity(CaptionStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.colorFragment.colorRecyclerView.getChildAt(3).performClick();
        assertEquals("#FFF5A623", ColorConverter.toHex(activity.caption.getTextColor()));
        activity.titleBar.rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isSelectCurCaption", false));

        TimelineUtils.applyCaptions(TimelineUtils.timeline, CaptionManager.getInstance().captionList);
        assertEquals("Hello", TimelineUtils.timeline.getFirstCaption().getText());
        assertEquals("#FFF5A623", ColorConverter.toHex(TimelineUtils.timeline.getFirstCaption().getTextColor()));
    }
}
