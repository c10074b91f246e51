package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import app.editor.adapter.ThumbAdapter;
import app.editor.adapter.TransitionAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import app.session.CaptionItem;
import app.session.CaptionManager;
import app.session.FilterItem;
import font.FontAdapter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.CaptionAsset;
import app.timeline.EditAudioItem;
import app.timeline.ClipInfo;
import app.timeline.FilterParams;
import app.timeline.SelectedItemInfo;
import app.edit.listeners.PlaybackController;
import record.AudioRecorder;
import app.share.listeners.AdLoader;
import span.TimeSpan;
import ui.sticker.StickerAssetAdapter;
import ui.sticker.StickerAssetFragment;
import util.LayoutInflaterUtil;
import app.effect.adapter.ThemeAdapter;
import util.TimelineUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;
import ui.BaseActivity;
import util.DensityUtils;

public class VideoEditActivity extends BaseActivity {

    public ImageView playPauseIcon;
    public ImageView backIcon;
    public RelativeLayout timelineContainer;
    public ImageView doneIcon;
    public RelativeLayout bottomLayout;
    public ImageView playIcon;
    public RelativeLayout multiMusicLayout;
    public RelativeLayout navLayoutMusic;
    public RelativeLayout fxPanelLayout;
    public RelativeLayout slideOutTarget;
    public ImageView undoIcon;
    public RelativeLayout defaultPanelLayout;
    public long selectedClipInPoint;
    public EditText textInput;
    public LinearLayout overlayLayout;
    public TextView mainVolumeText;
    public PlaybackController playerFragment;
    public NvsAudioTrack musicAudioTrack;
    public NvsTimeline timeline;
    public NvsTimelineCaption currentCaption;
    public NvsVideoClip videoClip;
    public NvsVideoTrack videoTrack;
    public ArrayList<ClipInfo> effectParamsList;
    public FontAdapter adjustPanel;
    public ClipInfo currentFx;
    public FilterParams musicInfo;
    public AudioRecorder recordItem;
    public ThemeAdapter themeAdapter;
    public ThumbAdapter stickerItem;
    public TransitionAdapter transitionAdapter;
    public MusicSqLayout musicLayout;
    public NvsTimelineEditor captionTimelineEditor;
    public UvsMainSeek mainSeek;
    public FilterView filterView;
    public long clipStartTime;
    public LinearLayout trimLayout;
    public RelativeLayout trimPanelLayout;
    public NvsAudioTrack voiceAudioTrack;
    public NvsStreamingContext streamingContext2;
    public NvsTimelineCompoundCaption currentCompoundCaption;
    public NvAssetManager stickerAssetManager;
    public Button confirmButton;
    public ImageView cutIcon;
    public RelativeLayout clipPanelLayout;
    public NvsMultiThumbnailSequenceView thumbnailView;
    public ArrayList<ClipInfo> clipInfos;
    public NvsTimelineEditor compoundCaptionTimelineEditor;
    public NvAssetManager assetManager;
    public Button addButton;
    public ImageView adjustIcon;
    public RelativeLayout textPanelLayout;
    public NvsVideoFx transformFx;
    public ArrayList<CaptionAsset> compoundCaptionRanges;
    public NvAssetManager themeAssetManager;
    public Button deleteButton;
    public RelativeLayout audioPanelLayout;
    public long clipEndTime;
    public RelativeLayout mainPanelLayout;
    public NvAssetManager filterAssetManager;
    public long trimDuration;
    public RelativeLayout secondaryLayout;
    public Button splitButton;
    public RelativeLayout speedPanelLayout;
    public ArrayList<NvAssetManager.NvCustomStickerInfo> customStickers;
    public Button fadeToggleButton;
    public RelativeLayout intensityLayout;
    public ArrayList<NvAsset> stickerAssetList;
    public ArrayList<EditAudioItem> editAudioItems;
    public RelativeLayout effectLayout;
    public RelativeLayout styleLayout;
    public Button resetButton;
    public RelativeLayout sidePanelLayout;
    public ArrayList<FilterItem> filterItemsList;
    public ImageView redoIcon;
    public ArrayList<FilterItem> fileList;
    public ImageView clipThumbnail;
    public ImageView fxIcon;
    public ImageView exportIcon;
    public ImageView trimIcon;
    public ImageView saveIcon;
    public int curCaptionZValue;
    public ImageView cancelIcon;
    public RelativeLayout primaryLayout;
    public ImageView effectIcon;
    public RelativeLayout secondaryPanel;
    public int themeCategory = 1;
    public int filterCategory = 2;
    public int zoomValue = 50;
    public int defaultZoom = 50;
    public FullScrollHandler fullScrollHandler = new FullScrollHandler(this);
    public int scaleX = 1;
    public int savedScaleX = 1;
    public int extraRotation = 0;
    public int savedRotation = 0;
    public int scaleY = 1;
    public int savedScaleY = 1;
    public List<AudioClipInfo> audioClips = new ArrayList<>();
    public List<CompoundCaptionEntry> compoundCaptionSpans = new ArrayList<>();
    public ArrayList<CaptionItem> captionItems = new ArrayList<>();
    public int assetSearchCount = 16;
    public ArrayList<StickerAssetFragment> stickerFragments = new ArrayList<>();
    public int selectedStickerIndex = -1;
    public boolean selectCurrentCaption = false;
    public String selectedStickerUuid = "";
    public int stickerCategory = 4;
    public boolean audioPermissionGranted = false;
    public boolean isPlaying = true;
    public ArrayList<FilterItem> clipList = new ArrayList<>();
    public SelectedItemInfo projectInfo = new SelectedItemInfo();
    public String selectedClipId = "";
    public int selectedPanelIndex = 0;
    public long lastTimelineDuration = 0L;

    /**
     * This replaces any earlier listener. onBackPressed calls it again after closing a panel.
     */
    public final void setupPlayerListener() {
        playerFragment.playerListener =
                new PlaybackController.TimelinePlaybackListener() {
                    @Override
                    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                        boolean selectCaption = VideoEditActivity.this.selectCurrentCaption;
                    }

                    @Override
                    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                        // The EOF work is posted to fullScrollHandler as message 135 instead of
                        // being done inside the callback.
                        VideoEditActivity.this.fullScrollHandler.sendEmptyMessage(135);
                    }

                    @Override
                    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long timelinePosition) {
                        // The caption rectangle is hidden on every position update during
                        // playback.
                        playerFragment.captionRectView.setVisibility(View.GONE);

                        seekTimeline(VideoEditActivity.this, timelinePosition);

                        UvsMainSeek seekView = VideoEditActivity.this.mainSeek;
                        // Any span selected in mainSeek is deselected so that no highlight stays
                        // on while the position moves.
                        for (int i = 0; i < seekView.timeSpanList.size(); i++) {
                            TimeSpan span = seekView.timeSpanList.get(i);
                            if (span.hasSelected) {
                                span.setHasSelected(false);
                                span.requestLayout();
                            }
                        }
                        VideoEditActivity act = VideoEditActivity.this;
                        // The thumbnail view may not exist yet, and the scroll is skipped until it
                        // does.
                        if (act.thumbnailView != null) {
                            // position => px
                            int scrollPx = Math.round(
                                    (float) timelinePosition
                                            / act.timeline.getDuration()
                                            * act.mainSeek.getSequenceWidth()
                            );
                            // Progress as a fraction of the duration, times the sequence width.
                            // For example, position 2,500,000 of a 10,000,000 duration on a 1,200
                            // px sequence scrolls to 300 px. The float cast is needed because
                            // integer division would give 0 for every position before the end. A
                            // zero duration gives NaN, and Math.round turns NaN into 0.
                            act.thumbnailView.smoothScrollTo(scrollPx, 0);
                        }
                    }

                    @Override
                    public void onStreamingEngineStateChanged(int playbackState) {
                        // 3: the engine is playing back
                        if (playbackState == 3) {
                            // The flag is inverted against its name: while the engine is in state
                            // 3 it is set to false, and in every other state it is set to true.
                            playPauseIcon.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_pause);
                            isPlaying = false;
                        } else {
                            playPauseIcon.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_play);
                            isPlaying = true;
                        }
                    }
                };
    }

    public final void loadStickerAssets() {
        stickerAssetList.clear();
        ArrayList<NvAsset> arrayList = this.stickerAssetManager.getUsableAssets(this.stickerCategory, 31, 0);
        if (arrayList != null && arrayList.size() > 0) {
            for (NvAsset asset : arrayList) {
                if (asset.isReserved()) {
                    asset.coverUrl = LayoutInflaterUtil.concat(LayoutInflaterUtil.newBuilder("file:///android_asset/sticker/").append(asset.uuid).toString(), ".png");
                }
            }
            // This replaces the list reference, so anyone holding the old list keeps the emptied
            // one. That is why callers point the fragment and its adapter at stickerAssetList
            // again after loading. With a null or empty result the old list stays in place, now
            // cleared.
            stickerAssetList = arrayList;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        boolean z = true;
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Cancelled results and results without data change nothing.
        if (i2 != -1) {
            return;
        }
        if (intent == null) {
            return;
        }

        int i3 = -1;

        // Each request code reloads the list or timeline content edited in the screen that just
        // returned. All paths except the early returns in 109 and 110 end with refreshTimeline.
        switch (i) {
            case 101: // theme
                loadThemeAssets();
                themeAdapter.themes = fileList;
                // The selected index is recomputed because the rebuilt theme list can shift
                // positions.
                selectedPanelIndex = findSelectedClipIndex();
                themeAdapter.selectedIndex = selectedPanelIndex;
                themeAdapter.notifyDataSetChanged();
                break;
            case 102:    // filter
                this.filterItemsList = DensityUtils.buildFilterList(this, filterAssetManager.getUsableAssets(filterCategory, 31, 0), null, true, true);
                filterView.setFilterArrayList(filterItemsList);
                selectedPanelIndex = DensityUtils.findFilterIndex(filterItemsList, musicInfo);
                if (filterView.filterAdapter != null) {
                    filterView.filterAdapter.notifyDataSetChanged();
                }
                break;
            case 103:   // transition
                refreshTransitions();
                transitionAdapter.items = clipList;
                transitionAdapter.notifyDataSetChanged();
                break;
            case 104:
                // The caption list is taken from the CaptionManager singleton. currentCaption is
                // cleared so the selection comes only from selectCaptionByZ below.
                this.editAudioItems = CaptionManager.getInstance().captionList;
                this.currentCaption = null;
                TimelineUtils.applyCaptions(this.timeline, editAudioItems);
                // Old spans are removed before loadCaptionSpans rebuilds them from the new list.
                captionTimelineEditor.deleteAllTimeSpan();
                loadCaptionSpans();
                seekToPosition(CaptionManager.getInstance().seekPosition);
                // The extra defaults to true when the intent does not carry it.
                z = intent.getBooleanExtra("isSelectCurCaption", true);
                if (!z) {
                    resetCaptionSelection();
                } else {
                    selectCaptionByZ(CaptionManager.getInstance().captionZValue);
                    // curCaption is assigned and the same caption is passed to updateCaptionRect.
                    playerFragment.updateCaptionRect(playerFragment.curCaption = currentCaption);
                    playerFragment.changeCaptionRectVisible();
                    if (currentCaption != null) {
                        playerFragment.captionRectView.setAlignIndex(currentCaption.getTextAlignment());
                    }
                    removeCaptionSpan();
                }
                break;
            case 105:
                // 0 is PackageManager.PERMISSION_GRANTED. The flag is only ever set to true here,
                // never back to false.
                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    audioPermissionGranted = true;
                    break;
                }
                break;
            case 106: // sticker
                loadStickerAssets();
                // loadStickerAssets may have swapped the list object, so the fragment and its
                // adapter must be given the new reference. This assumes stickerFragments holds at
                // least one fragment.
                stickerFragments.get(0).assets = stickerAssetList;
                StickerAssetAdapter fragmentAdapter = stickerFragments.get(0).adapter;
                if (fragmentAdapter != null) {
                    fragmentAdapter.assets = stickerAssetList;
                }
                i3 = -1;
                // The previous selection is found again by uuid, because positions can change
                // after reloading. It stays -1 when nothing was selected or the uuid is no longer
                // in the list.
                if (!selectedStickerUuid.isEmpty()) {
                    for (int i4 = 0; i4 < stickerAssetList.size(); i4++) {
                        if (stickerAssetList.get(i4).uuid.equals(selectedStickerUuid)) {
                            i3 = i4;
                            break;
                        }
                    }
                }
                selectedStickerIndex = i3;
                stickerFragments.get(0).setSelectedIndex(selectedStickerIndex);
                stickerFragments.get(0).refreshAdapter();
                refreshStickerAdapter();
                break;
            case 107: // compound captions
                this.compoundCaptionRanges = CaptionManager.getInstance().compoundCaptionList;
                TimelineUtils.applyCompoundCaptions(this.timeline, compoundCaptionRanges);
                compoundCaptionTimelineEditor.deleteAllTimeSpan();
                // Spans, the entry list and the current selection are all cleared before
                // loadCompoundCaptionSpans runs, so nothing is carried over.
                compoundCaptionSpans.clear();
                currentCompoundCaption = null;
                loadCompoundCaptionSpans();
                seekToPosition(CaptionManager.getInstance().seekPosition);
                int currentSpan = CaptionManager.getInstance().captionZValue;
                selectCaptionByZ(curCaptionZValue = currentSpan);
                refreshCompoundCaptions();
                if (currentCompoundCaption != null) {
                    removeCompoundCaptionSpan();
                    break;
                } else {
                    compoundCaptionTimelineEditor.unselectAllTimeSpan();
                    break;
                }

            case 108:   // compound caption assets
                loadCompoundCaptionAssets();
                adjustPanel.items = captionItems;
                adjustPanel.notifyDataSetChanged();
                break;

            case 109:   // music
                // A null "select_music" means no track was chosen. In that case an empty clip list
                // is applied, which leaves the timeline without music.
                final AudioClipInfo audioClipInfo = (AudioClipInfo) intent.getSerializableExtra("select_music");
                if (this.timeline != null) {
                    this.audioClips.clear();
                    // Case 109 clears existing clips and starts at 0. Case 110 starts at the
                    // current timeline position and passes false to applyMusicClip instead.
                    this.selectedClipInPoint = 0;
                    if (audioClipInfo != null) {
                        applyMusicClip(audioClipInfo, true);
                        playerFragment.playVideo(selectedClipInPoint, this.timeline.getDuration());
                    } else {
                        TimelineUtils.applyMusic(this.timeline, this.audioClips);
                        musicLayout.refreshMusicSequence();
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    }
                } else {
                    // Without a timeline the method returns here, and refreshTimeline is not
                    // called.
                    return;
                }
                break;
            case 110:   // music from the current position
                final AudioClipInfo audioClipInfo2 = (AudioClipInfo) intent.getSerializableExtra("select_music");
                // Case 110 needs the streaming context as well, to read the current position.
                if (this.timeline != null && this.streamingContext2 != null) {
                    this.selectedClipInPoint = this.streamingContext2.getTimelineCurrentPosition(this.timeline);
                    if (audioClipInfo2 != null) {
                        applyMusicClip(audioClipInfo2, false);
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    } else {
                        this.audioClips.clear();
                        TimelineUtils.applyMusic(this.timeline, this.audioClips);
                        this.musicLayout.refreshMusicSequence();
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    }
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        this.playerFragment.refreshTimeline();
    }

    /**
     * Visible panels are checked in a fixed order, and only the first match is closed per press.
     * Each branch first commits or resets that panel's pending choice. Paths that reach the end
     * install a fresh player listener.
     */
    @Override
    public void onBackPressed() {
        ViewGroup panelToHide2;

        if (sidePanelLayout.getVisibility() == View.VISIBLE) {
            switchPanel(sidePanelLayout, slideOutTarget);
        } else if (textPanelLayout.getVisibility() == View.VISIBLE) {
            switchPanel(textPanelLayout, slideOutTarget);
            // AdLoader.adFailCount is used as the chosen index into clipList. At 0 the transition
            // is cleared with mode 0 and an empty id. Any other value must be a valid clipList
            // index.
            if (AdLoader.adFailCount == 0) {
                projectInfo.transitionMode = 0;
                projectInfo.transitionId = "";
            } else {
                FilterItem filterItem = clipList.get(AdLoader.adFailCount);
                if (filterItem.mode == 0) {
                    projectInfo.transitionId = filterItem.filterName;
                    projectInfo.transitionMode = 0;
                } else {
                    projectInfo.transitionId = filterItem.packageId;
                    projectInfo.transitionMode = 1;
                }
            }
            if (this.stickerItem != null) {
                TimelineUtils.applyTransition(this.timeline, this.projectInfo, this.stickerItem.selectedPosition);
                setStickerFile(this.stickerItem.selectedPosition);
            }
            // The index is reset even when stickerItem is null and nothing was applied.
            AdLoader.adFailCount = 0;
        } else {
            if (intensityLayout.getVisibility() == View.VISIBLE) {
                // AdLoader.adLoadCount is used as the chosen index into filterItemsList. At 0 the
                // filter is cleared. Either way the intensity goes back to full (100 on the seek
                // bar, 1.0f in the params).
                selectedPanelIndex = AdLoader.adLoadCount;
                this.filterView.setIntensitySeekBarProgress(100);
                if (AdLoader.adLoadCount == 0) {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE.
                    this.filterView.setIntensityLayoutVisible(4);
                    this.musicInfo.setMode(0);
                    this.musicInfo.filterId = null;
                } else {
                    this.filterView.setIntensityLayoutVisible(0);
                    FilterItem filterItem2 = this.filterItemsList.get(AdLoader.adLoadCount);
                    if (filterItem2.mode == 0) {
                        String str = filterItem2.filterName;
                        this.musicInfo.setMode(0);
                        musicInfo.filterId = str;
                        musicInfo.isCartoon = filterItem2.isCartoon;
                        musicInfo.isGrayScale = filterItem2.isGrayScale;
                        musicInfo.isStrokeOnly = filterItem2.isStrokeOnly;
                    } else {
                        musicInfo.setMode(1);
                        musicInfo.filterId = filterItem2.packageId;
                    }
                    musicInfo.intensity = 1.0f;
                }
                TimelineUtils.applyFilter(this.timeline, this.musicInfo);
                // The current frame is redrawn only when the engine is not in state 3, the playing
                // state.
                if (this.streamingContext2.getStreamingEngineState() != 3) {
                    this.playerFragment.refreshCurrentFrame();
                }
                switchPanel(intensityLayout, slideOutTarget);
                AdLoader.adLoadCount = 0;
            } else if (clipPanelLayout.getVisibility() == View.VISIBLE) {
                switchPanel(clipPanelLayout, slideOutTarget);
                // The duration is captured before the theme is applied. If the theme changes the
                // length, playback is sent back to 0.
                this.lastTimelineDuration = this.timeline.getDuration();
                selectedPanelIndex = AdLoader.adClickCount;
                // Title and ending text are cleared before the new theme is applied.
                AppDataStore.getInstance().themeTitle = "";
                AppDataStore.getInstance().themeEnding = "";
                selectedClipId = fileList.get(AdLoader.adClickCount).packageId;
                TimelineUtils.applyTheme(this.timeline, this.selectedClipId);
                playerFragment.refreshTimeline();
                long duration = this.timeline.getDuration();
                if (this.lastTimelineDuration != duration) {
                    this.lastTimelineDuration = duration;
                    playerFragment.seekTo(0L);
                }
                updateMusicState();
                // Captions stored in AppDataStore are applied again after the theme change.
                ArrayList<EditAudioItem> audioItems = AppDataStore.getInstance().captionList;
                TimelineUtils.applyCaptions(this.timeline, audioItems);
                playerFragment.refreshCurrentFrame();

                AdLoader.adClickCount = 0;
            } else if (audioPanelLayout.getVisibility() == View.VISIBLE) {
                switchPanel(audioPanelLayout, slideOutTarget);
                // Without the record permission this returns after closing the panel. It then
                // skips stopRecording, the position restore and the listener setup at the end.
                if (!checkRecordPermission()) {
                    return;
                }
                this.recordItem.stopRecording();
                long j = AdLoader.lastAdTime;
                // -1 means there is no stored position to restore. The value is reset to -1 in
                // every case that reaches this point.
                if (j != -1) {
                    restoreClipPosition(j);
                }
                AdLoader.lastAdTime = -1;
            } else {
                if (mainPanelLayout.getVisibility() == View.VISIBLE) {
                    // A nested layout that is still open is switched out first and the method
                    // returns. Only a second press closes the outer panel.
                    if (this.primaryLayout.getVisibility() == View.VISIBLE) {
                        switchPanel(this.primaryLayout, this.secondaryLayout);
                        return;
                    }
                    panelToHide2 = mainPanelLayout;
                } else if (this.secondaryPanel.getVisibility() == View.VISIBLE) {
                    if (this.timelineContainer.getVisibility() == View.VISIBLE) {
                        switchPanel(this.timelineContainer, this.bottomLayout);
                        return;
                    }
                    panelToHide2 = this.secondaryPanel;
                } else if (speedPanelLayout.getVisibility() == View.VISIBLE) {
                    if (this.multiMusicLayout.getVisibility() == View.VISIBLE) {
                        switchPanel(this.multiMusicLayout, this.navLayoutMusic);
                        return;
                    }
                    panelToHide2 = speedPanelLayout;
                } else if (this.trimLayout.getVisibility() == View.VISIBLE) {
                    panelToHide2 = this.trimLayout;
                } else {
                    if (trimPanelLayout.getVisibility() == View.VISIBLE) {
                        // Leaving the trim panel puts the saved scale and rotation back onto every
                        // clip. Entry i of clipInfos must match clip i of videoTrack.
                        this.clipInfos = AppDataStore.getInstance().clipInfoList;
                        this.scaleX = this.savedScaleX;
                        this.scaleY = this.savedScaleY;
                        this.extraRotation = this.savedRotation;
                        for (int i = 0; i < this.clipInfos.size(); i++) {
                            this.currentFx = this.clipInfos.get(i);
                            this.videoClip = this.videoTrack.getClipByIndex(i);
                            applyTransform2D();
                            applyExtraRotation();
                            this.videoClip.setPanAndScan(0.0f, 0.0f);
                            this.transformFx.setFloatVal("Scale X", this.scaleX);
                            this.transformFx.setFloatVal("Scale Y", this.scaleY);
                            this.clipInfos.get(i).scaleX = this.scaleX;
                            this.clipInfos.get(i).scaleY = this.scaleY;
                            this.clipInfos.get(i).rotation = this.extraRotation;
                            // transformFx is used for clip i only and then cleared before the next
                            // clip.
                            this.transformFx = null;
                        }
                        panelToHide2 = trimPanelLayout;
                    } else if (effectLayout.getVisibility() == View.VISIBLE) {
                        panelToHide2 = effectLayout;
                    } else if (styleLayout.getVisibility() == View.VISIBLE) {
                        // Leaving the style panel resets every entry in effectParamsList.
                        for (int i = 0; i < this.effectParamsList.size(); i++) {
                            resetEffectParam(i);
                        }
                        panelToHide2 = styleLayout;
                    } else if (fxPanelLayout.getVisibility() == View.VISIBLE) {
                        // Leaving the fx panel puts the zoom back to defaultZoom and syncs the
                        // seek bar with it.
                        this.zoomValue = this.defaultZoom;
                        setZoomLevel(zoomValue);
                        setSeekProgress(this.zoomValue);
                        panelToHide2 = fxPanelLayout;
                    } else {
                        // With no panel open, the default panel is shown with a zoom-out
                        // animation. The early return also skips setupPlayerListener.
                        defaultPanelLayout.setVisibility(View.VISIBLE);
                        Animation loadAnimation = AnimationUtils.loadAnimation(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.anim.scale_zoom_out);
                        defaultPanelLayout.startAnimation(loadAnimation);
                        return;
                    }
                }
                switchPanel(panelToHide2, slideOutTarget);
            }
        }
        setupPlayerListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.timeline != null) {
            // Tracks are fetched again on every resume: index 0 is kept as musicAudioTrack and
            // index 1 as voiceAudioTrack.
            this.musicAudioTrack = this.timeline.getAudioTrackByIndex(0);
            this.voiceAudioTrack = this.timeline.getAudioTrackByIndex(1);
        }
        // Any exception here is swallowed, including the one thrown when stickerFragments has
        // fewer than two entries. The custom sticker selection is reset to 0 on every resume.
        try {
            this.customStickers.clear();
            this.customStickers = this.stickerAssetManager.getUsableCustomStickerAssets();
            StickerAssetAdapter fragmentAdapter = this.stickerFragments.get(1).adapter;
            if (fragmentAdapter != null) {
                fragmentAdapter.customStickers = this.customStickers;
            }
            this.selectedStickerIndex = 0;
            this.stickerFragments.get(1).setSelectedIndex(this.selectedStickerIndex);
            this.stickerFragments.get(1).refreshAdapter();
            refreshStickerAdapter();
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds captionItems from compound caption assets that match the current ratio and install
     * successfully. Each item is added with type 2.
     */
    public final void loadCompoundCaptionAssets() {
        captionItems.clear();
        ArrayList<NvAsset> arrayList = this.assetManager.getUsableAssets(this.assetSearchCount, 31, 0);

        DensityUtils.readAssetInfo(this, arrayList, "compoundcaption/info.json");
        int i = AppDataStore.getInstance().aspectRatio;
        for (NvAsset asset : arrayList) {
            // Assets are kept only when their aspectRatio bits overlap makeRatio. For example, 3 &
            // 1 = 1 keeps the asset, while 2 & 1 = 0 skips it.
            if (asset != null && !TextUtils.isEmpty(asset.uuid) && (asset.aspectRatio & i) != 0) {
                boolean z = true;
                String str2;
                if (asset.fxFileName == null) {
                    str2 = asset.localDirPath;
                    // A missing fxFileName is taken from the last path segment of localDirPath.
                    // For example, "/x/y/pkg.compoundcaption" gives "pkg.compoundcaption", and an
                    // empty path gives "".
                    asset.fxFileName = !str2.isEmpty() ? str2.substring(str2.lastIndexOf("/") + 1) : "";
                }
                str2 = asset.localDirPath;
                // Assets without a local directory are installed from the bundled
                // assets:/compoundcaption/ folder under their fxFileName.
                String packagePath = TextUtils.isEmpty(str2) ? LayoutInflaterUtil.newBuilder("assets:/compoundcaption/").append(asset.fxFileName).toString() : str2;
                StringBuilder stringBuilder = new StringBuilder();
                int installAssetPackage = this.streamingContext2.getAssetPackageManager().installAssetPackage(packagePath, null, 7, true, stringBuilder);
                // Only install results 0 and 2 are accepted. Any other result drops the asset from
                // captionItems.
                if (!(installAssetPackage == 0 || installAssetPackage == 2)) {
                    z = false;
                }
                if (z) {
                    // The uuid is overwritten with the package id written into the StringBuilder
                    // by the install call.
                    asset.uuid = stringBuilder.toString();
                    CaptionItem captionItem = new CaptionItem();
                    captionItem.asset = asset;
                    captionItem.type = 2;
                    this.captionItems.add(captionItem);
                }
            }
        }
    }

    /**
     * Entry 0 is always a "none" item with mode 0 and an empty name, so theme index 0 means no
     * theme. Assets are kept only when their aspectRatio bits overlap makeRatio, and each kept
     * asset is added with mode 2.
     */
    public final void loadThemeAssets() {
        // 테마 리스트 생성
        fileList.clear();
        FilterItem filterItem = new FilterItem();
        filterItem.setMode(0);
        filterItem.filterName = "";
        filterItem.imageId = ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.no;
        fileList.add(filterItem);
        ArrayList<NvAsset> arrayList = this.themeAssetManager.getUsableAssets(this.themeCategory, 31, 0);
        DensityUtils.readAssetInfo(this, arrayList, "theme/info.txt");
        int i = AppDataStore.getInstance().aspectRatio;
        Iterator<NvAsset> it = arrayList.iterator();
        while (it.hasNext()) {
            NvAsset next = it.next();
            if ((next.aspectRatio & i) != 0) {
                FilterItem filterItem2 = new FilterItem();
                if (next.isReserved()) {
                    next.coverUrl = LayoutInflaterUtil.concat(LayoutInflaterUtil.newBuilder("file:///android_asset/theme/").append(next.uuid).toString(), ".png");
                }
                filterItem2.setMode(2);
                filterItem2.filterName = next.name;
                filterItem2.packageId = next.uuid;
                filterItem2.imageUrl = next.coverUrl;
                fileList.add(filterItem2);
            }
        }
    }
}
