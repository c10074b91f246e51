/*
 * Shows flip captions over the shared TimelineUtils timeline in a live window. initData refills
 * CaptionManager's shared caption list with the bundled texts, all in the first caption colour,
 * and lays them. applyCaptions splits the timeline evenly among the list's entries and colours the
 * laid captions in list order. The edit button stops playback and opens FlipCaptionEditActivity;
 * on RESULT_OK the list is read from CaptionManager again, laid, and played from the start. The
 * timeline is removed in onDestroy.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;

import app.media2.ActivityRouter;
import app.session.CaptionItem;
import app.session.CaptionManager;
import app.timeline.EditAudioItem;
import common.CaptionColors;
import ui.BaseActivity;
import util.ColorConverter;
import util.TimelineUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Plays the picked clips with the flip captions, one after another over the timeline, each in its
 * colour; the edit button opens FlipCaptionEditActivity, whose result is put on the timeline.
 */
public class FlipCaptionActivity extends BaseActivity {
    /**
     * Request code for the edit screen, checked in onActivityResult.
     */
    public static final int REQUEST_EDIT_CAPTION = 1;
    public NvsLiveWindow liveWindow;
    public ImageView playButton;
    public ImageView editButton;
    public NvsTimeline timeline;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flip_caption;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.liveWindow);
        playButton = findViewById(R.id.playImage);
        editButton = findViewById(R.id.flipCaptionEdit);
    }

    @Override
    public void initData() {
        timeline = TimelineUtils.getTimeline();
        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        ArrayList<CaptionItem> captions = CaptionManager.getInstance().captionItems;
        // The shared list is emptied first so texts from an earlier visit are not kept alongside
        // the new ones.
        captions.clear();
        for (String text : getResources().getStringArray(R.array.flipCaptionTexts)) {
            CaptionItem item = new CaptionItem();
            item.text = text;
            // Every line starts in the first entry of CaptionColors.colors.
            item.color = CaptionColors.colors[0];
            captions.add(item);
        }
        applyCaptions();
    }

    @Override
    public void setupListeners() {
        playButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, which in practice is the play button, plays the timeline from the
        // start.
        if (v.getId() == R.id.flipCaptionEdit) {
            // Playback is stopped before the editor opens.
            streamingContext.stop();
            ActivityRouter.getInstance().startActivityForResult(this, FlipCaptionEditActivity.class, null, REQUEST_EDIT_CAPTION);
        } else {
            streamingContext.playbackTimeline(timeline, 0L, -1L, 1, true, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the captions as they were laid.
        if (requestCode == REQUEST_EDIT_CAPTION && resultCode == RESULT_OK) {
            applyCaptions();
            streamingContext.playbackTimeline(timeline, 0L, -1L, 1, true, 0);
        }
    }

    /**
     * Each caption gets an equal share of the timeline, in list order.
     */
    public void applyCaptions() {
        ArrayList<CaptionItem> captions = CaptionManager.getInstance().captionItems;
        ArrayList<EditAudioItem> spans = new ArrayList<>();
        // Uses integer division. A 10,000,000 µs timeline with 3 captions gives shares of
        // 3,333,333, so the last span ends at 9,999,999. Math.max stops an empty list from
        // dividing by zero.
        long share = timeline.getDuration() / Math.max(1, captions.size());
        for (int i = 0; i < captions.size(); i++) {
            EditAudioItem span = new EditAudioItem();
            span.text = captions.get(i).text;
            span.inPoint = i * share;
            span.outPoint = span.inPoint + share;
            spans.add(span);
        }
        // TimelineUtils.applyCaptions lays one caption per span.
        TimelineUtils.applyCaptions(timeline, spans);
        NvsTimelineCaption caption = timeline.getFirstCaption();
        // i advances only for captions whose role in theme is 0, so list colours go to those
        // captions in timeline order and other captions keep their own colour.
        for (int i = 0; caption != null; caption = timeline.getNextCaption(caption)) {
            if (caption.getRoleInTheme() == 0) {
                caption.setTextColor(ColorConverter.toNvsColor(captions.get(i++).color));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimelineUtils.removeTimeline(timeline);
    }
}
