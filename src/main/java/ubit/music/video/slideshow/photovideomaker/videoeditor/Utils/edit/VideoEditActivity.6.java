package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.listeners.AddCaptionClickListener;
import app.edit.listeners.AddStickerClickListener;
import app.edit.listeners.AdjustMenuClickListener;
import app.edit.listeners.AdornTabClickListener;
import app.edit.listeners.CancelClickListener;
import app.edit.listeners.CaptionCloseClickListener;
import app.edit.listeners.CaptionDoneClickListener;
import app.edit.listeners.CaptionMenuClickListener;
import app.edit.listeners.CaptionPlayClickListener;
import app.edit.listeners.CaptionStyleClickListener;
import app.edit.listeners.CaptionThumbnailTouchListener;
import app.edit.listeners.CaptionTimelineScrollListener;
import app.edit.listeners.CaptionZoomInClickListener;
import app.edit.listeners.CaptionZoomOutClickListener;
import app.edit.listeners.CompoundCaptionMenuClickListener;
import app.edit.listeners.ConfirmClickListener;
import app.edit.listeners.CorrectMenuClickListener;
import app.edit.listeners.CustomStickerCallback;
import app.edit.listeners.DubMenuClickListener;
import app.edit.listeners.DurationMenuClickListener;
import app.edit.listeners.EditTabClickListener;
import app.edit.listeners.FilterCloseClickListener;
import app.edit.listeners.FilterDoneClickListener;
import app.edit.listeners.FilterMenuClickListener;
import app.edit.listeners.FilterSelectListener;
import app.edit.listeners.IntervalItemClickListener;
import app.edit.listeners.MainSeekScrollHandler;
import app.edit.listeners.MusicMenuClickListener;
import app.edit.listeners.NativeAdListener;
import app.edit.listeners.NativeAdLoadedListener;
import app.edit.listeners.NormalStickerCallback;
import app.edit.listeners.SoundTabClickListener;
import app.edit.listeners.StickerAssetFinishClickListener;
import app.edit.listeners.StickerDoneClickListener;
import app.edit.listeners.StickerDownloadMoreClickListener;
import app.edit.listeners.StickerMenuClickListener;
import app.edit.listeners.StickerPagerAdapter;
import app.edit.listeners.StickerPlayClickListener;
import app.edit.listeners.StickerSequenceTouchListener;
import app.edit.listeners.StickerTabSelectedListener;
import app.edit.listeners.StickerThumbnailTouchListener;
import app.edit.listeners.StickerTimelineScrollListener;
import app.edit.listeners.StickerZoomInClickListener;
import app.edit.listeners.StickerZoomOutClickListener;
import app.edit.listeners.TextTabClickListener;
import app.edit.listeners.ThemeCloseClickListener;
import app.edit.listeners.ThemeDoneClickListener;
import app.edit.listeners.ThemeDownloadMoreClickListener;
import app.edit.listeners.ThemeMenuClickListener;
import app.edit.listeners.ThumbItemClickListener;
import app.edit.listeners.TransitionCloseClickListener;
import app.edit.listeners.TransitionDoneClickListener;
import app.edit.listeners.TransitionDownloadMoreClickListener;
import app.edit.listeners.TransitionItemClickListener;
import app.edit.listeners.TransitionMenuClickListener;
import app.edit.listeners.VolumeMenuClickListener;
import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTrack;
import com.meicam.sdk.NvsVideoTrack;
import com.meicam.sdk.NvsVideoTransition;

import j6.bc2;
import j6.hc2;
import j6.kc2;
import j6.nb2;
import j6.r9_2;
import j6.rc2;
import j6.w3_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import util.TimelineUtils;

import app.timeline.AppDataStore;
import app.timeline.EditAudioItem;
import app.timeline.FilterParams;
import app.timeline.SelectedItemInfo;
import app.timeline.StickerAsset;

import app.session.FilterItem;

import config.AdConfig;

import seek.MainSeekScrollListener;
import seek.TimeSpan;

import app.editor.adapter.ColorAdapter;
import app.editor.adapter.ThumbAdapter;
import app.editor.adapter.TransitionAdapter;
import ui.sticker.StickerAssetFragment;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomViewPager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;
import app.ui.decoration.SpacingItemDecoration;
import util.DensityUtils;
import ui.BaseActivity;

/**
 * Hosts the video editing screen. The tabs, bottom panels and preview all live in one layout. Each
 * panel is set up by its own init method, and the listener classes are constructed with this
 * activity and work on its public fields.
 */
public class VideoEditActivity extends BaseActivity {
    public ImageView mainPlayButton;
    public ImageView adjustFinishButton;
    public ImageView adjustCancelButton;
    public ImageView durationFinishButton;
    public ImageView colorResetButton;
    public ImageView correctionFinishButton;
    public ImageView correctionCancelButton;
    public ImageView themeCloseButton;
    public ImageView themeMenuImage;
    public ImageView filterMenuImage;
    public ImageView stickerMenuImage;
    public RelativeLayout horizontalFlipLayout;
    public ImageView transitionMenuImage;
    public RelativeLayout verticalFlipLayout;
    public ImageView adjustMenuImage;
    public RelativeLayout rotateLayout;
    public ImageView durationMenuImage;
    public RelativeLayout resetLayout;
    public ImageView motionMenuImage;
    public RelativeLayout volumeBottomLayout;
    public ImageView correctMenuImage;
    public RelativeLayout adsLayout;
    public ImageView copyMenuImage;
    public RelativeLayout mainBottomLayout;
    public ImageView deleteMenuImage;
    public RelativeLayout backPressLayout;
    public ImageView musicMenuImage;
    public ImageView dubMenuImage;
    public ImageView captionMenuImage;
    public ImageView compoundCaptionMenuImage;
    public ImageView adornTabImage;
    public ImageView editTabImage;
    public ImageView soundTabImage;
    public ImageView textTabImage;
    public long inPoint;
    public Button captionStyleButton;
    public EditText transitionIntervalEditText;
    public ImageView volumeFinishButton;
    public LinearLayout volumeUpLayout;
    public RelativeLayout bottomLayout;
    public SeekBar videoVoiceSeekBar;
    public TextView videoVoiceValueText;
    public RecyclerView themeRecyclerView;
    public TabLayout stickerTypeTabLayout;
    public NvsMultiThumbnailSequenceView captionThumbnailView;
    public NvsTimeline timeline;
    public NvsVideoTrack videoTrack;
    public StickerAssetFragment normalStickerFragment;
    public FilterParams filterParams;
    public ColorAdapter intervalAdapter;
    public ThumbAdapter thumbAdapter;
    public TransitionAdapter transitionAdapter;
    public NvsTimelineEditor captionTimelineEditor;
    public UvsMainSeek mainSeek;
    public CustomTitleBar titleBar;
    public CustomViewPager stickerViewPager;
    public FilterView filterView;
    public long outPoint;
    public Drawable thumbDrawable;
    public Button captionPlayButton;
    public ImageView captionCloseButton;
    public LinearLayout watermarkLayout;
    public RelativeLayout adjustBottomLayout;
    public SeekBar musicVoiceSeekBar;
    public TextView musicVoiceValueText;
    public RecyclerView transitionThumbRecyclerView;
    public NvsMultiThumbnailSequenceView stickerThumbnailView;
    public NvsStreamingContext streamingContext;
    public StickerAssetFragment customStickerFragment;
    public NvsTimelineEditor stickerTimelineEditor;
    public NvAssetManager stickerAssetManager;
    public Button addCaptionButton;
    public ImageView captionDoneButton;
    public LinearLayout customInputLayout;
    public RelativeLayout themeBottomLayout;
    public SeekBar dubbingSeekBar;
    public TextView dubbingValueText;
    public RecyclerView transitionRecyclerView;
    public NvsMultiThumbnailSequenceView mainThumbnailView;
    public Button confirmButton;
    public ImageView stickerCloseButton;
    public LinearLayout adornLayout;
    public RelativeLayout transitionBottomLayout;
    public SeekBar durationSeekBar;
    public TextView themeDownloadMoreText;
    public RecyclerView intervalRecyclerView;
    public NvAssetManager themeAssetManager;
    public Button cancelButton;
    public ImageView stickerDoneButton;
    public LinearLayout editLayout;
    public RelativeLayout dubBottomLayout;
    public SeekBar colorSeekBar;
    public TextView captionPlayTimeText;
    public NvAssetManager transitionAssetManager;
    public ImageView filterCloseButton;
    public long seekTime;
    public LinearLayout soundLayout;
    public RelativeLayout stickerBottomLayout;
    public NvAssetManager filterAssetManager;
    public ImageView filterDoneButton;
    public long playTime;
    public LinearLayout textLayout;
    public RelativeLayout stickerAssetBottomLayout;
    public TextView stickerPlayTimeText;
    public RecyclerView colorTypeRecyclerView;
    public ArrayList<StickerAsset> stickerList;
    public Button recordButton;
    public RelativeLayout musicBottomLayout;
    public ArrayList<String> stickerTypeList;
    public RelativeLayout themeDownloadMoreLayout;
    public ArrayList<NvAssetManager.NvCustomStickerInfo> customStickerList;
    public ImageView themeDownloadImage;
    public RelativeLayout filterBottomLayout;
    public TextView currentTimeText;
    public ArrayList<NvAsset> stickerAssetList;
    public Button musicButton;
    public ImageView themeDoneButton;
    public RelativeLayout transitionDownloadMoreLayout;
    public TextView durationValueText;
    public ArrayList<EditAudioItem> captionList;
    public Button addMusicButton;
    public ImageView transitionCloseButton;
    public RelativeLayout durationBottomLayout;
    public Button dubButton;
    public ImageView transitionDoneButton;
    public RelativeLayout correctBottomLayout;
    public ArrayList<SelectedItemInfo> transitionInfoList;
    public ImageView intervalConfirmButton;
    public RelativeLayout captionBottomLayout;
    public ArrayList<FilterItem> filterItemList;
    /**
     * Set once the theme item has been inserted into transitionItemList.
     */
    public boolean themeItemAdded;
    public ImageView intervalCancelButton;
    public RelativeLayout captionZoomInLayout;
    public ArrayList<FilterItem> themeItemList;
    public RelativeLayout captionZoomOutLayout;
    public ImageView previewImage;
    public RelativeLayout captionPlayLayout;
    public ImageView stickerPlayButton;
    public ImageView addStickerButton;
    public ImageView stickerDownloadMoreButton;
    public ImageView stickerAssetFinishButton;
    public int currentClipIndex;
    public RelativeLayout stickerZoomOutLayout;
    public RelativeLayout stickerZoomInLayout;
    public ImageView volumeIcon;
    public RelativeLayout stickerAssetLayout;
    public ImageView volumeMenuImage;
    public RelativeLayout compoundCaptionBottomLayout;
    /**
     * The type code passed to the asset manager search and listing calls for themes; the filter,
     * sticker and transition codes below serve the same role.
     */
    public int themeAssetType = 1;
    public int filterAssetType = 2;
    public float currentIntensity = 0.0F;
    public ArrayList<StickerAssetFragment> stickerFragments = new ArrayList<>();
    public int stickerAssetType = 4;
    /**
     * One entry per timeline sticker that got a time span, filled in stickerInit.
     */
    public List<StickerEntry> stickerEntries = new ArrayList<>();
    public ArrayList<FilterItem> transitionItemList = new ArrayList<>();
    /**
     * The values offered in the interval grid; its column count follows this array's length.
     */
    public int[] intervals = {1, 3, 5, 7};
    /**
     * Replaced by the first gap's info in transitionInit when the track has two or more clips.
     */
    public SelectedItemInfo selectedTransitionInfo = new SelectedItemInfo();
    public int transitionAssetType = 5;
    public List<String> clipPathList = new ArrayList<>();

    @Override
    public void initViews() {
        backPressLayout = (RelativeLayout) findViewById(R.id.relative_views_for_backpress);
        findViewById(R.id.confirmBtn).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.cancelBtn).setOnClickListener(new CancelClickListener(this));
        adsLayout = (RelativeLayout) findViewById(R.id.relative_ads);

        // Native ad loading
        String adUnitId = AdConfig.nativeAdUnitId;
        DensityUtils.checkNotNull((Object) this, (Object) "context cannot be null");
        bc2 adClient = kc2.a.a_5;
        r9_2 adapterCreator = new r9_2();
        // When adClient is null, this throws before any menu, tab or panel is set up.
        if (adClient == null) {
            throw new NullPointerException();
        }
        rc2 adLoaderBuilder = (rc2) new hc2(adClient, this, adUnitId, adapterCreator).a(this, false);
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
        // Each ad registration catches RemoteException on its own, so a failure in one still lets
        // the next registration and the rest of initViews run.
        try {
            adLoaderBuilder.a(new w3_2(adLoadedListener));
        } catch (RemoteException e) {
            // ignored
        }
        NativeAdListener adListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.a(new nb2(adListener));
        } catch (RemoteException e) {
            // ignored
        }
        h5.c_2 adLoader;
        try {
            adLoader = new h5.c_2(this, adLoaderBuilder.a());
        } catch (RemoteException e) {
            adLoader = null;
        }
        adLoader.a(new h5.d_2.a().a());

        themeMenuImage = (ImageView) findViewById(R.id.img_theme);
        filterMenuImage = (ImageView) findViewById(R.id.img_filter);
        stickerMenuImage = (ImageView) findViewById(R.id.img_sticker);
        transitionMenuImage = (ImageView) findViewById(R.id.img_transition);
        adornLayout = (LinearLayout) findViewById(R.id.lin_adorn);
        adjustMenuImage = (ImageView) findViewById(R.id.img_adjust);
        durationMenuImage = (ImageView) findViewById(R.id.img_duration);
        motionMenuImage = (ImageView) findViewById(R.id.img_motion);
        correctMenuImage = (ImageView) findViewById(R.id.img_correct);
        copyMenuImage = (ImageView) findViewById(R.id.img_copy);
        deleteMenuImage = (ImageView) findViewById(R.id.img_delete);
        volumeMenuImage = (ImageView) findViewById(R.id.img_volume);
        editLayout = (LinearLayout) findViewById(R.id.lin_edit);
        musicMenuImage = (ImageView) findViewById(R.id.img_music);
        dubMenuImage = (ImageView) findViewById(R.id.img_dub);
        soundLayout = (LinearLayout) findViewById(R.id.lin_sound);
        captionMenuImage = (ImageView) findViewById(R.id.img_caption);
        compoundCaptionMenuImage = (ImageView) findViewById(R.id.img_compcaption);
        textLayout = (LinearLayout) findViewById(R.id.lin_text);
        adornTabImage = (ImageView) findViewById(R.id.img_adron_view);
        editTabImage = (ImageView) findViewById(R.id.img_edit_view);
        soundTabImage = (ImageView) findViewById(R.id.img_sound_view);
        textTabImage = (ImageView) findViewById(R.id.img_text_view);
        mainBottomLayout = (RelativeLayout) findViewById(R.id.relative_main_bottom_view);
        // The adorn tab starts selected: only its layout is shown, and only its icon uses the
        // selected drawable.
        adornLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        adornTabImage.setImageResource(R.drawable.adorn_select);
        editTabImage.setImageResource(R.drawable.edit);
        soundTabImage.setImageResource(R.drawable.sound);
        textTabImage.setImageResource(R.drawable.text);
        adornTabImage.setOnClickListener(new AdornTabClickListener(this));
        editTabImage.setOnClickListener(new EditTabClickListener(this));
        soundTabImage.setOnClickListener(new SoundTabClickListener(this));
        textTabImage.setOnClickListener(new TextTabClickListener(this));

        mainSeek = (UvsMainSeek) findViewById(R.id.UvsMainSeek_main);
        mainThumbnailView = mainSeek.getMultiThumbnailSequenceView();
        currentTimeText = (TextView) findViewById(R.id.uv_current_title);
        mainPlayButton = (ImageView) findViewById(R.id.main_videoPlay);
        mainPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback toggling goes through a static helper that takes this activity.
                VideoEditActivity.togglePlayback(VideoEditActivity.this);
            }
        });
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        volumeUpLayout = (LinearLayout) findViewById(R.id.volumeUpLayout);
        videoVoiceSeekBar = (SeekBar) findViewById(R.id.videoVoiceSeekBar);
        musicVoiceSeekBar = (SeekBar) findViewById(R.id.musicVoiceSeekBar);
        dubbingSeekBar = (SeekBar) findViewById(R.id.dubbingSeekBar);
        videoVoiceValueText = (TextView) findViewById(R.id.videoVoiceSeekBarValue);
        musicVoiceValueText = (TextView) findViewById(R.id.musicVoiceSeekBarValue);
        dubbingValueText = (TextView) findViewById(R.id.dubbingSeekBarValue);
        volumeFinishButton = (ImageView) findViewById(R.id.finish);
        themeBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_for_theme);
        transitionBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_transition);
        dubBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_dub);
        stickerBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_sticker);
        stickerAssetBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_sticker1);
        adjustBottomLayout = (RelativeLayout) findViewById(R.id.bottom_adjust_view);
        compoundCaptionBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_compound);
        musicBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_muc);
        watermarkLayout = (LinearLayout) findViewById(R.id.water_setlayout_wp);
        durationBottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout_duration);
        correctBottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout_coorrect);
        volumeBottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout_Volume);
        captionBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_caption);

        // Order matters here. filterInit and transitionInit assign timeline before captionInit
        // reads it. stickerInit finds stickerPlayButton and stickerThumbnailView, which the code
        // below uses after these calls.
        themeInit();
        filterInit();
        transitionInit();
        captionInit();
        stickerInit();
        soundInit();
        soundEffectInit();

        horizontalFlipLayout = (RelativeLayout) findViewById(R.id.horizLayout);
        verticalFlipLayout = (RelativeLayout) findViewById(R.id.verticLayout);
        rotateLayout = (RelativeLayout) findViewById(R.id.rotateLayout);
        resetLayout = (RelativeLayout) findViewById(R.id.resetLayout);
        adjustFinishButton = (ImageView) findViewById(R.id.adjustFinish);
        adjustCancelButton = (ImageView) findViewById(R.id.adjustCancel);
        durationSeekBar = (SeekBar) findViewById(R.id.durationSeekBar);
        // The duration seek bar has 11 positions, from 0 to 10.
        durationSeekBar.setMax(10);
        durationValueText = (TextView) findViewById(R.id.durationSeekBarValue);
        durationFinishButton = (ImageView) findViewById(R.id.durationFinish);
        colorSeekBar = (SeekBar) findViewById(R.id.colorSeekBar);
        colorResetButton = (ImageView) findViewById(R.id.colorResetImageView);
        correctionFinishButton = (ImageView) findViewById(R.id.correctionColorFinish);
        correctionCancelButton = (ImageView) findViewById(R.id.correctionColorCancel);
        colorTypeRecyclerView = (RecyclerView) findViewById(R.id.colorTypeRv);
        // The colour seek bar runs from 0 to 100.
        colorSeekBar.setMax(100);
        volumeMenuImage.setOnClickListener(new VolumeMenuClickListener(this));
        adjustMenuImage.setOnClickListener(new AdjustMenuClickListener(this));
        durationMenuImage.setOnClickListener(new DurationMenuClickListener(this));
        correctMenuImage.setOnClickListener(new CorrectMenuClickListener(this));
        themeMenuImage.setOnClickListener(new ThemeMenuClickListener(this));
        filterMenuImage.setOnClickListener(new FilterMenuClickListener(this));
        transitionMenuImage.setOnClickListener(new TransitionMenuClickListener(this));
        stickerMenuImage.setOnClickListener(new StickerMenuClickListener(this));
        musicMenuImage.setOnClickListener(new MusicMenuClickListener(this));
        captionMenuImage.setOnClickListener(new CaptionMenuClickListener(this));
        dubMenuImage.setOnClickListener(new DubMenuClickListener(this));
        compoundCaptionMenuImage.setOnClickListener(new CompoundCaptionMenuClickListener(this));

        // timeline is whatever the last init step assigned, since stickerInit reassigns it, and it
        // must be non-null here.
        NvsVideoTrack mainVideoTrack = timeline.getVideoTrackByIndex(0);
        if (mainVideoTrack != null) {
            int clipCount = mainVideoTrack.getClipCount();
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArrayList = new ArrayList<>();
            for (int i = 0; i < clipCount; i++) {
                NvsClip clip = mainVideoTrack.getClipByIndex(i);
                if (clip != null) {
                    NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                    desc.mediaFilePath = clip.getFilePath();
                    desc.trimIn = clip.getTrimIn();
                    desc.trimOut = clip.getTrimOut();
                    desc.inPoint = clip.getInPoint();
                    desc.outPoint = clip.getOutPoint();
                    desc.stillImageHint = false;
                    descArrayList.add(desc);
                }
            }
            long duration = timeline.getDuration();
            // The main seek padding is taken from the sticker panel's play button, so stickerInit
            // must have run first. The cast requires that button's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stickerPlayButton.getLayoutParams();
            int buttonWidth = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin;
            int halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
            // The button width plus this padding equals half the screen width. For example, a 120
            // px button with 10 px margins on each side gives 140. On a 1080 px screen, half is
            // 540, so the left padding is 400 and the right padding is 540.
            int leftPadding = halfScreenWidth - buttonWidth;
            mainSeek.setSequencLeftPadding(leftPadding);
            mainSeek.setSequencRightPadding(halfScreenWidth);
            mainSeek.setTimeSpanLeftPadding(leftPadding);
            // Rebuild the main seek bar's thumbnail sequence
            UvsMainSeek seek = this.mainSeek;
            // With no clip descriptors, the seek bar keeps its previous thumbnails, time spans and
            // scroll position, and nothing is cleared.
            if (descArrayList.size() != 0) {
                seek.timelineDuration = duration;
                if (seek.timeSpanContainer.getChildCount() > 0) {
                    seek.timeSpanContainer.removeAllViews();
                }
                if (seek.timeSpanList.size() > 0) {
                    seek.timeSpanList.clear();
                }
                if (seek.scrollView.getChildCount() > 0) {
                    seek.scrollView.removeAllViews();
                }
                if (seek.getChildCount() > 0) {
                    // Removing all children also detaches thumbnailSequenceView if an earlier
                    // rebuild added it. addView below throws IllegalStateException for a view that
                    // still has a parent, so this step lets the rebuild run more than once.
                    seek.removeAllViews();
                }
                // Resets the scroll offset so the new sequence is shown from its left edge instead
                // of the old position.
                seek.scrollView.scrollTo(0, 0);
                seek.thumbnailSequenceView.setThumbnailSequenceDescArray(descArrayList);
                seek.thumbnailSequenceView.setPixelPerMicrosecond(seek.pixelPerMicrosecond);
                seek.thumbnailSequenceView.setStartPadding(seek.sequenceLeftPadding);
                seek.thumbnailSequenceView.setEndPadding(seek.sequenceRightPadding);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                seek.addView(seek.thumbnailSequenceView, params);
                seek.thumbnailSequenceView.setOnScrollChangeListenser(new MainSeekScrollListener(seek));
            }
        }
        mainSeek.setOnScrollListener(new MainSeekScrollHandler(this));
        // A view holds one OnTouchListener, so this replaces the StickerThumbnailTouchListener
        // that stickerInit set on the same view.
        stickerThumbnailView.setOnTouchListener(new StickerSequenceTouchListener(this));
        // Preview starts only after every panel and the main seek have been built.
        startPreview();
    }

    private void themeInit() {
        themeBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_for_theme);
        themeRecyclerView = (RecyclerView) findViewById(R.id.theme_list_theme);
        themeDownloadMoreLayout = (RelativeLayout) findViewById(R.id.download_more_btn_theme);
        themeDownloadImage = (ImageView) findViewById(R.id.dowanloadImage_theme);
        themeDownloadMoreText = (TextView) findViewById(R.id.dowanloadMoreText_theme);
        themeDoneButton = (ImageView) findViewById(R.id.themeAssetFinish_theme);
        themeCloseButton = (ImageView) findViewById(R.id.themeAssetFinish_theme_close);
        themeInfo = AppDataStore.getInstance().themeName;

        themeItemList = new ArrayList<>();
        themeAssetManager = getAssetManager();
        themeAssetManager.searchLocalAssets(themeAssetType);
        // Search reserved assets for free asset packages.
        themeAssetManager.searchReservedAssets(themeAssetType, "theme");

        loadThemeAssets();
        themeCloseButton.setOnClickListener(new ThemeCloseClickListener(this));
        themeDoneButton.setOnClickListener(new ThemeDoneClickListener(this));
        themeDownloadMoreLayout.setOnClickListener(new ThemeDownloadMoreClickListener(this));
    }

    private void filterInit() {
        filterBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_filter);
        filterView = (FilterView) findViewById(R.id.filterView);
        filterCloseButton = (ImageView) findViewById(R.id.filter_close);
        filterDoneButton = (ImageView) findViewById(R.id.filter_done);
        // Reset on every call, replacing any value the field held.
        filterAssetType = 2;

        NvsTimeline currentTimeline = TimelineUtils.getTimeline();
        if (currentTimeline != null) {
            // Every call reapplies the theme, with a null id, and the stored caption list to the
            // current timeline, before this activity keeps a reference to it.
            TimelineUtils.applyTheme(currentTimeline, (String) null);
            TimelineUtils.applyCaptions(currentTimeline, AppDataStore.getInstance().captionList);
        }
        // Assigned even when null; captionInit and later steps read this field.
        timeline = currentTimeline;
        FilterParams storedParams = AppDataStore.getInstance().filterParams;
        // Falls back to fresh parameters when the store has none. Otherwise the stored object
        // itself is used, so changes made through filterParams reach the store's instance.
        filterParams = storedParams == null ? new FilterParams() : storedParams;

        filterAssetManager = getAssetManager();
        filterAssetManager.searchLocalAssets(filterAssetType);
        filterAssetManager.searchReservedAssets(filterAssetType, "filter");

        ArrayList<FilterItem> filterItems = filterItemList = DensityUtils.buildFilterList(this,
                filterAssetManager.getUsableAssets(filterAssetType, 31, 0), null, true, true);
        filterView.setFilterArrayList(filterItems);
        filterView.setFilterSelectCallback(this);

        int selectedIndex = filterSelectedIndex = DensityUtils.findFilterIndex(filterItemList, filterParams);
        filterView.setSelectedPos(selectedIndex);
        // The intensity controls are hidden for index 0 and for any negative index.
        filterView.setIntensityLayoutVisible(filterSelectedIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
        filterView.setIntensityTextVisible(View.VISIBLE);
        filterView.setIntensitySeekBarMaxValue(100);
        float intensity = filterParams.intensity;
        // Intensity is kept as a fraction while the seek bar runs from 0 to 100. For example,
        // 0.755 becomes 75 because the cast truncates.
        filterView.setIntensitySeekBarProgress((int) (intensity * 100.0F));
        // A fully transparent ARGB colour.
        filterView.setFilterFxListBackgroud("#00000000");
        filterDoneButton.setOnClickListener(new FilterDoneClickListener(this));
        filterCloseButton.setOnClickListener(new FilterCloseClickListener(this));
        filterView.setFilterListener(new FilterSelectListener(this));
    }

    private void transitionInit() {
        transitionThumbRecyclerView = (RecyclerView) findViewById(R.id.thumbRecyclerView_transition);
        transitionRecyclerView = (RecyclerView) findViewById(R.id.transitionRecyclerView_transition);
        transitionCloseButton = (ImageView) findViewById(R.id.transition_close);
        transitionDoneButton = (ImageView) findViewById(R.id.transition_done);
        transitionDownloadMoreLayout = (RelativeLayout) findViewById(R.id.download_more_btn_transition);

        customInputLayout = (LinearLayout) findViewById(R.id.custom_input_layout);
        intervalRecyclerView = (RecyclerView) findViewById(R.id.transition_interval_change_rv);
        transitionIntervalEditText = (EditText) findViewById(R.id.transition_interval_change_edittext);
        intervalConfirmButton = (ImageView) findViewById(R.id.transition_change_interval_identify_iv);
        intervalConfirmButton.setOnClickListener(this);
        intervalCancelButton = (ImageView) findViewById(R.id.transition_change_interval_cancel_iv);
        intervalCancelButton.setOnClickListener(this);

        NvsTimeline currentTimeline = TimelineUtils.getTimeline();
        timeline = currentTimeline;
        if (currentTimeline != null) {
            videoTrack = currentTimeline.getVideoTrackByIndex(0);
        }

        // Transitions and stickers use the shared manager instance, while themes and filters use
        // getAssetManager().
        transitionAssetManager = NvAssetManager.sharedInstance();
        transitionAssetManager.searchLocalAssets(transitionAssetType);
        transitionAssetManager.searchReservedAssets(transitionAssetType, "transition");

        loadTransitionAssets();
        if (videoTrack != null) {
            transitionInfoList = new ArrayList<>();
            int clipCount = videoTrack.getClipCount();
            // There is one entry per gap between neighbouring clips. Four clips give entries for
            // source clips 0 to 2. With zero or one clip the loop doesn't run and the list stays
            // empty.
            for (int i = 0; i < clipCount - 1; i++) {
                NvsVideoTransition transition = videoTrack.getTransitionBySourceClipIndex(i);
                SelectedItemInfo selectedItemInfo = new SelectedItemInfo();
                // The empty name stays when the gap has no transition, or when its type is neither
                // 0 nor 1.
                selectedItemInfo.transitionId = "";
                if (transition != null) {
                    selectedItemInfo.nvsTransition = transition;
                    int transitionType = transition.getVideoTransitionType();
                    selectedItemInfo.transitionMode = transitionType;
                    // A type 0 transition is keyed by its built-in name and a type 1 transition by
                    // its package id. assetIds below uses the same keying.
                    if (transitionType == 0) {
                        String transitionName = transition.getBuiltinVideoTransitionName();
                        selectedItemInfo.transitionId = transitionName;
                    } else if (transitionType == 1) {
                        String transitionName = transition.getVideoTransitionPackageId();
                        selectedItemInfo.transitionId = transitionName;
                    }
                }
                transitionInfoList.add(selectedItemInfo);
            }

            if (!transitionInfoList.isEmpty()) {
                HashSet<String> assetIds = new HashSet<>();
                for (FilterItem filterItem : transitionItemList) {
                    // Built-in items (type 0) contribute their key and all others their id,
                    // matching how transitionName was filled, so contains() compares like with
                    // like.
                    assetIds.add(filterItem.mode == 0 ? filterItem.filterName : filterItem.packageId);
                }

                HashMap<String, Integer> builtInTransitionMap = new HashMap<>();
                HashMap<String, String> transitionCroppedUrlMap = new HashMap<>();
                for (FilterItem filterItem : transitionItemList) {
                    if (filterItem.mode == 0) {
                        builtInTransitionMap.put(filterItem.filterName, filterItem.imageId);
                        continue;
                    }
                    transitionCroppedUrlMap.put(filterItem.packageId, filterItem.imageUrl);
                }
                // Sets the thumbnail of each transition according to its name
                for (SelectedItemInfo transitionInfo : transitionInfoList) {
                    int type = transitionInfo.transitionMode;
                    // A name not among the listed items is relabeled "theme". This includes the
                    // empty name of a gap without a transition, unless some item uses an empty
                    // key. When no items are listed, nothing is relabeled.
                    if (!assetIds.isEmpty() && !assetIds.contains(transitionInfo.transitionId)) {
                        transitionInfo.transitionId = "theme";
                        // themeItemAdded keeps the theme item from being inserted more than once,
                        // across gaps and across repeated calls.
                        if (!themeItemAdded) {
                            FilterItem themeFilterItem = new FilterItem();
                            themeFilterItem.setMode(2);
                            themeFilterItem.packageId = "theme";
                            themeFilterItem.title = getResources().getString(R.string.theme);
                            themeFilterItem.imageUrl = "file:///android_asset/default_theme.png";
                            // Index 1 is valid because assetIds is non-empty here, so
                            // transitionItemList holds at least one item. The item is added after
                            // the two lookup maps were built, so neither map contains it.
                            transitionItemList.add(1, themeFilterItem);
                            themeItemAdded = true;
                        }
                    }

                    // A type 0 entry takes the matching resource id; an unknown name leaves
                    // thumbResId as it was. A relabeled entry then gets the default theme image
                    // instead.
                    if (type == 0) {
                        Integer imageId = builtInTransitionMap.get(transitionInfo.transitionId);
                        if (imageId != null) {
                            transitionInfo.thumbResId = imageId;
                        }
                        if (TextUtils.equals("theme", transitionInfo.transitionId)) {
                            transitionInfo.thumbResId = R.mipmap.default_theme;
                        }
                    } else {
                        // This sets null when the name has no entry in the URL map.
                        transitionInfo.thumbPath = transitionCroppedUrlMap.get(transitionInfo.transitionId);
                    }
                    // This applies to both types, so a relabeled type 1 entry gets the bundled
                    // image path instead of the null lookup result.
                    if (TextUtils.equals("theme", transitionInfo.transitionId)) {
                        transitionInfo.thumbPath = "file:///android_asset/default_theme.png";
                    }
                }
                // The first gap starts out selected. This is reached only when there are at least
                // two clips.
                selectedTransitionInfo = transitionInfoList.get(0);
            }
        }

        // Rebuilt on every call, so the paths always match the current track's clip order.
        clipPathList = new ArrayList<>();
        NvsTrack track = this.videoTrack;
        if (track != null) {
            int clipCount = track.getClipCount();
            for (int i = 0; i < clipCount; i++) {
                clipPathList.add(this.videoTrack.getClipByIndex(i).getFilePath());
            }

            // transitionInfoList is non-null here because it was built under the same non-null
            // videoTrack check.
            thumbAdapter = new ThumbAdapter(this, clipPathList, transitionInfoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            transitionThumbRecyclerView.setLayoutManager(layoutManager);
            transitionThumbRecyclerView.setAdapter(thumbAdapter);
            thumbAdapter.itemClickListener = new ThumbItemClickListener(this);
        }

        transitionAdapter = new TransitionAdapter(this);
        // The adapter shares this list object, so later additions to transitionItemList show up in
        // it.
        transitionAdapter.filterList = transitionItemList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        transitionRecyclerView.setLayoutManager(layoutManager);
        transitionRecyclerView.setAdapter(transitionAdapter);
        // it will change the selection of transition
        int selectedPosition = findClipIndexByName();
        transitionAdapter.setSelectedPosition(selectedPosition);
        transitionAdapter.itemClickListener = new TransitionItemClickListener(this);

        // duration interval
        intervalAdapter = new ColorAdapter(this);
        // One column per interval value, so the four options 1, 3, 5 and 7 sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, intervals.length);
        intervalRecyclerView.setLayoutManager(gridLayoutManager);
        intervalRecyclerView.addItemDecoration(new SpacingItemDecoration(this, intervals.length,
                (int) getResources().getDimension(R.dimen.dp62)));
        intervalAdapter.colors = intervals;
        intervalRecyclerView.setAdapter(intervalAdapter);
        intervalAdapter.itemClickListener = new IntervalItemClickListener(this);

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) customInputLayout.getLayoutParams();
        // Left margin worked out: a 1080 px screen gives 270. Minus dp50, which is 150 px at
        // density 3, that leaves 120 px. The other margins keep their current values.
        marginParams.setMargins(DensityUtils.getScreenWidth(this) / 4 - getResources().getDimensionPixelSize(R.dimen.dp50),
                marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
        customInputLayout.setLayoutParams(marginParams);

        transitionDownloadMoreLayout.setOnClickListener(new TransitionDownloadMoreClickListener(this));
        transitionCloseButton.setOnClickListener(new TransitionCloseClickListener(this));
        transitionDoneButton.setOnClickListener(new TransitionDoneClickListener(this));
    }

    private void captionInit() {
        captionPlayTimeText = (TextView) findViewById(R.id.play_cur_time);
        captionZoomInLayout = (RelativeLayout) findViewById(R.id.zoom_in_btn);
        captionZoomOutLayout = (RelativeLayout) findViewById(R.id.zoom_out_btn);
        captionStyleButton = (Button) findViewById(R.id.captionStyleButton);
        captionTimelineEditor = (NvsTimelineEditor) findViewById(R.id.caption_timeline_editor);
        captionPlayButton = (Button) findViewById(R.id.play_btn);
        addCaptionButton = (Button) findViewById(R.id.add_caption_btn);
        captionPlayLayout = (RelativeLayout) findViewById(R.id.play_btn_layout);
        captionCloseButton = (ImageView) findViewById(R.id.caption_close);
        // The close button starts hidden.
        captionCloseButton.setVisibility(View.GONE);
        captionDoneButton = (ImageView) findViewById(R.id.caption_done);
        captionThumbnailView = captionTimelineEditor.getMultiThumbnailSequenceView();
        AppDataStore dataStore = AppDataStore.getInstance();
        // Works on clone() results, so captionList is a separate list from the store's list.
        ArrayList<EditAudioItem> captions = new ArrayList<>();
        for (EditAudioItem caption : dataStore.captionList) {
            captions.add(caption.clone());
        }
        captionList = captions;
        seekCaptionTimeline(0L);
        // timeline must be non-null here; filterInit and transitionInit assign it.
        NvsVideoTrack captionVideoTrack = timeline.getVideoTrackByIndex(0);
        if (captionVideoTrack != null) {
            int clipCount = captionVideoTrack.getClipCount();
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArrayList = new ArrayList<>();
            for (int i = 0; i < clipCount; i++) {
                NvsClip clip = captionVideoTrack.getClipByIndex(i);
                if (clip != null) {
                    NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                    desc.mediaFilePath = clip.getFilePath();
                    desc.trimIn = clip.getTrimIn();
                    desc.trimOut = clip.getTrimOut();
                    desc.inPoint = clip.getInPoint();
                    desc.outPoint = clip.getOutPoint();
                    desc.stillImageHint = false;
                    descArrayList.add(desc);
                }
            }

            long duration = timeline.getDuration();
            int halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionPlayLayout.getLayoutParams();
            // Same padding rule as the sticker and main seek views, but measured from the play
            // layout, whose parent must be a RelativeLayout.
            int leftPadding = halfScreenWidth - (layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin);
            captionTimelineEditor.setSequencLeftPadding(leftPadding);
            captionTimelineEditor.setSequencRightPadding(halfScreenWidth);
            captionTimelineEditor.setTimeSpanLeftPadding(leftPadding);
            // Unlike the main seek, the descriptors are passed on even when the list is empty.
            captionTimelineEditor.setThumbnailDescs(descArrayList, duration);
        }
        refreshTimelineState();
        setupCorrectionControls();
        adjustPlayVideoDisplaySize();
        captionDoneButton.setOnClickListener(new CaptionDoneClickListener(this));
        captionCloseButton.setOnClickListener(new CaptionCloseClickListener(this));
        captionZoomInLayout.setOnClickListener(new CaptionZoomInClickListener(this));
        captionZoomOutLayout.setOnClickListener(new CaptionZoomOutClickListener(this));
        captionStyleButton.setOnClickListener(new CaptionStyleClickListener(this));
        captionPlayButton.setOnClickListener(new CaptionPlayClickListener(this));
        addCaptionButton.setOnClickListener(new AddCaptionClickListener(this));
        captionThumbnailView.setOnTouchListener(new CaptionThumbnailTouchListener(this));
        captionTimelineEditor.setOnScrollListener(new CaptionTimelineScrollListener(this));
        setupCaptionControls();
    }

    private void stickerInit() {
        stickerCloseButton = (ImageView) findViewById(R.id.sticker_close);
        stickerDoneButton = (ImageView) findViewById(R.id.sticker_done);
        stickerZoomOutLayout = (RelativeLayout) findViewById(R.id.zoomOut);
        stickerZoomInLayout = (RelativeLayout) findViewById(R.id.zoomIn);
        stickerPlayTimeText = (TextView) findViewById(R.id.currentPlaytime);
        stickerPlayButton = (ImageView) findViewById(R.id.videoPlay);
        stickerTimelineEditor = (NvsTimelineEditor) findViewById(R.id.timelineEditor);
        addStickerButton = (ImageView) findViewById(R.id.addAnimateStickerButton);
        stickerThumbnailView = stickerTimelineEditor.getMultiThumbnailSequenceView();
        stickerAssetLayout = (RelativeLayout) findViewById(R.id.animateStickerAsset_layout);
        stickerDownloadMoreButton = (ImageView) findViewById(R.id.moreDownload);
        stickerTypeTabLayout = (TabLayout) findViewById(R.id.animateStickerTypeTab);
        stickerViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        stickerViewPager.setPagingEnabled(false);
        stickerAssetFinishButton = (ImageView) findViewById(R.id.stickerAssetFinish);

        boolean initialized;
        timeline = TimelineUtils.getTimeline();
        // Without a current timeline the method returns after finding the views. The sticker lists
        // stay null and none of the sticker listeners below are set.
        if (timeline == null) {
            initialized = false;
        } else {
            AppDataStore dataStore = AppDataStore.getInstance();
            ArrayList<StickerAsset> stickers = new ArrayList<>();
            // Works on clone() results rather than the stored sticker objects.
            for (StickerAsset sticker : dataStore.stickerList) {
                stickers.add(sticker.clone());
            }
            stickerList = stickers;
            stickerTypeList = new ArrayList<>();
            stickerAssetList = new ArrayList<>();
            customStickerList = new ArrayList<>();
            stickerAssetManager = NvAssetManager.sharedInstance();
            stickerAssetManager.searchLocalAssets(stickerAssetType);
            stickerAssetManager.searchReservedAssets(stickerAssetType, "sticker");
            stickerAssetManager.searchLocalAssets(12);
            stickerAssetManager.searchReservedAssets(12, "customsticker");
            // Runs after both searches for the sticker types.
            stickerAssetManager.initCustomStickerInfoFromSharedPreferences();
            initialized = true;
        }
        if (!initialized) {
            return;
        }

        seekStickerTimeline(0L);
        NvsVideoTrack stickerVideoTrack = timeline.getVideoTrackByIndex(0);
        if (stickerVideoTrack != null) {
            int clipCount = stickerVideoTrack.getClipCount();
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArrayList = new ArrayList<>();
            for (int i = 0; i < clipCount; i++) {
                NvsClip clip = stickerVideoTrack.getClipByIndex(i);
                if (clip != null) {
                    NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                    desc.mediaFilePath = clip.getFilePath();
                    desc.trimIn = clip.getTrimIn();
                    desc.trimOut = clip.getTrimOut();
                    desc.inPoint = clip.getInPoint();
                    desc.outPoint = clip.getOutPoint();
                    desc.stillImageHint = false;
                    descArrayList.add(desc);
                }
            }
            long duration = timeline.getDuration();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stickerPlayButton.getLayoutParams();
            int buttonWidth = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin;
            int halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
            int leftPadding = halfScreenWidth - buttonWidth;
            stickerTimelineEditor.setSequencLeftPadding(leftPadding);
            stickerTimelineEditor.setSequencRightPadding(halfScreenWidth);
            stickerTimelineEditor.setTimeSpanLeftPadding(leftPadding);
            stickerTimelineEditor.setThumbnailDescs(descArrayList, duration);
        }
        // Walks the timeline's animated stickers one by one. A sticker whose span can't be created
        // is skipped, so stickerEntries can be shorter than the timeline's sticker count.
        for (NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker(); sticker != null;
                sticker = timeline.getNextAnimatedSticker(sticker)) {
            TimeSpan timeSpan = addStickerTimeSpan(sticker.getInPoint(), sticker.getOutPoint());
            if (timeSpan != null) {
                StickerEntry entry = new StickerEntry(sticker, timeSpan);
                stickerEntries.add(entry);
            }
        }
        refreshStickerViews();
        // Empties the list created above before the field is replaced with the manager's list.
        customStickerList.clear();
        customStickerList = stickerAssetManager.getUsableCustomStickerAssets();
        String[] stickerTypes = getResources().getStringArray(R.array.animatedSticker_type);
        // Only the first two type names are used, so the array resource must hold at least two
        // entries.
        stickerTypeList.add(stickerTypes[0]);
        stickerTypeList.add(stickerTypes[1]);
        for (int i = 0; i < stickerTypeList.size(); i++) {
            TabLayout tabLayout = this.stickerTypeTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(stickerTypeList.get(i));
            // Only the first tab added is selected.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // The fragment order must match the tab order: index 0 is normal stickers, index 1 is
        // custom stickers.
        normalStickerFragment = new StickerAssetFragment();
        normalStickerFragment.assetCallback = new NormalStickerCallback(this);
        stickerFragments.add(normalStickerFragment);
        customStickerFragment = new StickerAssetFragment();
        customStickerFragment.assetCallback = new CustomStickerCallback(this);
        stickerFragments.add(customStickerFragment);
        stickerViewPager.setAdapter(new StickerPagerAdapter(this, getFragmentManagerForPager()));
        stickerTypeTabLayout.addOnTabSelectedListener(new StickerTabSelectedListener(this));
        StringBuilder packageId = new StringBuilder();
        streamingContext.getAssetPackageManager()
                .installAssetPackage("assets:/E14FEE65-71A0-4717-9D66-3397B6C11223.5.animatedsticker", null, 3,
                        true, packageId);
        // The close button starts hidden in the sticker panel.
        stickerCloseButton.setVisibility(View.INVISIBLE);
        stickerDoneButton.setOnClickListener(new StickerDoneClickListener(this));
        stickerTimelineEditor.setOnScrollListener(new StickerTimelineScrollListener(this));
        stickerZoomOutLayout.setOnClickListener(new StickerZoomOutClickListener(this));
        stickerZoomInLayout.setOnClickListener(new StickerZoomInClickListener(this));
        stickerPlayButton.setOnClickListener(new StickerPlayClickListener(this));
        addStickerButton.setOnClickListener(new AddStickerClickListener(this));
        stickerDownloadMoreButton.setOnClickListener(new StickerDownloadMoreClickListener(this));
        stickerAssetFinishButton.setOnClickListener(new StickerAssetFinishClickListener(this));
        stickerThumbnailView.setOnTouchListener(new StickerThumbnailTouchListener(this));
    }
}
