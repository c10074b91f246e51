/*
 * Sets up an engine timeline with one 8 s clip and a single compound caption kept in
 * CaptionManager. It then edits that caption's text, colour and font in its style screen, pushes
 * the manager's list onto the timeline and reads the result back from the engine. The screen
 * changes only the CaptionManager entry, and the timeline shows the edits only after
 * applyCompoundCaptions.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.CaptionManager;
import app.timeline.CaptionAsset;
import util.ColorConverter;
import util.TimelineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Compound caption (request 107): a text's new wording, colour and font reach the engine's caption. */
public class CompoundCaptionStyleActivityTest {

    @Test
    public void editedTextColourAndFontReachTheTimelinesCompoundCaption() {
        NvsStreamingContext.init(RuntimeEnvironment.getApplication(), "", 1);
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = 1280;
        resolution.imageHeight = 720;
        NvsTimeline timeline = TimelineUtils.newTimeline(resolution);
        timeline.getVideoTrackByIndex(0).appendClip("/sdcard/clip.mp4", 0, 8000000);
        CaptionAsset caption = new CaptionAsset();
        caption.uuid = "2B5D4C1A-0001";
        caption.outPoint = 4000000;
        caption.zValue = 3;
        // One segment gives the screen a segment 0 for text, colour and font, which getText(0),
        // getTextColor(0) and getFontFamily(0) read back.
        caption.segments.add(new CaptionAsset.CaptionSegment());
        CaptionManager.getInstance().compoundCaptionList = new ArrayList<>();
        CaptionManager.getInstance().compoundCaptionList.add(caption);
        CaptionManager.getInstance().captionZValue = 3;

        // Index 0 picks the only entry in compoundCaptionList, and the text extra fills the edit
        // field, as the next assertion checks.
        Intent intent = new Intent().putExtra("select_caption_index", 0).putExtra("select_caption_text", "Title");
        CompoundCaptionStyleActivity activity = Robolectric.buildActivity(CompoundCaptionStyleActivity.class, intent).setup().get();
        assertEquals("Title", activity.captionEditText.getText().toString());
        activity.captionEditText.setText("Happy day");
        // Colour row 2 and font row 1 are picked; font row 1 yields DejaVu Serif Condensed Bold,
        // the same font the editor registers from assets/font.
        activity.colorRecyclerView.getChildAt(2).performClick();
        activity.fontRecyclerView.getChildAt(1).performClick();
        activity.titleBar.rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        TimelineUtils.applyCompoundCaptions(timeline, CaptionManager.getInstance().compoundCaptionList);
        NvsTimelineCompoundCaption onTimeline = timeline.getFirstCompoundCaption();
        assertEquals("Happy day", onTimeline.getText(0));
        assertEquals("#FFD0021B", ColorConverter.toHex(onTimeline.getTextColor(0)));
        assertEquals("DejaVu Serif Condensed Bold", onTimeline.getFontFamily(0));
    }
}
