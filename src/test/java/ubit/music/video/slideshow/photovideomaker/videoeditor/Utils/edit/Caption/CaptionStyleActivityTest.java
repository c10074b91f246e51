/*
 * open builds shared engine state before each test: a streaming context, a 1280x720 timeline in
 * TimelineUtils, an 8 s clip whose metadata comes from ShadowMediaMetadataRetriever, and one
 * caption "Hello" in CaptionManager applied to the timeline, then it creates CaptionStyleActivity.
 * The tests change a style, confirm with the title bar button, apply CaptionManager's list to the
 * timeline again and read the engine's first caption. A change therefore counts only if it reached
 * the stored list.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.session.CaptionManager;
import app.timeline.EditAudioItem;
import util.ColorConverter;
import util.TimelineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Caption style (request 104): a colour picked on the colour page is on the engine's caption after the editor re-applies the list. */
public class CaptionStyleActivityTest {

    public static CaptionStyleActivity open() throws Exception {
        NvsStreamingContext.init(RuntimeEnvironment.getApplication(), "", 1);
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = 1280;
        resolution.imageHeight = 720;
        TimelineUtils.timeline = TimelineUtils.newTimeline(resolution);
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), "frames".getBytes());
        // Robolectric reports no metadata for a plain file, so duration and width are registered
        // for its path; 8000 ms matches the 0 to 8,000,000 µs range appended below.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        TimelineUtils.timeline.getVideoTrackByIndex(0).appendClip(clip.getPath(), 0, 8000000);
        EditAudioItem item = new EditAudioItem();
        item.text = "Hello";
        // The caption ends at 4,000,000, half the clip, and its zOrder equals the captionZValue of
        // 2 set below.
        item.outPoint = 4000000;
        item.zOrder = 2;
        // CaptionManager is a single shared instance, so the list is replaced with a fresh one to
        // keep captions from earlier tests from piling up.
        CaptionManager.getInstance().captionList = new ArrayList<>();
        CaptionManager.getInstance().captionList.add(item);
        CaptionManager.getInstance().captionZValue = 2;
        // Applied before the activity is built, so the timeline already holds the caption when the
        // screen opens.
        TimelineUtils.applyCaptions(TimelineUtils.timeline, CaptionManager.getInstance().captionList);

        CaptionStyleActivity activity = Robolectric.buildActivity(CaptionStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedColourReachesTheTimelinesCaption() throws Exception {
        CaptionStyleActivity activity = open();
        // The fourth colour row must change the activity's caption at once, before anything is
        // confirmed.
        activity.colorFragment.colorRecyclerView.getChildAt(3).performClick();
        assertEquals("#FFF5A623", ColorConverter.toHex(activity.caption.getTextColor()));
        activity.titleBar.rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isSelectCurCaption", false));

        // Applying the stored list again rebuilds the engine caption from CaptionManager. The
        // colour therefore must have been written into the stored item, not only onto the
        // activity's caption object.
        TimelineUtils.applyCaptions(TimelineUtils.timeline, CaptionManager.getInstance().captionList);
        assertEquals("Hello", TimelineUtils.timeline.getFirstCaption().getText());
        assertEquals("#FFF5A623", ColorConverter.toHex(TimelineUtils.timeline.getFirstCaption().getTextColor()));
    }

    @Test
    public void outlineReachesTheTimelinesCaptionAndNoneTakesItOff() throws Exception {
        CaptionStyleActivity activity = open();
        // Moving to page 3 and idling lets ViewPager create the outline page, so outlineFragment's
        // views exist before they are clicked.
        activity.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.outlineFragment.outlineRecyclerView.getChildAt(2).performClick();
        SeekBar width = activity.outlineFragment.outlineWidthSeekBar;
        // Robolectric does not drag the bar, so the listener is called with progress 8 and
        // fromUser true. The caption's outline width must then be 8 exactly (delta 0).
        shadowOf(width).getOnSeekBarChangeListener().onProgressChanged(width, 8, true);
        activity.titleBar.rightButton.performClick();

        TimelineUtils.applyCaptions(TimelineUtils.timeline, CaptionManager.getInstance().captionList);
        NvsTimelineCaption caption = TimelineUtils.timeline.getFirstCaption();
        assertTrue(caption.getDrawOutline());
        assertEquals(8, caption.getOutlineWidth(), 0);
        assertEquals(activity.outlineColorList.get(2).colorHex, ColorConverter.toHex(caption.getOutlineColor()));

        // Row 0 turns the outline off on the activity's caption right away.
        activity.outlineFragment.outlineRecyclerView.getChildAt(0).performClick();
        assertFalse(activity.caption.getDrawOutline());
    }

    @Test
    public void playBarReleaseShowsThatFrameWithTheCaptionFramed() throws Exception {
        CaptionStyleActivity activity = open();
        SeekBar bar = activity.playbackController.progressBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, change to 25 and stop imitate a drag. Right after release the frame rectangle is
        // hidden, and after 100 ms of looper time it shows again with the timeline at 2,500,000.
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, 25, true);
        listener.onStopTrackingTouch(bar);
        assertEquals(View.GONE, activity.playbackController.drawRect.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(2500000, NvsStreamingContext.getInstance().getTimelineCurrentPosition(TimelineUtils.timeline));
        assertEquals(View.VISIBLE, activity.playbackController.drawRect.getVisibility());
        activity.titleBar.rightButton.performClick();
        // Confirming keeps the same 2,500,000 position in CaptionManager's seekPosition.
        assertEquals(2500000, CaptionManager.getInstance().seekPosition);
    }
}
