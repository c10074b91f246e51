/*
 * initData gets the timeline, connects it to the live window and fills the fx list from the shared
 * asset manager. startFx, called with a list position, adds a timeline fx from the playhead to the
 * end and starts playback and a 100 ms timer; onTouchEnded trims that fx to where playback
 * stopped. currentFx and currentSpan are non-null only between these two calls, and the span array
 * is shared with fxSeekView, so writes to it show on the bar. Asset manager events reach the
 * main-looper handler as message codes.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;

import java.util.Timer;

import app.listeners.AssetDownloadListener;
import app.listeners.EditHandlerTask;
import app.listeners.EditListener;
import app.listeners.EditPanelActionListener;
import app.listeners.EditPanelStateListener;
import app.listeners.EditRecyclerTouchListener;
import app.listeners.FxSeekListener;
import app.media2.ActivityRouter;
import app.panels.EditPanel;
import app.panels.EditToolbar;
import app.share.listeners.AdLoader;
import common.TrackColors;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ui.BaseActivity;
import util.TimelineUtils;

/**
 * The glitch-effect editor: plays the clips the picker put in AppDataStore; holding a glitch fx
 * lays it from the playhead while the video plays, releasing ends it. Packages not on the device
 * are downloaded on the first press. Save passes the timeline on to export.
 */
public class DouVideoEditActivity extends BaseActivity {
    /** The asset type under which glitch fx packages are kept and listed. */
    public static final int ASSET_TYPE = 17;
    /**
     * A span's colour is picked by span count, so the fifth span reuses COLORS[0]; it is stored in
     * a long[] and cast back to int when drawn.
     */
    public static final int[] COLORS = {TrackColors.COLOR_1, TrackColors.COLOR_2, TrackColors.COLOR_3, TrackColors.COLOR_4};
    public NvsTimeline timeline;
    public NvsLiveWindow liveWindow;
    public EditToolbar toolbar;
    public EditPanel fxPanel;
    public FxSeekView fxSeekView;
    /** Shown while a fx is held. */
    public View singleMusicButton;
    public NvsTimelineVideoFx currentFx;
    public long[] currentSpan;
    public Timer timer;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Moves the bar's playhead and, while a fx is held, stretches its span to the engine's
            // position; code 110 is taken here, so it never reaches the reload branch although it
            // lies within 106 to 111.
            if (msg.what == 110) {
                long position = streamingContext.getTimelineCurrentPosition(timeline);
                fxSeekView.setPosition(position);
                if (currentSpan != null) {
                    currentSpan[1] = position;
                }
            } else if (msg.what >= 106 && msg.what <= 111) {
                loadFxList();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou_video_edit;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.liveWindow);
        toolbar = findViewById(R.id.dou_toolbar);
        fxPanel = findViewById(R.id.dou_fx_panel);
        fxSeekView = findViewById(R.id.dou_fx_seek);
        singleMusicButton = findViewById(R.id.dou_applying);
        findViewById(R.id.dou_back).setOnClickListener(this);
        findViewById(R.id.dou_next).setOnClickListener(this);
    }

    @Override
    public void initData() {
        TimelineUtils.removeTimeline(TimelineUtils.timeline);
        timeline = TimelineUtils.getTimeline();
        // A missing or empty timeline closes the screen before anything is connected, which also
        // keeps fxSeekView.duration, a divisor when drawing, above 0.
        if (timeline == null || timeline.getDuration() == 0) {
            finish();
            return;
        }
        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        fxSeekView.duration = timeline.getDuration();
        assetManager = NvAssetManager.sharedInstance();
        assetManager.setManagerlistener(new AssetDownloadListener(this));
        assetManager.searchReservedAssets(ASSET_TYPE, "glitch");
        assetManager.searchLocalAssets(ASSET_TYPE);
        // The list is filled from the reserved and local searches before remote info is requested,
        // so those rows show without waiting for it.
        loadFxList();
        assetManager.downloadRemoteAssetsInfo(ASSET_TYPE);
    }

    public void loadFxList() {
        // Cleared first, so repeated reloads from the handler do not duplicate rows.
        fxPanel.assets.clear();
        for (NvAsset asset : assetManager.assets.values()) {
            if (asset.assetType == ASSET_TYPE) {
                fxPanel.assets.add(asset);
            }
        }
        fxPanel.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setupListeners() {
        toolbar.setToolbarListener(new EditListener(this));
        fxPanel.setPanelActionListener(new EditPanelActionListener(this));
        fxPanel.setPanelStateListener(new EditPanelStateListener(this));
        fxPanel.addOnItemTouchListener(new EditRecyclerTouchListener(this));
        fxSeekView.setFxSeekChangeListener(new FxSeekListener(this));
    }

    /** A press on a fx: downloads it when not on the device, else lays it from the playhead and plays. */
    public void startFx(int position) {
        NvAsset asset = fxPanel.assets.get(position);
        if (!asset.isUsable()) {
            // The first press on a package that is not on the device only starts its download; no
            // fx is laid and playback does not start.
            assetManager.downloadAsset(this, asset.uuid);
            return;
        }
        long start = streamingContext.getTimelineCurrentPosition(timeline);
        // A playhead at or past the end restarts the fx and playback from 0.
        if (start >= timeline.getDuration()) {
            start = 0;
        }
        singleMusicButton.setVisibility(View.VISIBLE);
        // The fx is laid to the end of the timeline for now; onTouchEnded moves its out-point back
        // to the release position.
        currentFx = timeline.addPackagedTimelineVideoFx(start, timeline.getDuration() - start, asset.uuid);
        // The span starts empty, with in and out both at start, and the handler stretches it as
        // playback runs.
        currentSpan = new long[] {start, start, COLORS[fxSeekView.spans.size() % COLORS.length]};
        fxSeekView.spans.add(currentSpan);
        streamingContext.playbackTimeline(timeline, start, -1, 1, true, 0);
        timer = new Timer();
        // Starts at once and repeats every 100 ms until onTouchEnded or onDestroy cancels it.
        timer.schedule(new EditHandlerTask(this), 0, 100);
    }

    /** The release of a fx: playback stops and the fx ends where it stopped. */
    public static void onTouchEnded(DouVideoEditActivity activity) {
        // Playback stops first, so the position read below is the final one.
        activity.streamingContext.stop();
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer = null;
        }
        if (activity.currentFx != null) {
            // The out-point is kept at least 1 past the in-point: a release at 2,000,000 right
            // after a press there gives 2,000,001, so no span is empty.
            long end = Math.max(activity.streamingContext.getTimelineCurrentPosition(activity.timeline), activity.currentSpan[0] + 1);
            // The value changeOutPoint returns, not end, becomes the span's out-point.
            activity.currentSpan[1] = activity.currentFx.changeOutPoint(end);
            activity.currentFx = null;
            // Clearing both ends the handler's span updates; with no fx held, the method only
            // stops playback and the timer.
            activity.currentSpan = null;
            activity.fxSeekView.invalidate();
        }
    }

    /** Asset manager events of one package reach the handler as code with the uuid. */
    public static void sendAssetMessage(DouVideoEditActivity activity, String uuid, int code) {
        activity.handler.sendMessage(activity.handler.obtainMessage(code, uuid));
    }

    @Override
    public void onClick(View view) {
        // Any held fx is closed before leaving, so its span and out-point are final.
        onTouchEnded(this);
        if (view.getId() == R.id.dou_next) {
            // The timeline is handed to the export screen through AdLoader's static field.
            AdLoader.timeline = timeline;
            ActivityRouter.getInstance().startActivity(this, CompileAndShareActivity.class, null);
        } else {
            ActivityRouter.getInstance().finishTop();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued messages, so none reaches the views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
