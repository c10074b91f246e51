/*
 * initData builds a fresh timeline from the first clip of AppDataStore, gives it to the
 * StickerEffectView with a range over its whole length, and sets the label to 0 before playback;
 * setupListeners hands this activity to the trim and cancel listeners.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import app.listeners.TrimCancelClickListener;
import app.listeners.TrimTimelineListener;
import app.stickers.effect.StickerEffectView;
import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ui.BaseActivity;
import util.DensityUtils;
import util.TimelineUtils;

/**
 * Plays the picked video (the first clip in AppDataStore) and shows where the preview stands;
 * cancel drops the timeline and closes the screen.
 */
public class DouVideoTrimActivity extends BaseActivity {
    /** The engine that plays timelineView. */
    public NvsStreamingContext timeline;
    public NvsTimeline timelineView;
    public StickerEffectView liveWindow;
    public View timelineBar;
    public TextView positionText;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou_video_trim;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.dou_trim_live_window);
        timelineBar = findViewById(R.id.dou_trim_bar);
        positionText = findViewById(R.id.dou_trim_position);
    }

    @Override
    public void initData() {
        // The base activity's streamingContext is kept under this name as well.
        timeline = streamingContext;
        // get(0) throws when no clip was stored, so this screen expects at least one.
        timelineView = TimelineUtils.createTimeline(AppDataStore.getInstance().clipInfoList.get(0), false);
        liveWindow.setTimeline(timelineView);
        updatePosition(this, 0);
        liveWindow.setRange(0, timelineView.getDuration());
    }

    @Override
    public void setupListeners() {
        liveWindow.timelineListener = new TrimTimelineListener(this);
        findViewById(R.id.dou_trim_cancel).setOnClickListener(new TrimCancelClickListener(this));
    }

    /**
     * Static and taking the activity, so listener classes can update the label; formatTimeStamp
     * turns the position into the text shown.
     */
    public static void updatePosition(DouVideoTrimActivity activity, long position) {
        activity.positionText.setText(DensityUtils.formatTimeStamp(position));
    }
}
