/*
 * Builds a timeline from the picked video paths and a thumbnail strip that maps the whole duration
 * onto the screen width, then lists a no-fx row plus the particle packages the asset manager
 * knows. Picking a row ends any fx being laid, adds the package as a timeline video fx from the
 * playhead to the end, adds a coloured span for it on sqLayout and plays. stopPlayback, or handler
 * code 2, moves the fx's out point to where playback stopped. Asset events and position ticks
 * arrive as handler messages, while clipStart, currentFx and timer hold the one fx being laid.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.media2.ActivityRouter;
import app.music.ClickableImageView;
import app.particle.listeners.AssetDownloadListener;
import app.particle.listeners.ExitButtonListener;
import app.particle.listeners.FxAdapter;
import app.particle.listeners.FxSelectionListener;
import app.particle.listeners.PlaybackListener;
import app.particle.listeners.PositionRefreshTask;
import app.particle.listeners.PositionUpdater;
import app.particle.listeners.SequenceTouchListener;
import app.particle.listeners.StreamingStateListener;
import app.particle.listeners.TimelinePositionListener;
import app.session.CaptionItem;
import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import audio.MusicItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ui.BaseActivity;
import util.DensityUtils;
import util.TimelineUtils;

/**
 * The particle editor: plays the picked videos (extra video_paths) and lays the chosen particle fx
 * over the timeline from the playhead for as long as it plays; the spans show on sqLayout. Fx
 * packages not on the device are downloaded through NvAssetManager. Next opens the preview.
 */
public class ParticleEditActivity extends BaseActivity {
    /** The asset type under which particle fx packages are kept and listed. */
    public static final int ASSET_TYPE = 15;
    /**
     * Assigned in getLayoutId.
     */
    public Context context;
    public NvsTimeline timeline;
    public NvsLiveWindow liveWindow;
    public ImageButton playButton;
    public ParticleSqLayout sqLayout;
    public View fxPlaceholder;
    public View fxNoneView;
    public FxAdapter fxAdapter;
    public List<CaptionItem> fxItems = new ArrayList<>();
    /**
     * Reset to -1 by handler codes 108 and 109.
     */
    public int pendingPosition = -1;
    public int selectedFxPosition;
    public String selectedFxUuid;
    /** Where the fx being laid started, in µs; the key of its span on sqLayout. */
    public long clipStart;
    /**
     * The fx being laid, or null when there is none. Handler code 3 and finishFx both check it.
     */
    public NvsTimelineVideoFx currentFx;
    /**
     * Created on each play; cancelled by finishFx and onDestroy.
     */
    public Timer timer;

    /**
     * Bound to the main looper, so messages sent from other threads are handled where the views
     * can be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Code 2 ends the fx being laid at the end of the timeline.
                    finishFx(timeline.getDuration());
                    break;
                case 3:
                    // Position updates only run while an fx is being laid.
                    if (currentFx != null) {
                        new PositionUpdater(ParticleEditActivity.this).run();
                    }
                    break;
                case 106:
                case 108:
                case 109:
                    // All three codes reload the list; 108 and 109 also clear pendingPosition.
                    if (msg.what != 106) {
                        pendingPosition = -1;
                    }
                    loadFxList();
                    break;
                case 110:
                    // Code 110 only rebinds the existing rows.
                    fxAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public static class TimelinePositionChangeHandler implements ParticleSqLayout.OnDataChangedListener {
        public final ParticleEditActivity activity;

        public TimelinePositionChangeHandler(ParticleEditActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public int getLayoutId() {
        // context is set here, before any view exists.
        context = this;
        return R.layout.activity_particle_edit;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.liveWindow);
        playButton = findViewById(R.id.playBtn);
        sqLayout = findViewById(R.id.particle_sq_layout);
        fxPlaceholder = findViewById(R.id.particle_fx_placeholder);
        fxNoneView = findViewById(R.id.particle_fx_none);
        RecyclerView fxList = findViewById(R.id.particle_fx_list);
        fxList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fxAdapter = new FxAdapter(this);
        fxAdapter.assets = fxItems;
        fxAdapter.listener = new FxSelectionListener(this);
        fxList.setAdapter(fxAdapter);
    }

    @Override
    public void initData() {
        ArrayList<String> videoPaths = getIntent().getStringArrayListExtra("video_paths");
        // Without picked paths there is nothing to edit, so the screen closes at once.
        if (videoPaths == null || videoPaths.isEmpty()) {
            finish();
            return;
        }
        ClipInfo first = new ClipInfo();
        first.filePath = videoPaths.get(0);
        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(4);
        timeline = TimelineUtils.createTimeline(first, true);
        // The first path builds the timeline and the others are appended in order to video track
        // 0. The loop is skipped when createTimeline returned null.
        for (int i = 1; timeline != null && i < videoPaths.size(); i++) {
            timeline.getVideoTrackByIndex(0).appendClip(videoPaths.get(i));
        }
        // none of the picked files could be read as video
        if (timeline == null || timeline.getDuration() == 0) {
            finish();
            return;
        }
        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        // initSequence divides by the duration, which the check above keeps nonzero.
        initSequence();
        assetManager = NvAssetManager.sharedInstance();
        assetManager.setManagerlistener(new AssetDownloadListener(this));
        // Reserved and local packages are found first so loadFxList can show what is already on
        // the device. downloadRemoteAssetsInfo runs last, and its results arrive later through the
        // listener and the handler.
        assetManager.searchReservedAssets(ASSET_TYPE, "particle");
        assetManager.searchLocalAssets(ASSET_TYPE);
        loadFxList();
        assetManager.downloadRemoteAssetsInfo(ASSET_TYPE);
    }

    /** The strip of the clips' thumbnails across the screen width, a layer for the fx spans and the playhead. */
    public void initSequence() {
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descs = new ArrayList<>();
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        // One descriptor per clip copies its trim and timeline range so the strip shows each clip
        // where it sits.
        for (int i = 0; i < track.getClipCount(); i++) {
            NvsVideoClip clip = track.getClipByIndex(i);
            NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
            desc.mediaFilePath = clip.getFilePath();
            desc.trimIn = clip.getTrimIn();
            desc.trimOut = clip.getTrimOut();
            desc.inPoint = clip.getInPoint();
            desc.outPoint = clip.getOutPoint();
            descs.add(desc);
        }
        sqLayout.sqView.setThumbnailSequenceDescArray(descs);
        sqLayout.sqView.totalDuration = timeline.getDuration();
        // The whole timeline fits the screen width: 1080 px over 10,000,000 µs is 0.000108 px per
        // µs.
        sqLayout.sqView.setPixelPerMicrosecond(DensityUtils.getScreenWidth(this) / (double) timeline.getDuration());
        sqLayout.setOndataChanged(new TimelinePositionChangeHandler(this));
        // The span row is rowHeight tall and centred vertically; selectFx adds each span into this
        // container.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sqLayout.rowHeight);
        rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sqLayout.container = new RelativeLayout(this);
        sqLayout.addView(sqLayout.container, rowParams);
        sqLayout.indicator = new ClickableImageView(this);
        sqLayout.indicator.setBackgroundColor(0xFFFFFFFF);
        sqLayout.indicator.setOnTouchListener(new SequenceTouchListener(sqLayout));
        // The playhead is a white bar 3 dp wide and full height, dragged through
        // SequenceTouchListener.
        sqLayout.addView(sqLayout.indicator, new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 3), RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /** Row 0 clears the fx; then the particle packages on the device and in the store. */
    public void loadFxList() {
        // The list is rebuilt from scratch on every call, so repeated reloads from asset events
        // never leave duplicates.
        fxItems.clear();
        CaptionItem none = new CaptionItem();
        // Row 0 carries type 1, the default icon and a fresh NvAsset instead of a package.
        none.type = 1;
        none.iconRes = R.mipmap.default_filter;
        none.asset = new NvAsset();
        fxItems.add(none);
        for (NvAsset asset : assetManager.assets.values()) {
            // Only packages of ASSET_TYPE are listed; other assets in the manager are skipped.
            if (asset.assetType == ASSET_TYPE) {
                CaptionItem item = new CaptionItem();
                item.asset = asset;
                fxItems.add(item);
            }
        }
        fxAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupListeners() {
        findViewById(R.id.particle_exit).setOnClickListener(new ExitButtonListener(this));
        findViewById(R.id.particle_next).setOnClickListener(this);
        playButton.setOnClickListener(this);
        streamingContext.setPlaybackCallback(new PlaybackListener(this));
        streamingContext.setPlaybackCallback2(new TimelinePositionListener(this));
        streamingContext.setStreamingEngineCallback(new StreamingStateListener(this));
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a timeline exists.
        if (timeline == null) {
            return;
        }
        if (view.getId() == R.id.particle_next) {
            // Stopping first ends any fx being laid, so the preview gets its final out point.
            stopPlayback(this);
            ActivityRouter.getInstance().startActivity(this, ParticlePreviewActivity.class, null);
        } else if (streamingContext.getStreamingEngineState() == 3) {
            stopPlayback(this);
        } else {
            play();
        }
    }

    /** Plays on from the playhead (from the start when at the end); the position timer drives the fx span. */
    public void play() {
        long position = streamingContext.getTimelineCurrentPosition(timeline);
        // At or past the end, playback restarts from 0.
        if (position >= timeline.getDuration()) {
            position = 0;
        }
        streamingContext.playbackTimeline(timeline, position, -1, 1, true, 0);
        timer = new Timer();
        // A new Timer runs PositionRefreshTask every 100 ms, starting now, until finishFx or
        // onDestroy cancels it.
        timer.schedule(new PositionRefreshTask(this), 0, 100);
    }

    /** Lays the fx of the given row from the playhead to the end, shows its span and plays; stopping ends it. */
    public static void selectFx(ParticleEditActivity activity, int position) {
        NvAsset asset = activity.fxItems.get(position).asset;
        // Rows whose package is not usable are ignored, and playback is left running.
        if (!asset.isUsable()) {
            return;
        }
        // Any fx still being laid is ended at the playhead before the new one starts.
        stopPlayback(activity);
        activity.selectedFxPosition = position;
        activity.selectedFxUuid = asset.uuid;
        activity.fxPlaceholder.setVisibility(View.VISIBLE);
        activity.fxNoneView.setVisibility(View.INVISIBLE);
        long start = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        long duration = activity.timeline.getDuration();
        // With the playhead at the end, the fx starts at 0 instead, so its initial length is never
        // zero.
        activity.clipStart = start < duration ? start : 0;
        // The fx first covers clipStart to the end; finishFx later pulls its out point back.
        activity.currentFx = activity.timeline.addPackagedTimelineVideoFx(activity.clipStart, duration - activity.clipStart, asset.uuid);
        ParticleSqLayout layout = activity.sqLayout;
        View span = new View(activity);
        // Spans take the layout's colours in turn, with tempIndex counting every span added.
        span.setBackgroundColor(layout.colors[layout.tempIndex++ % layout.colors.length]);
        MusicItem item = new MusicItem();
        item.contentView = span;
        // For example, clipStart 5,000,000 at 0.000108 px per µs gives x 540. The span starts 0
        // wide, with start equal to end, until its bounds are updated.
        item.x = (int) (activity.clipStart * layout.sqView.getPixelPerMicrosecond());
        item.startTime = item.endTime = activity.clipStart;
        // Keyed by clipStart, the same key finishFx hands to updateClipBounds.
        layout.itemsById.put(activity.clipStart, item);
        layout.container.addView(span, new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT));
        // play reads the current position, so this seek makes playback start at the fx's in point.
        activity.streamingContext.seekTimeline(activity.timeline, activity.clipStart, 1, 0);
        activity.play();
    }

    /** Ends the fx being laid at end: its span and its out point on the timeline. */
    public void finishFx(long end) {
        // The timer is cancelled first so no more position ticks arrive for this fx.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (currentFx != null) {
            // The out point is at least 1 µs after clipStart, so stopping right at the start still
            // leaves a non-empty fx.
            currentFx.changeOutPoint(Math.max(end, clipStart + 1));
            sqLayout.updateClipBounds(clipStart, currentFx.getOutPoint());
            // Cleared so a later stop or a code 2 message leaves this fx alone.
            currentFx = null;
        }
    }

    public static void stopPlayback(ParticleEditActivity activity) {
        activity.streamingContext.stop();
        // The fx ends where the engine stopped.
        activity.finishFx(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
    }

    public static void seekTo(ParticleEditActivity activity, long position, int flags) {
        activity.streamingContext.seekTimeline(activity.timeline, position, 1, flags);
    }

    /** Asset manager events of one package reach the handler as code with the uuid. */
    public static void notifyAsset(ParticleEditActivity activity, String uuid, int code) {
        // The uuid travels as the message's obj.
        activity.handler.sendMessage(activity.handler.obtainMessage(code, uuid));
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Queued messages are dropped before the activity goes, so no asset event or position
        // update runs against it afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
