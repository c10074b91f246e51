package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.edit.listeners.SecondaryActionClickListener;
import app.edit.listeners.CloseClickListener;
import app.edit.listeners.ZoomInClickListener;
import app.edit.listeners.ZoomOutClickListener;
import app.edit.listeners.SelectTimelineClipListener;
import app.edit.listeners.AddCaptionClipListener;
import app.edit.listeners.UndoListener;
import app.edit.listeners.OpenCaptionStoreListener;
import app.edit.listeners.ResetEditClickListener;
import app.edit.listeners.TimelineScrollListener;
import app.edit.listeners.UserTouchListener;
import app.edit.listeners.ConsumeTouchListener;
import app.edit.listeners.CaptionItemClickListener;
import app.edit.listeners.FontInfoTypeToken;
import app.edit.listeners.FontListTypeToken;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import decoration.AssetSpacingDecoration;
import font.FontAdapter;
import font.FontInfo;
import app.session.CaptionItem;
import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.CaptionAsset;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ui.BaseActivity;

public class VideoEditActivity extends BaseActivity{

    public NvsTimeline timeline;
    public NvsAudioTrack audioTrack;

    public NvsTimelineEditor timelineEditor;
    public TextView playTimeText;
    public ImageView addCaptionImage;
    public ArrayList<CaptionItem> captionItems = new ArrayList<>();
    public int assetSearchCount = 16;
    public RelativeLayout playButtonLayout;
    public ImageView doneImage;
    public ImageView closeImage;

    public RelativeLayout zoomInLayout;
    public Button modifyButton;
    public Button playButton;
    public NvsStreamingContext streamingContext;
    public NvsMultiThumbnailSequenceView thumbnailView;

    public RelativeLayout captionAssetLayout;
    public RelativeLayout bottomLayout;
    public FontAdapter fontAdapter;
    public ImageView assetDownloadImage;

    public ImageView assetFinishImage;
    public NvAssetManager assetManager;
    public ArrayList<CaptionAsset> captionAssets;
    public ImageView sideImage;
    public ImageView dubCloseImage;
    public MusicSqLayout musicLayout;
    public RelativeLayout zoomOutLayout;
    public RecyclerView recyclerView;

    public Button extraButton;
    public Button optionButton;
    public Button actionButton;

    public List<AudioClipInfo> audioClips = new ArrayList<>();


    /**
     * Rebuilds the audio track from audioClips, then keeps only the entries whose base clip was
     * added, redraws the music segments and refreshes the fade controls at the playhead. Call it
     * after any change to audioClips.
     */
    public final void rebuildAudioTrack() {
        // Clears the track first so a rebuild never stacks a second copy of each clip.
        audioTrack.removeAllClips();
        List<AudioClipInfo> filtered = new ArrayList<>();
        for (AudioClipInfo clip : audioClips) {
            if (clip == null) {
                continue;
            }
            NvsAudioClip audioClip = audioTrack.addClip(clip.path, clip.startTime, clip.trimStart, clip.trimEnd);
            if (clip.repeatCount > 0) {
                // whole loops of the clip after the first one
                for (int i = 0; i < clip.repeatCount; i++) {
                    // Loop i starts at loopStartTime plus i times (loopStartTime - repeatSpacing).
                    // For example, 10000 and 2000 give starts of 10000, 18000, 26000.
                    long repeatStart = clip.originalOutPoint + (i * (clip.originalOutPoint - clip.originalInPoint));
                    NvsAudioClip repeatClip = audioTrack.addClip(clip.path, repeatStart, clip.originalTrimIn, clip.originalTrimOut);
                    if (repeatClip != null) {
                        // Tags the loop with the owning clip's startTime so it can be traced back
                        // to that entry.
                        repeatClip.setAttachment("extra", clip.startTime);
                        // Only the final full loop fades out, and only when no partial loop
                        // follows it. Otherwise the partial loop takes the fade-out.
                        if (i == clip.repeatCount - 1 && clip.remainLength <= 0) {
                            repeatClip.setAttachment("extra_last", clip.startTime);
                            repeatClip.setFadeOutDuration(clip.fadeDuration);
                        }
                    }
                }
            }
            if (clip.remainLength > 0) {
                // trailing partial loop
                long extraStart = clip.originalOutPoint + (clip.repeatCount * (clip.originalOutPoint - clip.originalInPoint));
                // Plays only extraLength from loopTrimIn, not the whole loop range.
                NvsAudioClip extraClip = audioTrack.addClip(clip.path, extraStart, clip.originalTrimIn, clip.originalTrimIn + clip.remainLength);
                if (extraClip != null) {
                    extraClip.setAttachment("extra", clip.startTime);
                    extraClip.setAttachment("extra_last", clip.startTime);
                    extraClip.setFadeOutDuration(clip.fadeDuration);
                }
            }
            if (audioClip != null) {
                audioClip.setFadeInDuration(clip.fadeDuration);
                // The base clip fades out itself only when nothing is added after it.
                if (clip.repeatCount <= 0 && clip.remainLength <= 0) {
                    audioClip.setFadeOutDuration(clip.fadeDuration);
                }
                // An entry is kept only when its base clip was added. Loops and the partial loop
                // do not count toward this.
                filtered.add(clip);
            }
        }
        // Replaces the list contents in place, so null entries and clips that failed to add are
        // dropped for every holder of this list.
        audioClips.clear();
        audioClips.addAll(filtered);
        // Segments are redrawn from the filtered list, so the music bar matches what the track
        // holds.
        musicLayout.clearSegments();
        for (AudioClipInfo clip : audioClips) {
            if (clip == null) {
                continue;
            }
            musicLayout.addSegment(clip.startTime, clip.endTime);
        }
        long currentPos = streamingContext.getTimelineCurrentPosition(timeline);
        updateFadeControls(currentPos);
        musicLayout.updateSegmentVisibility(currentPos);
    }

    /**
     * Binds the views, copies the caption assets, lays out the thumbnail timeline, loads the
     * caption and font lists, and attaches the listeners. timeline and streamingContext must
     * already be set.
     */
    public final void initViews() {
        playTimeText = findViewById(R.id.play_cur_time_compound);
        zoomInLayout = findViewById(R.id.zoom_in_btn_compound);
        zoomOutLayout = findViewById(R.id.zoom_out_btn_compound);
        modifyButton = findViewById(R.id.modifyButton_compound);
        timelineEditor = findViewById(R.id.caption_timeline_editor_compound);
        playButton = findViewById(R.id.play_btn_compound);
        addCaptionImage = findViewById(R.id.add_caption_btn_compound);
        doneImage = findViewById(R.id.com_done);
        closeImage = findViewById(R.id.com_close);
        playButtonLayout = findViewById(R.id.play_btn_layout_compound);
        // Must come after timelineEditor is found, since the thumbnail view belongs to it.
        thumbnailView = timelineEditor.getMultiThumbnailSequenceView();
        captionAssetLayout = findViewById(R.id.compCaptionAsset_layout_compound);
        bottomLayout = findViewById(R.id.bottom_layout_compound1);
        assetDownloadImage = findViewById(R.id.comCaptionAssetDownload_compound);
        recyclerView = findViewById(R.id.comCaptionRecycler_compound);
        assetFinishImage = findViewById(R.id.comCaptionAssetFinish_compound);
        AppDataStore store = AppDataStore.getInstance();
        // A new list of cloned assets, so adding or removing entries here leaves AppDataStore's
        // list unchanged.
        ArrayList<CaptionAsset> copied = new ArrayList<>();
        for (CaptionAsset asset : store.captionAssets) {
            copied.add(asset.clone());
        }
        captionAssets = copied;
        assetManager = NvAssetManager.sharedInstance();
        assetManager.searchLocalAssets(assetSearchCount);
        assetManager.searchReservedAssets(assetSearchCount, "compoundcaption");
        updateTimelineTimeLabel(0L);
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        // Without a first video track, no thumbnails are built and no paddings are set.
        if (videoTrack != null) {
            int clipCount = videoTrack.getClipCount();
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
            for (int i = 0; i < clipCount; i++) {
                NvsClip clip = videoTrack.getClipByIndex(i);
                // Null clips are skipped, so the thumbnail list can be shorter than clipCount.
                if (clip != null) {
                    NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                    desc.mediaFilePath = clip.getFilePath();
                    desc.trimIn = clip.getTrimIn();
                    desc.trimOut = clip.getTrimOut();
                    desc.inPoint = clip.getInPoint();
                    desc.outPoint = clip.getOutPoint();
                    desc.stillImageHint = false;
                    thumbnailSequenceDescArray.add(desc);
                }
            }
            long timelineDuration = timeline.getDuration();
            // Half the screen width, so the sequence can scroll its start and end to the screen
            // centre.
            int screenWidth = DensityUtils.getScreenWidth(this) / 2;
            RelativeLayout.LayoutParams rParentParam = (RelativeLayout.LayoutParams) playButtonLayout.getLayoutParams();
            // Moves the left edge in by the play button layout's width and margins. For example, a
            // 1080 px screen gives 540, and width 100 with margins 10 + 10 leaves 420.
            timelineEditor.setSequencLeftPadding(screenWidth - (rParentParam.width + rParentParam.leftMargin + rParentParam.rightMargin));
            timelineEditor.setSequencRightPadding(screenWidth);
            timelineEditor.setTimeSpanLeftPadding(screenWidth - (rParentParam.width + rParentParam.leftMargin + rParentParam.rightMargin));
            timelineEditor.initTimelineEditor(thumbnailSequenceDescArray, timelineDuration);
        }
        initTimelineSpans();
        initStreamingCallbacks();
        initAssetPanel();
        refreshPlayState();

        LinearLayoutManager viewFilterManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(viewFilterManager);
        fontAdapter = new FontAdapter(this);
        // The adapter holds the same list object as captionItems, so changes to that list show
        // after the adapter is notified.
        fontAdapter.items = captionItems;
        recyclerView.setAdapter(fontAdapter);
        recyclerView.addItemDecoration(new AssetSpacingDecoration(0, DensityUtils.dpToPx(this, 8.0F)));

        fontAdapter.itemClickListener = new CaptionItemClickListener(this);

        String assetIcon = DensityUtils.readAssetText(this, "font/info.json");
        // Fonts from app storage are only looked at when the bundled font/info.json reads and
        // parses to a list.
        if (!TextUtils.isEmpty(assetIcon)) {
            ArrayList<FontInfo> icons = (ArrayList<FontInfo>) DensityUtils.parseJson(assetIcon, new FontInfoTypeToken(this).type);
            if (icons != null) {
                int len = icons.size();
                for (int i = 0; i < len; i++) {
                    FontInfo fontInfo = icons.get(i);
                    if (fontInfo != null) {
                        streamingContext.registerFontByFilePath(("assets:/font/null"));
                    }
                }

                String info;
                String path = getFilesDir().toString() + "/NvStreamingSdk/Asset/Font/info.json";
                if (TextUtils.isEmpty(path)) {
                    info = null;
                } else {
                    FileInputStream fin = null;
                    BufferedReader buffreader = null;
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    try {
                        fin = new FileInputStream(path);
                        buffreader = new BufferedReader(new InputStreamReader(fin, "UTF-8"));
                        while ((line = buffreader.readLine()) != null) {
                            sb.append(line);
                        }
                    } catch (Exception e) {
                        // keep whatever was read before the failure
                    } finally {
                        // Closing the BufferedReader also closes the FileInputStream it wraps.
                        try {
                            if (buffreader != null)
                                buffreader.close();
                        } catch (Exception e) {
                        }
                    }
                    // A read failure keeps the lines already read, so info may hold partial JSON
                    // or be empty.
                    info = sb.toString();
                }
                // An empty result means no stored fonts are registered, and nothing is thrown.
                if (!TextUtils.isEmpty(info)) {
                    ArrayList<FontInfo> infos = (ArrayList<FontInfo>) DensityUtils.parseJson(info, new FontListTypeToken(this).type);
                    if (infos != null) {
                        int count = infos.size();
                        for (int i = 0; i < count; i++) {
                            FontInfo fontInfo = infos.get(i);
                            if (fontInfo != null) {
                                streamingContext.registerFontByFilePath((getFilesDir().toString() + "/NvStreamingSdk/Asset/Font/" + "null"));
                            }
                        }
                    }
                }
            }
        }
        // Listeners are attached last, after the views, the adapter and the timeline editor are
        // ready.
        doneImage.setOnClickListener(new SecondaryActionClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
        zoomInLayout.setOnClickListener(new ZoomInClickListener(this));
        zoomOutLayout.setOnClickListener(new ZoomOutClickListener(this));
        modifyButton.setOnClickListener(new SelectTimelineClipListener(this));
        addCaptionImage.setOnClickListener(new AddCaptionClipListener(this));
        playButton.setOnClickListener(new UndoListener(this));
        assetDownloadImage.setOnClickListener(new OpenCaptionStoreListener(this));
        assetFinishImage.setOnClickListener(new ResetEditClickListener(this));
        timelineEditor.setOnScrollListener(new TimelineScrollListener(this));
        thumbnailView.setOnTouchListener(new UserTouchListener(this));
        captionAssetLayout.setOnTouchListener(new ConsumeTouchListener(this));
    }
}
