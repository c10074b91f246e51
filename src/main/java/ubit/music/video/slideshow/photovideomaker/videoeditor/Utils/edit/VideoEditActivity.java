/*
 * Runs the video editing screen around one shared NvsTimeline that TimelineUtils supplies. A
 * PlaybackController fragment previews the timeline, and there is one bottom panel per tool:
 * theme, filter, transition, caption, sticker, compound caption, music, dub, trim, colour
 * correction and volume. initViews finds the views and runs each panel's init, initData creates
 * the preview fragment and reads the audio tracks, and loadData binds the alias fields that the
 * listener classes read from this activity's public fields. Edits go both to the timeline objects
 * and to record lists (captions, compound captions, stickers, music), which are matched to
 * timeline objects by z value or start time. Handlers keyed on message 1035 move playback views
 * back to the start, and onBackPressed closes whichever panel is visible, reapplying the choice
 * that panel remembered.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.caption.FontAdapter;
import app.caption.FontInfo;
import app.edit.listeners.ActionClickListener;
import app.edit.listeners.AddCaptionClickListener;
import app.edit.listeners.AddCaptionClipListener;
import app.edit.listeners.AddStickerClickListener;
import app.edit.listeners.AdjustMenuClickListener;
import app.edit.listeners.AdornTabClickListener;
import app.edit.listeners.AudioFxClickListener;
import app.edit.listeners.AudioRecordCallback;
import app.edit.listeners.ApplyIntensityClickListener;
import app.edit.listeners.CancelEditListener;
import app.edit.listeners.CaptionCloseClickListener;
import app.edit.listeners.CaptionDoneClickListener;
import app.edit.listeners.CaptionItemClickListener;
import app.edit.listeners.CaptionMenuClickListener;
import app.edit.listeners.CaptionPlayClickListener;
import app.edit.listeners.CaptionStyleClickListener;
import app.edit.listeners.CaptionThumbnailTouchListener;
import app.edit.listeners.CaptionTimelineScrollListener;
import app.edit.listeners.CaptionZoomInClickListener;
import app.edit.listeners.CaptionZoomOutClickListener;
import app.edit.listeners.ClearFxClickListener;
import app.edit.listeners.CloseClickListener;
import app.edit.listeners.CompoundCaptionMenuClickListener;
import app.edit.listeners.ConfirmClickListener;
import app.edit.listeners.ConfirmEditListener;
import app.edit.listeners.ConsumeTouchListener;
import app.edit.listeners.CorrectMenuClickListener;
import app.edit.listeners.CustomStickerCallback;
import app.edit.listeners.DubMenuClickListener;
import app.edit.listeners.DurationMenuClickListener;
import app.edit.listeners.EditTabClickListener;
import app.edit.listeners.FilterCloseClickListener;
import app.edit.listeners.FilterDoneClickListener;
import app.edit.listeners.FilterMenuClickListener;
import app.edit.listeners.FilterSelectListener;
import app.edit.listeners.FontInfoTypeToken;
import app.edit.listeners.FontListTypeToken;
import app.edit.listeners.HideEditPanelListener;
import app.edit.listeners.HideSubPanelListener;
import app.edit.listeners.HideViewRunnable;
import app.edit.listeners.HideVolumePanelClickListener;
import app.edit.listeners.ClipListenerImpl;
import app.edit.listeners.MainSeekScrollHandler;
import app.edit.listeners.MusicActionListener;
import app.edit.listeners.MusicMenuClickListener;
import app.edit.listeners.MusicSelectClickListener;
import app.edit.listeners.MusicSelectListener;
import app.edit.listeners.NativeAdListener;
import app.edit.listeners.NativeAdLoadedListener;
import app.edit.listeners.NormalStickerCallback;
import app.edit.listeners.OpenCaptionStoreListener;
import app.edit.listeners.PanelShowClickListener;
import app.edit.listeners.PlayPauseClickListener;
import app.edit.listeners.PlaybackController;
import app.edit.listeners.RecordClickListener;
import app.edit.listeners.RecordFxSelectListener;
import app.edit.listeners.RemoveMusicClickListener;
import app.edit.listeners.ResetClickListener;
import app.edit.listeners.ResetEditClickListener;
import app.edit.listeners.ResetPreviewClickListener;
import app.edit.listeners.ResetTimelineListener;
import app.edit.listeners.SecondaryActionClickListener;
import app.edit.listeners.SelectMusicClickListener;
import app.edit.listeners.SelectTimelineClipListener;
import app.edit.listeners.ShowVolumePanelClickListener;
import app.edit.listeners.SoundTabClickListener;
import app.edit.listeners.SqLayoutCallbackImpl;
import app.edit.listeners.StickerAssetFinishClickListener;
import app.edit.listeners.StickerDoneClickListener;
import app.edit.listeners.CancelEditClickListener;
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
import app.edit.listeners.StopPlaybackClickListener;
import app.edit.listeners.StopRecordClickListener;
import app.edit.listeners.TextTabClickListener;
import app.edit.listeners.ThemeCloseClickListener;
import app.edit.listeners.ThemeDoneClickListener;
import app.edit.listeners.ThemeDownloadMoreClickListener;
import app.edit.listeners.ThemeMenuClickListener;
import app.edit.listeners.EffectListenerImpl;
import app.edit.listeners.TimelineScrollListener;
import app.edit.listeners.ToggleButtonClickListener;
import app.edit.listeners.ToolbarClickListener;
import app.edit.listeners.TransitionCloseClickListener;
import app.edit.listeners.TransitionDoneClickListener;
import app.edit.listeners.TransitionDownloadMoreClickListener;
import app.edit.listeners.EditActivityListener;
import app.edit.listeners.TransitionMenuClickListener;
import app.edit.listeners.UndoListener;
import app.edit.listeners.UserTouchListener;
import app.edit.listeners.VerticalVolumeListener;
import app.edit.listeners.VolumeMenuClickListener;
import app.edit.listeners.VolumeSeekListener;
import app.edit.listeners.ZoomInClickListener;
import app.edit.listeners.ZoomOutClickListener;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.ThumbAdapter;
import app.editor.adapter.TransitionAdapter;
import app.effect.adapter.ThemeAdapter;
import app.session.CaptionItem;
import app.session.CaptionManager;
import app.session.FilterItem;
import app.share.listeners.AdLoader;
import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.AudioClipInfo2;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;
import app.timeline.FilterParams;
import app.timeline.SelectedItemInfo;
import app.timeline.StickerAsset;
import app.ui.decoration.SpacingItemDecoration;
import audio.AudioRecorder;
import audio.RecordFxAdapter;
import audio.TimelineView;
import app.colorcorrection.ColorTypeAdapter;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsTrack;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import com.meicam.sdk.NvsVideoTransition;
import comparator.FxOrderComparator;
import dialog.DialogUtils;
import editor.LoadFailedListener;
import editor.PlaybackListener;
import editor.VideoLifecycleListener;
import ads.VideoController;
import device.DeviceInfo;
import util.WatermarkHelper;
import j5.NativeAd;
import j5.UnifiedNativeAd;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import model.CaptionStore;
import model.TimelineData;
import audio.MusicItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import seek.MainSeekScrollListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.TimeSpan;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomViewPager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;
import ui.BaseActivity;
import ui.sticker.StickerAssetAdapter;
import ui.sticker.StickerAssetFragment;
import util.DensityUtils;
import util.LayoutInflaterUtil;
import util.TimelineUtils;
import watermark.WatermarkAsset;
import watermark.WatermarkItem;

// Video editing screen. The dub (voice recording) panel and the music panel are set up here.
public class VideoEditActivity extends BaseActivity {


    /**
     * Pairs a timeline caption with the span drawn for it on captionTimelineEditor. captionSpans
     * holds these pairs so selectCaptionSpan can find a caption's span by object identity, not by
     * time.
     */
    public class CaptionEntry {
        public NvsTimelineCaption caption;
        public TimeSpan span;

        public CaptionEntry(NvsTimelineCaption caption, TimeSpan span) {
            this.caption = caption;
            this.span = span;
        }
    }

    /**
     * Handler that runs handlePlaybackEnd on message 1035, and only while the weak reference still
     * yields the activity. The what check ignores every other message code.
     */
    public class PlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

        /**
         * The activity passed in is only held weakly; the handler reaches the activity's views
         * through the enclosing instance.
         */
        public PlaybackEndHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // 1035 is the message posted when playback has to be reset
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity.handlePlaybackEnd(VideoEditActivity.this);
            }
        }
    }

    /**
     * On message 1035, puts the compound caption panel back at its start. The time label and the
     * seek both go to editInPoint while that panel is visible, or to 0 otherwise; the strip is
     * scrolled fully left and the caption frame is recomputed.
     */
    public class CompoundCaptionPlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

        @Override
        public void handleMessage(Message message) {
            // As in the other handlers, work is done only for code 1035 and only while the
            // activity is still referenced.
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity activity = VideoEditActivity.this;
                activity.updatePreviewTimeLabel(
                        activity.compoundCaptionBottomLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L);
                activity.compoundCaptionSequenceView.fullScroll(View.FOCUS_LEFT);
                activity.seekToPosition(
                        activity.compoundCaptionBottomLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L);
                activity.refreshCompoundCaptionUi();
            }
        }

        public CompoundCaptionPlaybackEndHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Pairs an animated sticker with its span on stickerTimelineEditor. selectCurrentStickerSpan
     * and removeStickerSpan match entries by sticker identity, so the same
     * NvsTimelineAnimatedSticker object must be kept for the entry to be found.
     */
    public class StickerEntry {
        public NvsTimelineAnimatedSticker sticker;
        public TimeSpan span;

        public StickerEntry(NvsTimelineAnimatedSticker sticker, TimeSpan span) {
            this.sticker = sticker;
            this.span = span;
        }
    }

    /**
     * Pairs a compound caption with its span on compoundCaptionTimelineEditor;
     * removeCompoundCaption and removeCompoundCaptionSpan look entries up by object identity.
     */
    public class CompoundCaptionEntry {
        public NvsTimelineCompoundCaption compoundCaption;
        public TimeSpan span;

        public CompoundCaptionEntry(NvsTimelineCompoundCaption compoundCaption, TimeSpan span) {
            this.compoundCaption = compoundCaption;
            this.span = span;
        }
    }

    /**
     * Receives the 1035 message that onPlaybackEOF posts and scrolls the main thumbnail strip back
     * to its left end. The scroll therefore runs on the looper the handler was created on, not
     * inside the engine callback.
     */
    public class FullScrollHandler extends Handler {
        public WeakReference<Activity> activityRef;

        @Override
        public void handleMessage(Message message) {
            // Messages other than 1035, or arriving once the activity is no longer referenced, are
            // dropped.
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity.this.mainThumbnailView.fullScroll(View.FOCUS_LEFT);
            }
        }

        public FullScrollHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Runs resetStickerPlayback on message 1035 while the activity is still referenced.
     */
    public class StickerPlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public StickerPlaybackEndHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity.resetStickerPlayback(VideoEditActivity.this);
            }
        }
    }
    public ImageView imageView1;
    public RelativeLayout relativeLayout1;
    public ImageView imageView2;
    public RelativeLayout relativeLayout2;
    public ImageView imageView3;
    /**
     * Compound caption bottom panel. Its visibility decides whether playback resets return to
     * editInPoint or to 0, and whether updateCompoundCaptionRect hides the preview frame when
     * nothing has been added.
     */
    public RelativeLayout compoundCaptionBottomLayout;
    public ImageView imageView4;
    public RelativeLayout relativeLayout3;
    public ImageView imageView5;
    public RelativeLayout relativeLayout4;
    public ImageView imageView6;
    public RelativeLayout relativeLayout5;
    public ImageView imageView7;
    public RelativeLayout relativeLayout6;
    public ImageView imageView8;
    public RelativeLayout relativeLayout7;
    public ImageView imageView9;
    public RelativeLayout relativeLayout8;
    public ImageView imageView10;
    public RelativeLayout relativeLayout9;
    public ImageView imageView11;
    public RelativeLayout relativeLayout10;
    public ImageView imageView12;
    public RelativeLayout relativeLayout11;
    public ImageView imageView13;
    public RelativeLayout relativeLayout12;
    public ImageView imageView14;
    public RelativeLayout relativeLayout13;
    public ImageView imageView15;
    public RelativeLayout relativeLayout14;
    public ImageView imageView16;
    public RelativeLayout relativeLayout15;
    public ImageView imageView17;
    public RelativeLayout relativeLayout16;
    public ImageView imageView18;
    public RelativeLayout relativeLayout17;
    public ImageView imageView19;
    public ImageView imageView20;
    public ImageView imageView21;
    public ImageView imageView22;
    public ImageView imageView23;
    public ImageView imageView24;
    public ImageView imageView25;
    public ImageView imageView26;
    public long timeValue1;
    public NotificationManager notificationManager;
    public Drawable drawable1;
    public Button button1;
    public EditText editText;
    public ImageButton imageButton1;
    public ImageView imageView27;
    public LinearLayout linearLayout1;
    public RelativeLayout relativeLayout18;
    public SeekBar seekBar1;
    public TextView textView1;
    public RecyclerView recyclerView1;
    /**
     * Preview fragment created in initData. It stays null when initData returns early because
     * there is no timeline or no video track, and the many methods that dereference it assume
     * initData got past those checks.
     */
    public PlaybackController playerFragment;
    public TabLayout tabLayout;
    public NvsAudioTrack audioTrack1;
    /**
     * Thumbnail strip taken from mainSeek in initViews; syncMainScroll, the EOF handler,
     * handlePlaybackEnd and onPlaybackTimelinePosition all scroll it.
     */
    public NvsMultiThumbnailSequenceView mainThumbnailView;
    /**
     * The timeline being edited. filterInit, transitionInit, stickerInit and initData each
     * reassign it from TimelineUtils.getTimeline(), and releaseTimeline sets it to null.
     */
    public NvsTimeline timeline;
    /**
     * Sticker the sticker panel acts on. It is either the topmost sticker under the playhead or
     * the one just added, and updateStickerRect copies it into the preview fragment.
     */
    public NvsTimelineAnimatedSticker currentSticker;
    /**
     * Caption the caption panel edits. Selection leaves it null for theme captions whose role is
     * not 0, so those cannot be changed through this panel.
     */
    public NvsTimelineCaption currentCaption;
    /**
     * While this is null and the compound caption panel is open, updateCompoundCaptionRect hides
     * the preview frame.
     */
    public NvsTimelineCompoundCaption addedCompoundCaption;
    public NvsVideoClip currentVideoClip;
    public NvsVideoFx videoFx1;
    /**
     * Video track 0 of the timeline. Clip indexes used by the trim, correction, volume and
     * transition code are indexes into this track.
     */
    public NvsVideoTrack videoTrack;
    public String stringValue1;
    public ArrayList<ClipInfo> clipInfoList1;
    /**
     * Style list of the compound caption panel; its items are captionItems and its selection goes
     * to CaptionItemClickListener.
     */
    public FontAdapter fontAdapter;
    public ClipInfo currentClipInfo;
    public AudioClipInfo2 currentAudioClip;
    /**
     * Filter parameters that TimelineUtils.applyFilter applies. filterInit uses AppDataStore's
     * stored object when there is one, so changes here change that stored object.
     */
    public FilterParams musicInfo;
    public AudioRecorder audioRecorder;
    public TimelineView timelineView;
    public RecordFxAdapter recordFxAdapter1;
    public MusicSqLayout musicSqLayout;
    public SqLayout sqLayout;
    /**
     * Main seek view under the preview. Its sequence width is the pixel length that main-strip
     * scroll positions are computed against.
     */
    public UvsMainSeek mainSeek;
    public CustomTitleBar titleBar;
    public CustomViewPager stickerViewPager;
    public VerticalSeekBar verticalSeekBar1;
    public FilterView filterView;
    public ImageView imageView28;
    public long timeValue2;
    public Drawable drawable2;
    public Button button2;
    public ImageButton imageButton2;
    public ImageView imageView29;
    public LinearLayout linearLayout2;
    public RelativeLayout relativeLayout19;
    public SeekBar seekBar2;
    public TextView textView2;
    public RecyclerView recyclerView2;
    public NvsAudioTrack audioTrack2;
    public NvsMultiThumbnailSequenceView stickerThumbnailView;
    public NvsTimelineCompoundCaption currentCompoundCaption;
    public NvsVideoFx videoFx2;
    public ArrayList<ClipInfo> clipInfoList2;
    public AudioClipInfo2 selectedAudioClip;
    public RecordFxAdapter recordFxAdapter2;
    /**
     * Sticker panel timeline editor. Each sticker's span lives here, and its sequence width drives
     * the sticker strip scroll mapping.
     */
    public NvsTimelineEditor stickerTimelineEditor;
    public VerticalSeekBar verticalSeekBar2;
    public NvAssetManager assetManager1;
    public ImageView imageView30;
    public Button button3;
    public ImageView imageView31;
    public LinearLayout linearLayout3;
    public RelativeLayout relativeLayout20;
    public SeekBar seekBar3;
    public TextView textView3;
    public RecyclerView recyclerView3;
    public NvsAudioTrack audioTrack3;
    public NvsVideoFx videoFx3;
    public ArrayList<ClipInfo> clipInfoList3;
    /**
     * Compound caption panel timeline editor; it holds one span per compound caption and sets the
     * pixel scale for compound caption scrolling.
     */
    public NvsTimelineEditor compoundCaptionTimelineEditor;
    public NvAssetManager assetManager2;
    public ImageView imageView32;
    public Button button4;
    public ImageView imageView33;
    public LinearLayout linearLayout4;
    public RelativeLayout relativeLayout21;
    public SeekBar seekBar4;
    public TextView textView4;
    public RecyclerView recyclerView4;
    public NvsAudioTrack audioTrack4;
    /**
     * Thumbnail strip inside compoundCaptionTimelineEditor, fetched in compoundCaptionInit once
     * the editor has been found.
     */
    public NvsMultiThumbnailSequenceView compoundCaptionSequenceView;
    public NvsVideoFx videoFx4;
    /**
     * Compound caption records kept in step with the timeline. Entries are found by zValue through
     * findCaptionIndexByZ; compoundCaptionInit fills the list with clones and request code 107
     * replaces it with CaptionManager's list.
     */
    public ArrayList<CaptionAsset> captionAssets;
    public NvAssetManager assetManager3;
    public ImageView imageView34;
    public Button button5;
    public ImageView imageView35;
    public LinearLayout linearLayout5;
    public RelativeLayout relativeLayout22;
    public SeekBar seekBar5;
    public TextView textView5;
    public RecyclerView recyclerView5;
    public NvsVideoFx videoFx5;
    public NvAssetManager assetManager4;
    public ImageView imageView36;
    public long timeValue3;
    public Button button6;
    public ImageView imageView37;
    public LinearLayout linearLayout6;
    public RelativeLayout relativeLayout23;
    public SeekBar seekBar6;
    public TextView textView6;
    public RecyclerView recyclerView6;
    public NvAssetManager assetManager5;
    public boolean flag1;
    public ImageView imageView38;
    public long timeValue4;
    public Button button7;
    public ImageView imageView39;
    public LinearLayout linearLayout7;
    public RelativeLayout relativeLayout24;
    public TextView textView7;
    public RecyclerView recyclerView7;
    /**
     * Caption records, found by zOrder through findEffectIndex. captionInit fills it with clones
     * of AppDataStore's list, and request code 104 replaces it with CaptionManager's list.
     */
    public ArrayList<EditAudioItem> captionList;
    public boolean flag2;
    public Button button8;
    public ImageView imageView40;
    public RelativeLayout relativeLayout25;
    public TextView textView8;
    public ArrayList<String> stringList;
    public Button button9;
    public ImageView imageView41;
    public RelativeLayout relativeLayout26;
    public TextView textView9;
    /**
     * Custom sticker templates from the sticker asset manager. addCustomSticker reads an entry's
     * templateUuid and uuid by index, and onResume replaces the list with a fresh one.
     */
    public ArrayList<NvAssetManager.NvCustomStickerInfo> customStickerList;
    public Button button10;
    public ImageView imageView42;
    public RelativeLayout relativeLayout27;
    public TextView textView10;
    public ArrayList<NvAsset> assets;
    public Button button11;
    public ImageView imageView43;
    public RelativeLayout relativeLayout28;
    public TextView textView11;
    /**
     * Sticker records for the timeline's stickers, matched to timeline objects by zValue. They
     * start as clones of AppDataStore.stickerList, and recordAddedSticker appends to them.
     */
    public ArrayList<StickerAsset> stickerAssets;
    public Button button12;
    public ImageView imageView44;
    public RelativeLayout relativeLayout29;
    public TextView textView12;
    public Button button13;
    public ImageView imageView45;
    public RelativeLayout relativeLayout30;
    public ArrayList<SelectedItemInfo> selectedItemInfos;
    public Button button14;
    public ImageView imageView46;
    public RelativeLayout relativeLayout31;
    public ArrayList<FilterItem> filterItems1;
    public boolean flag3;
    public ImageView imageView47;
    public RelativeLayout relativeLayout32;
    public ArrayList<FilterItem> filterItems2;
    public ImageView imageView48;
    public RelativeLayout relativeLayout33;
    public ImageView imageView49;
    public RelativeLayout relativeLayout34;
    /**
     * Play button of the sticker panel. initViews and stickerInit read its layout params as
     * LinearLayout params, so its parent must be a LinearLayout, and its width plus margins sets
     * the left padding of the main and sticker strips.
     */
    public ImageView stickerPlayButton;
    public RelativeLayout relativeLayout35;
    public ImageView imageView50;
    public RelativeLayout relativeLayout36;
    public ImageView imageView51;
    public RelativeLayout relativeLayout37;
    public ImageView imageView52;
    public RelativeLayout relativeLayout38;
    public ImageView imageView53;
    public RelativeLayout relativeLayout39;
    public int intValue1;
    public ImageView imageView54;
    public RelativeLayout relativeLayout40;
    public ImageView imageView55;
    public RelativeLayout relativeLayout41;
    public ImageView imageView56;
    /**
     * Sticker bottom panel. While it is visible, resetStickerPlayback seeks to editInPoint, and
     * updateStickerRect hides the frame when no sticker was just added.
     */
    public RelativeLayout stickerBottomLayout;
    public ImageView imageView57;
    public RelativeLayout relativeLayout42;
    public int intValue2 = 1;
    public int intValue3 = 2;
    public int intValue4 = 0;
    public int intValue5 = 5;
    public float floatValue = 0.0F;
    public int intValue6 = 50;
    public int intValue7 = 50;
    /**
     * Each handler is created with this activity as soon as the activity object exists, so message
     * 1035 can be posted to it at any time afterwards.
     */
    public StickerPlaybackEndHandler stickerPlaybackEndHandler = new StickerPlaybackEndHandler(this);
    public FullScrollHandler fullScrollHandler = new FullScrollHandler(this);
    public boolean flag4 = false;
    public int intValue8 = 1;
    public int intValue9 = 1;
    public int intValue10 = 0;
    public int intValue11 = 0;
    public int intValue12 = 1;
    public int intValue13 = 1;
    public String adImageViewName = "img_adron_view";
    /**
     * Music clip records from which the music track is rebuilt. rebuildAudioTrack keeps only the
     * records whose main clip the track accepted, and findAudioClipInfo searches this list by
     * start time.
     */
    public List<AudioClipInfo> audioClips = new ArrayList<>();
    /**
     * One entry per compound caption span. loadCompoundCaptionSpans appends to it, and case 107
     * clears it before rebuilding.
     */
    public List<CompoundCaptionEntry> compoundCaptionSpans = new ArrayList<>();
    public boolean flag5 = false;
    /**
     * Compound caption style items shown by fontAdapter; loadCompoundCaptionAssets rebuilds this
     * list in place, so the adapter keeps seeing the same list object.
     */
    public ArrayList<CaptionItem> captionItems = new ArrayList<>();
    public int intValue14 = 16;
    /**
     * Created together with the activity, like the other handlers; compound caption playback ends
     * are routed here under message 1035.
     */
    public CompoundCaptionPlaybackEndHandler compoundCaptionPlaybackEndHandler = new CompoundCaptionPlaybackEndHandler(this);
    public int intValue15 = 0;
    /**
     * Sticker most recently created by addCustomSticker. recordAddedSticker records it and
     * removeCurrentSticker undoes it; it is null when the timeline refused the sticker.
     */
    public NvsTimelineAnimatedSticker newSticker = null;
    /**
     * Position that the sticker and compound caption panels return to while they are open; 0 is
     * used when they are closed.
     */
    public long editInPoint = 0L;
    public long timeValue5 = 0L;
    public int intValue16 = 0;
    public int intValue17 = 0;
    public int intValue18 = -1;
    public boolean flag6 = false;
    public String stringValue2 = "";
    public int intValue19 = 4;
    public int intValue20 = 2;
    public long timeValue6 = 1000000L;
    public boolean flag7 = false;
    /**
     * Dub clip records keyed by their in point. initDubViews starts a new map, and
     * removeMusicClipInfo removes an entry by key.
     */
    public Map<Long, AudioClipInfo2> audioClipMap = new HashMap<>();
    /**
     * Voice effect entries for the dub panel: a "None" item followed by the parsed record.json
     * effects, with names taken from the effect_list array by position.
     */
    public List<RecordFxListItem> recordFxItems = new ArrayList<>();
    public boolean flag8 = false;
    public boolean flag9 = true;
    /**
     * Handler that resets the main playback views on message 1035 through handlePlaybackEnd.
     */
    public PlaybackEndHandler playbackEndHandler = new PlaybackEndHandler(this);
    /**
     * Caption span entries built by loadSubtitleSpans; selectCaptionSpan scans this list.
     */
    public List<CaptionEntry> captionSpans = new ArrayList<>();
    /**
     * Sticker span entries. stickerInit fills the list from the timeline and recordAddedSticker
     * adds newly created stickers.
     */
    public List<StickerEntry> stickerSpans = new ArrayList<>();
    public StringBuilder stringBuilder = new StringBuilder();
    public ArrayList<FilterItem> filterItems3 = new ArrayList<>();
    public int[] stepValues = {1, 3, 5, 7};
    /**
     * Single transition record reused by code that edits a cut; projectInfo is the one the
     * transition panel reads.
     */
    public SelectedItemInfo selectedItemInfo = new SelectedItemInfo();
    public int intValue21 = 5;
    public List<String> nameList = new ArrayList<>();
    public String themeId = "";
    public int intValue22 = 0;
    public long timeValue7 = 0L;

    /**
     * Puts the sticker panel back at its start after playback: the time label goes to 0, the play
     * icon returns, the strip scrolls left, the preview seeks to editInPoint (or 0 when the
     * sticker panel is closed), and updateStickerRect recomputes the frame.
     */
    public static void resetStickerPlayback(VideoEditActivity activity) {
        activity.updateTimelineTimeLabel(0L);
        activity.stickerPlayButton.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_play);
        activity.stickerThumbnailView.fullScroll(View.FOCUS_LEFT);
        long position = activity.stickerBottomLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L;
        PlaybackController preview = activity.playerFragment;
        // Seeks through the fragment's own streaming context and timeline, which initData set to
        // this activity's timeline.
        preview.streamingContext.seekTimeline(preview.timeline, position, 1, 4);
        activity.refreshPlaybackUi();
    }

    /**
     * Jumps the compound caption strip to the engine's current position using position / duration
     * * sequence width. For example, 3 s on a 12 s timeline with a 2400 px sequence scrolls to 600
     * px. Nothing happens before the strip view exists.
     */
    public static void syncCompoundCaptionScroll(VideoEditActivity activity) {
        if (activity.compoundCaptionSequenceView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // The ratio is computed in float before the multiply. A zero duration makes it
            // infinite or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
            activity.compoundCaptionSequenceView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.compoundCaptionTimelineEditor.getSequenceWidth()), 0);
        }
    }

    /**
     * Same time-to-pixel mapping as syncCompoundCaptionScroll, but for a position the caller gives
     * and with a smooth scroll. For example, 6 s of 12 s on a 2400 px sequence glides to 1200 px.
     */
    public static void smoothScrollCompoundCaption(VideoEditActivity activity, long position) {
        if (activity.compoundCaptionSequenceView != null) {
            int round = Math.round((float) position / activity.timeline.getDuration()
                    * activity.compoundCaptionTimelineEditor.getSequenceWidth());
            activity.compoundCaptionSequenceView.smoothScrollTo(round, 0);
        }
    }

    /**
     * Jumps the sticker strip to the engine's current position, scaled by the sticker editor's
     * sequence width.
     */
    public static void syncStickerScroll(VideoEditActivity activity) {
        if (activity.stickerThumbnailView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            activity.stickerThumbnailView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.stickerTimelineEditor.getSequenceWidth()), 0);
        }
    }

    /**
     * Jumps the main strip to the engine position; refreshEditor calls this after a panel has
     * changed the timeline.
     */
    public static void syncMainScroll(VideoEditActivity activity) {
        if (activity.mainThumbnailView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // Same time-to-pixel mapping as above, for the main thumbnail strip. The main editor
            // must exist whenever mainThumbnailView is set.
            activity.mainThumbnailView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.mainSeek.getSequenceWidth()), 0);
        }
    }

    /**
     * Removes the timeline through TimelineUtils and drops the reference, so any later access to
     * timeline in this activity sees null.
     */
    public static void releaseTimeline(VideoEditActivity activity) {
        TimelineUtils.removeTimeline(activity.timeline);
        activity.timeline = null;
    }

    /**
     * Resets the shared edit state: AppDataStore, CaptionManager, and CaptionStore's item list.
     * CaptionStore.instance is created first when it is absent so that the clear cannot fail on
     * null.
     */
    public static void clearEditData(VideoEditActivity activity) {
        AppDataStore.getInstance().reset();
        CaptionManager.getInstance().clearAll();
        // Lazy creation; the static instance is assigned before its items are cleared.
        if (CaptionStore.instance == null) {
            CaptionStore.instance = new CaptionStore();
        }
        CaptionStore.instance.items.clear();
    }

    /**
     * Plays from the current position to the timeline's end unless the engine is in state 3, in
     * which case it stops the engine. The same call both starts and stops playback.
     */
    public static void togglePlayback(VideoEditActivity activity) {
        // state 3 means the engine is playing
        if (activity.playerFragment.getEngineState() != 3) {
            // Playback resumes where the playhead is rather than from 0.
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            activity.playerFragment.playVideo(timelineCurrentPosition, duration);
        } else {
            activity.playerFragment.stopEngine();
        }
    }

    /**
     * Sets the theme title text only when the timeline has a theme title caption; the scan stops
     * at the first caption with category 2 and role 1. It then reapplies themeId and records the
     * title text in AppDataStore.
     */
    public final void applyThemeTitle() {
        NvsTimelineCaption caption = timeline.getFirstCaption();
        boolean hasThemeTitle = false;
        while (caption != null) {
            // category 2 is a theme caption, role 1 its title
            if (caption.getCategory() == 2 && caption.getRoleInTheme() == 1) {
                hasThemeTitle = true;
                break;
            }
            caption = timeline.getNextCaption(caption);
        }
        // With no such caption the timeline, the theme and AppDataStore are all left unchanged.
        if (hasThemeTitle) {
            String string = getResources()
                    .getString(ubit.music.video.slideshow.photovideomaker.videoeditor.R.string.theme_title);
            timeline.setThemeTitleCaptionText(string);
            TimelineUtils.applyTheme(timeline, themeId);
            AppDataStore.getInstance().themeTitle = string;
        }
    }

    /**
     * Builds a fixed static watermark from two bundled asset images and applies it. The item is
     * stored in AppDataStore before the call, and applyWatermark is handed the stored object read
     * back from the store.
     */
    public final void addWatermark() {
        ArrayList<PointF> list = new ArrayList<>();
        Point point = new Point(1017, 1017);
        list.add(new PointF(798.0F, 30.0F));
        list.add(new PointF(798.0F, 30.0F));
        list.add(new PointF(798.0F, 74.0F));
        list.add(new PointF(987.0F, 74.0F));
        list.add(new PointF(987.0F, 30.0F));
        WatermarkItem watermark = new WatermarkItem(list, 24, 24, 100, 36, "assets:/watermark/static_watermark_item.png", point,
                new WatermarkAsset(0, 0, "assets:/watermark/static_watermark.png",
                "assets:/watermark/static_watermark_item.png"));
        // The position is reset to the origin before the item is stored.
        watermark.positionX = 0.0F;
        watermark.positionY = 0.0F;
        // Storing the item first means the store and the timeline refer to the same watermark
        // object.
        AppDataStore.getInstance().watermark = watermark;
        WatermarkHelper.applyWatermark(timeline, AppDataStore.getInstance().watermark);
    }

    /**
     * Passes currentCompoundCaption to the preview and decides whether its frame is shown. The
     * frame is hidden while the compound caption panel is open and nothing has been added;
     * otherwise, in edit mode 4, it is shown only when the playhead lies within the caption's in
     * and out points, both ends included.
     */
    public final void updateCompoundCaptionRect() {
        playerFragment.currentCompoundCaption = currentCompoundCaption;
        playerFragment.updateCompoundCaptionCoordinate(playerFragment.currentCompoundCaption);
        // Example: panel open and addedCompoundCaption null gives a hidden frame whatever the
        // playhead position.
        if (addedCompoundCaption == null && compoundCaptionBottomLayout.getVisibility() == View.VISIBLE) {
            playerFragment.drawRect.setVisibility(View.GONE);
        } else {
            PlaybackController preview = playerFragment;
            // edit mode 4 is compound caption editing
            if (preview.editMode == 4) {
                long timelineCurrentPosition = preview.streamingContext.getTimelineCurrentPosition(preview.timeline);
                NvsTimelineCompoundCaption caption = preview.currentCompoundCaption;
                boolean inCaption = caption != null && timelineCurrentPosition >= caption.getInPoint()
                        && timelineCurrentPosition <= preview.currentCompoundCaption.getOutPoint();
                preview.drawRect.setVisibility(inCaption ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Copies currentSticker into the preview as both current and selected, refreshes the mute
     * badge, then either hides the frame (sticker panel open with no new sticker) or leaves
     * visibility to the preview's updateStickerRectVisibility.
     */
    public final void updateStickerRect() {
        playerFragment.currentSticker = currentSticker;
        // The preview's choice, which a tap on the preview keeps, follows the current sticker.
        playerFragment.selectedSticker = currentSticker;
        playerFragment.updateStickerCoordinate(playerFragment.currentSticker);
        updateStickerMuteState();
        // newSticker, not currentSticker, decides the hidden case, so a selected existing sticker
        // still has its frame hidden while the panel is open and nothing new has been added.
        if (newSticker == null && stickerBottomLayout.getVisibility() == View.VISIBLE) {
            playerFragment.drawRect.setVisibility(View.GONE);
        } else {
            playerFragment.updateStickerRectVisibility();
        }
    }

    /**
     * Shows the mute control only for stickers that have audio. The mute index is 0 when the left
     * gain is above zero and 1 otherwise; with no current sticker nothing changes.
     */
    public final void updateStickerMuteState() {
        NvsTimelineAnimatedSticker sticker = this.currentSticker;
        if (sticker != null) {
            boolean hasAudio = sticker.hasAudio();
            playerFragment.drawRect.setMuteVisible(hasAudio);
            if (hasAudio) {
                // The gain is truncated to an int first, so a gain of 0.5 becomes 0 and gets index
                // 1, while a gain of 1.2 becomes 1 and gets index 0.
                float leftVolume = (int) currentSticker.getVolumeGain().leftVolume;
                int muteIndex = leftVolume > 0.0F ? 0 : 1;
                playerFragment.stickerMuteIndex = muteIndex;
                playerFragment.drawRect.setStickerMuteIndex(muteIndex);
            }
        }
    }
    /**
     * Audio track 0, which holds the music clips. initTrackData and every onResume reassign it
     * from the timeline.
     */
    public NvsAudioTrack clipAudioTrack;
    public TextView playTimeText;
    public ImageView addCaptionImage;
    /**
     * Asset type used for the compound caption searches and for getUsableAssets in
     * loadCompoundCaptionAssets.
     */
    public int assetSearchCount = 16;
    public RelativeLayout playButtonLayout;
    public ImageView doneImage;
    public ImageView closeImage;

    public RelativeLayout zoomInLayout;
    public Button modifyButton;
    public Button playButton;

    public RelativeLayout captionAssetLayout;
    public RelativeLayout compoundCaptionEditLayout;
    public ImageView assetDownloadImage;

    public ImageView assetFinishImage;
    public ImageView sideImage;
    public ImageView dubCloseImage;
    /**
     * Music panel strip layout. rebuildAudioTrack and initMusicViews add one segment per music
     * record to it.
     */
    public MusicSqLayout musicLayout;
    public RelativeLayout zoomOutLayout;
    public RecyclerView recyclerView;

    public Button extraButton;
    public Button optionButton;
    public Button actionButton;


    /**
     * Clears the music track and re-adds every record in audioClips: the main clip, then for
     * looping records repeatCount full copies and a shorter tail of remainLength. Loop pieces
     * carry an "extra" attachment holding the owner's start, and the final piece also carries
     * "extra_last", which lets findNextAudioInPoint and setAudioFade tell pieces from main clips.
     * Records whose main clip the track refused are dropped, and the strip segments are redrawn
     * from what remains.
     */
    public final void rebuildAudioTrack() {
        clipAudioTrack.removeAllClips();
        List<AudioClipInfo> filtered = new ArrayList<>();
        for (AudioClipInfo clip : audioClips) {
            if (clip == null) {
                continue;
            }
            // The main clip goes at startTime with the trim range that addMusicClip may have
            // shortened.
            NvsAudioClip audioClip = clipAudioTrack.addClip(clip.path, clip.startTime, clip.trimStart, clip.trimEnd);
            // repeatCount is 0 for non-looping records, so only looping ones get copies.
            if (clip.repeatCount > 0) {
                // whole loops of the clip after the first one
                for (int i = 0; i < clip.repeatCount; i++) {
                    // Loop i starts at originalOutPoint plus i times (originalOutPoint - originalInPoint).
                    // For example, 10000 and 2000 give starts of 10000, 18000, 26000.
                    long repeatStart = clip.originalOutPoint + (i * (clip.originalOutPoint - clip.originalInPoint));
                    NvsAudioClip repeatClip = clipAudioTrack.addClip(clip.path, repeatStart, clip.originalTrimIn, clip.originalTrimOut);
                    // A copy the track refused is skipped without affecting the others or the
                    // record.
                    if (repeatClip != null) {
                        repeatClip.setAttachment("extra", clip.startTime);
                        // The last full copy takes the fade-out only when no partial tail follows
                        // it.
                        if (i == clip.repeatCount - 1 && clip.remainLength <= 0) {
                            repeatClip.setAttachment("extra_last", clip.startTime);
                            repeatClip.setFadeOutDuration(clip.fadeDuration);
                        }
                    }
                }
            }
            // Example: in 2000, out 10000, repeatCount 2 and remainLength 3000 give a tail at
            // 10000 + 2 × 8000 = 26000 that plays 3000 of the source from originalTrimIn.
            if (clip.remainLength > 0) {
                // trailing partial loop
                long extraStart = clip.originalOutPoint + (clip.repeatCount * (clip.originalOutPoint - clip.originalInPoint));
                // Plays only remainLength from originalTrimIn, not the whole loop range.
                NvsAudioClip extraClip = clipAudioTrack.addClip(clip.path, extraStart, clip.originalTrimIn, clip.originalTrimIn + clip.remainLength);
                if (extraClip != null) {
                    extraClip.setAttachment("extra", clip.startTime);
                    extraClip.setAttachment("extra_last", clip.startTime);
                    extraClip.setFadeOutDuration(clip.fadeDuration);
                }
            }
            // A record is kept only when its main clip was added, whatever happened to its loop
            // pieces.
            if (audioClip != null) {
                audioClip.setFadeInDuration(clip.fadeDuration);
                // With no copies and no tail, the main clip also ends the run and so takes the
                // fade-out as well as the fade-in.
                if (clip.repeatCount <= 0 && clip.remainLength <= 0) {
                    audioClip.setFadeOutDuration(clip.fadeDuration);
                }
                filtered.add(clip);
            }
        }
        // The list is refilled in place, so other holders of the audioClips reference see the
        // filtered contents.
        audioClips.clear();
        audioClips.addAll(filtered);
        // Segments are rebuilt from main records only; loop pieces get no segment of their own,
        // and a record's segment runs from its startTime to its endTime.
        musicLayout.clearSegments();
        for (AudioClipInfo clip : audioClips) {
            if (clip == null) {
                continue;
            }
            musicLayout.addSegment(clip.startTime, clip.endTime);
        }
        // After the rebuild, the volume controls and segment highlight follow whichever clip lies
        // under the playhead.
        long currentPos = streamingContext.getTimelineCurrentPosition(timeline);
        updateClipVolumeUi(currentPos);
        musicLayout.updateSegmentVisibility(currentPos);
    }

    /**
     * Sets up the compound caption panel. It finds the views, clones AppDataStore's compound
     * caption records, searches local and bundled compound caption packages, lays the video clips
     * into the panel's strip, and adds a span per existing compound caption. It then fills the
     * style list, registers bundled and downloaded fonts with the streaming context and binds the
     * listeners. timeline and streamingContext must already be set.
     */
    public final void compoundCaptionInit() {
        playTimeText = findViewById(R.id.play_cur_time_compound);
        zoomInLayout = findViewById(R.id.zoom_in_btn_compound);
        zoomOutLayout = findViewById(R.id.zoom_out_btn_compound);
        modifyButton = findViewById(R.id.modifyButton_compound);
        compoundCaptionTimelineEditor = findViewById(R.id.caption_timeline_editor_compound);
        playButton = findViewById(R.id.play_btn_compound);
        addCaptionImage = findViewById(R.id.add_caption_btn_compound);
        doneImage = findViewById(R.id.com_done);
        closeImage = findViewById(R.id.com_close);
        playButtonLayout = findViewById(R.id.play_btn_layout_compound);
        // Must come after compoundCaptionTimelineEditor is found, since the thumbnail view belongs to it.
        compoundCaptionSequenceView = compoundCaptionTimelineEditor.getMultiThumbnailSequenceView();
        // Layout in which the compound caption assets are picked; a touch on it is consumed by
        // ConsumeTouchListener so it does not reach the views below.
        captionAssetLayout = findViewById(R.id.compCaptionAsset_layout_compound);
        compoundCaptionEditLayout = findViewById(R.id.bottom_layout_compound1);
        assetDownloadImage = findViewById(R.id.comCaptionAssetDownload_compound);
        recyclerView = findViewById(R.id.comCaptionRecycler_compound);
        assetFinishImage = findViewById(R.id.comCaptionAssetFinish_compound);
        // Each stored record is cloned into captionAssets, so this panel works on its own list
        // object.
        AppDataStore store = AppDataStore.getInstance();
        ArrayList<CaptionAsset> copied = new ArrayList<>();
        for (CaptionAsset asset : store.captionAssets) {
            copied.add(asset.clone());
        }
        captionAssets = copied;
        assetManager = NvAssetManager.sharedInstance();
        // Local packages are searched first, then the bundled ones under the "compoundcaption"
        // folder, before loadCompoundCaptionAssets lists them.
        assetManager.searchLocalAssets(assetSearchCount);
        assetManager.searchReservedAssets(assetSearchCount, "compoundcaption");
        updateTimelineTimeLabel(0L);
        // The strip is built only when video track 0 exists; the spans, style list and listeners
        // are set up either way.
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack != null) {
            int clipCount = videoTrack.getClipCount();
            ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
            for (int i = 0; i < clipCount; i++) {
                NvsClip clip = videoTrack.getClipByIndex(i);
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
            // Left padding is half the screen minus the play button block's width and margins;
            // right padding is half the screen. For example, a 1080 px screen and a 120 px block
            // give 420 px on the left and 540 px on the right.
            int screenWidth = DensityUtils.getScreenWidth(this) / 2;
            RelativeLayout.LayoutParams rParentParam = (RelativeLayout.LayoutParams) playButtonLayout.getLayoutParams();
            compoundCaptionTimelineEditor.setSequencLeftPadding(screenWidth - (rParentParam.width + rParentParam.leftMargin + rParentParam.rightMargin));
            compoundCaptionTimelineEditor.setSequencRightPadding(screenWidth);
            compoundCaptionTimelineEditor.setTimeSpanLeftPadding(screenWidth - (rParentParam.width + rParentParam.leftMargin + rParentParam.rightMargin));
            compoundCaptionTimelineEditor.initTimelineEditor(thumbnailSequenceDescArray, timelineDuration);
        }
        // Spans for the timeline's existing compound captions are added to the editor that was
        // just initialised.
        loadCompoundCaptionSpans();
        initStreamingCallbacks();
        loadCompoundCaptionAssets();
        refreshPlayState();

        // Horizontal style list with an 8 dp gap between items.
        LinearLayoutManager viewFilterManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(viewFilterManager);
        fontAdapter = new FontAdapter(this);
        fontAdapter.items = captionItems;
        recyclerView.setAdapter(fontAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, DensityUtils.dpToPx(this, 8.0F)));

        // Selecting a style goes to CaptionItemClickListener with this activity.
        fontAdapter.selectionListener = new CaptionItemClickListener(this);

        // Bundled fonts listed in font/info.json are registered first. The downloaded font list in
        // the app's files directory is read only when that bundled list parses to a non-null
        // result.
        String assetIcon = DensityUtils.readAssetText(this, "font/info.json");
        if (!TextUtils.isEmpty(assetIcon)) {
            ArrayList<FontInfo> icons = (ArrayList<FontInfo>) DensityUtils.parseJson(assetIcon, new FontInfoTypeToken(this).type);
            if (icons != null) {
                int len = icons.size();
                for (int i = 0; i < len; i++) {
                    FontInfo fontInfo = icons.get(i);
                    if (fontInfo != null) {
                        // Each bundled font is registered by its path under the assets font
                        // folder; null entries are skipped.
                        streamingContext.registerFontByFilePath(("assets:/font/" + fontInfo.fileName));
                    }
                }

                String info;
                // The downloaded font list sits at a fixed path in the app's private files
                // directory.
                String path = getFilesDir().toString() + "/NvStreamingSdk/Asset/Font/info.json";
                if (TextUtils.isEmpty(path)) {
                    info = null;
                } else {
                    FileInputStream fin = null;
                    BufferedReader buffreader = null;
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    try {
                        // The file is read line by line with newlines dropped. A read failure
                        // keeps whatever was read before it, and a missing file leaves the text
                        // empty, so no downloaded font is registered.
                        fin = new FileInputStream(path);
                        buffreader = new BufferedReader(new InputStreamReader(fin, "UTF-8"));
                        while ((line = buffreader.readLine()) != null) {
                            sb.append(line);
                        }
                    } catch (Exception e) {
                        // keep whatever was read before the failure
                    } finally {
                        try {
                            if (buffreader != null)
                                buffreader.close();
                        } catch (Exception e) {
                        }
                    }
                    info = sb.toString();
                }
                // Downloaded fonts are registered by file name in the same folder as the list.
                if (!TextUtils.isEmpty(info)) {
                    ArrayList<FontInfo> infos = (ArrayList<FontInfo>) DensityUtils.parseJson(info, new FontListTypeToken(this).type);
                    if (infos != null) {
                        int count = infos.size();
                        for (int i = 0; i < count; i++) {
                            FontInfo fontInfo = infos.get(i);
                            if (fontInfo != null) {
                                streamingContext.registerFontByFilePath((getFilesDir().toString() + "/NvStreamingSdk/Asset/Font/" + fontInfo.fileName));
                            }
                        }
                    }
                }
            }
        }
        // Each control gets its own listener object holding this activity; the listener classes
        // decide what a press does.
        doneImage.setOnClickListener(new SecondaryActionClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
        zoomInLayout.setOnClickListener(new ZoomInClickListener(this));
        zoomOutLayout.setOnClickListener(new ZoomOutClickListener(this));
        modifyButton.setOnClickListener(new SelectTimelineClipListener(this));
        addCaptionImage.setOnClickListener(new AddCaptionClipListener(this));
        playButton.setOnClickListener(new UndoListener(this));
        assetDownloadImage.setOnClickListener(new OpenCaptionStoreListener(this));
        assetFinishImage.setOnClickListener(new ResetEditClickListener(this));
        compoundCaptionTimelineEditor.setOnScrollListener(new TimelineScrollListener(this));
        compoundCaptionSequenceView.setOnTouchListener(new UserTouchListener(this));
        captionAssetLayout.setOnTouchListener(new ConsumeTouchListener(this));
    }


    /**
     * Thumbnail view inside the music strip layout, padded in initMusicViews.
     */
    public TimelineView effectItem;
    public RelativeLayout playBtnLayoutMusic;
    public RelativeLayout zoomInMusicLayout;
    public RelativeLayout zoomOutMusicLayout;
    public Button musicPlayButton;
    public Button keyFrameButton;
    public TextView clipTimeLabel;
    public Button addButton2;
    public ImageView musCloseImage;
    public ImageView musDoneImage;
    public ImageButton singleMusicButton;
    public ImageButton multiMusicButton;
    public RelativeLayout multiMusicLayout;
    public ImageView trimIcon;
    public Button fadeToggleButton;
    public RelativeLayout navLayoutMusic;
    /**
     * Shows the selected music clip's left gain on a scale where a gain of 3 fills the slider;
     * updateClipVolumeUi sets it.
     */
    public VerticalSeekBar clipVolumeSlider;
    /**
     * Fade toggle icons; initMusicViews gives them bounds so setCompoundDrawables can draw them.
     */
    public Drawable fadeInIcon;
    public Drawable fadeOffIcon;
    /**
     * Recorder used by the dub panel; initDubViews fetches it twice and sets its recordCallback.
     */
    public AudioRecorder recordItem;
    public TransitionAdapter transitionAdapter;
    public RelativeLayout bottomLayoutDub;
    public RelativeLayout playBtnLayoutDub;
    public RelativeLayout zoomInDubLayout;
    public RelativeLayout zoomOutDubLayout;
    public Button addButton;
    public Button deleteButton;
    public TextView sliderTimeLabel;
    public Button replaceButton;
    public Button speedButton;
    public Button splitButton;
    /**
     * Thumbnail view inside the dub strip layout.
     */
    public TimelineView dubSqView;
    /**
     * Cut strip adapter. Its selectedPosition is the cut that the transition panel and
     * onBackPressed apply a transition to.
     */
    public ThumbAdapter thumbAdapter;
    public ImageView dubDoneImage;
    public RelativeLayout recordFxLayoutDub;
    public RecyclerView recordFxRecycler;
    public ImageView dubUCloseImage;
    public ImageView dubUDoneImage;
    /**
     * Voice effect adapter. The null check in initDubViews builds it only once.
     */
    public RecordFxAdapter styleItem;
    public VerticalSeekBar volumeSlider;
    /**
     * Dub panel strip layout; removeMusicClip removes recorded segment views from its
     * sequenceLayout.
     */
    public SqLayout dubSqLayout;
    public Button toolButton;
    /**
     * Plain position field; no code in this class reads it.
     */
    public long currentPosition;

    /**
     * Prepares the music panel. It finds the views and loads the fade icons, builds the music
     * strip from the video clips when a timeline exists, then replays the stored music records
     * from AppDataStore into strip segments and audioClips before binding the listeners. The strip
     * is a leading spacer, a content area as wide as the sequence plus one handle on each side,
     * and a trailing spacer.
     */
    public final void initMusicViews() {
        Button button;
        // A new list is started on each setup; records are re-added from AppDataStore below.
        audioClips = new ArrayList<>();
        musCloseImage = findViewById(R.id.mus_close);
        musDoneImage = findViewById(R.id.mus_done);
        singleMusicButton = findViewById(R.id.music_single_btn_muc);
        multiMusicButton = findViewById(R.id.music_multi_btn_muc);
        multiMusicLayout = findViewById(R.id.multi_music_layout_muc);
        navLayoutMusic = findViewById(R.id.nav_layout_muc);
        trimIcon = findViewById(R.id.ok_btn_muc);
        musicLayout = findViewById(R.id.sq_view_muc);
        playBtnLayoutMusic = findViewById(R.id.play_btn_layout_muc);
        zoomInMusicLayout = findViewById(R.id.zoom_in_btn_muc);
        zoomOutMusicLayout = findViewById(R.id.zoom_out_btn_muc);
        clipTimeLabel = findViewById(R.id.play_cur_time_muc);
        musicPlayButton = findViewById(R.id.play_btn_muc);
        addButton2 = findViewById(R.id.music_add_btn_muc);
        keyFrameButton = findViewById(R.id.music_del_btn_muc);
        clipVolumeSlider = findViewById(R.id.music_volume_seekBar_muc);
        fadeToggleButton = findViewById(R.id.fade_btn_muc);
        this.fadeInIcon = getResources().getDrawable(ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.fadein_select);
        this.fadeOffIcon = getResources().getDrawable(ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.fadein_unselect);
        // setCompoundDrawables needs bounds, so each icon is sized once to its intrinsic minimum.
        this.fadeInIcon.setBounds(0, 0, this.fadeInIcon.getMinimumWidth(), this.fadeInIcon.getMinimumHeight());
        this.fadeOffIcon.setBounds(0, 0, this.fadeOffIcon.getMinimumWidth(), this.fadeOffIcon.getMinimumHeight());
        // Without a timeline the strip layout is not built, but the stored records are still added
        // as segments below.
        if (timeline != null) {
            effectItem = musicLayout.getSqView();
            ArrayList arrayList = new ArrayList();
            NvsVideoTrack videoTrackByIndex = timeline.getVideoTrackByIndex(0);
            if (videoTrackByIndex != null) {
                for (int i = 0; i < videoTrackByIndex.getClipCount(); i++) {
                    NvsClip clipByIndex = videoTrackByIndex.getClipByIndex(i);
                    if (clipByIndex != null) {
                        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc thumbnailSequenceDesc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                        thumbnailSequenceDesc.mediaFilePath = clipByIndex.getFilePath();
                        thumbnailSequenceDesc.trimIn = clipByIndex.getTrimIn();
                        thumbnailSequenceDesc.trimOut = clipByIndex.getTrimOut();
                        thumbnailSequenceDesc.inPoint = clipByIndex.getInPoint();
                        thumbnailSequenceDesc.outPoint = clipByIndex.getOutPoint();
                        thumbnailSequenceDesc.stillImageHint = false;
                        arrayList.add(thumbnailSequenceDesc);
                    }
                }
                double duration = timeline.getDuration();
                int screenWidth = DensityUtils.getScreenWidth(this) / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.playBtnLayoutMusic.getLayoutParams();
                // Same padding rule as the other strips; the + 0 terms change nothing.
                int i2 = (screenWidth - ((layoutParams.width + layoutParams.leftMargin) + layoutParams.rightMargin)) + 0;
                int i3 = screenWidth + 0;
                this.effectItem.setStartPadding(i2);
                this.effectItem.setEndPadding(i3);
                MusicSqLayout timelineContainer = this.musicLayout;
                long j = (long) duration;
                TimelineView timelineView = timelineContainer.timelineView;
                // The total duration is set on both the view and its container, then the current
                // pixels-per-microsecond is set again before the thumbnails are given.
                timelineView.totalDuration = j;
                timelineView.setPixelPerMicrosecond(timelineView.pixelPerMicrosecond);
                timelineView.setThumbnailSequenceDescArray(arrayList);
                timelineContainer.totalDuration = j;
                timelineContainer.scrollLayout = new LinearLayout(timelineContainer.context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
                timelineContainer.addView(timelineContainer.scrollLayout, layoutParams2);
                timelineContainer.contentLayout = new RelativeLayout(timelineContainer.context);
                int width = timelineContainer.timelineView.getSequenceWidth();
                // The content is widened by a handle on each side
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((width + timelineContainer.handleWidth * 2), -1);
                View v1 = new View(timelineContainer.context);
                // Each side spacer is one handle narrower than the padding, and the content gains
                // a handle on both sides. For example, 420 px padding and 30 px handles give a 390
                // px spacer and content 60 px wider than the sequence, so the sequence itself
                // still starts 420 px in.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((timelineContainer.timelineView.getStartPadding() - timelineContainer.handleWidth), -1);
                View v2 = new View(timelineContainer.context);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((timelineContainer.timelineView.getEndPadding() - timelineContainer.handleWidth), -1);
                timelineContainer.scrollLayout.addView(v1, layoutParams4);
                // Order matters: leading spacer, content, then trailing spacer, inside a
                // horizontal LinearLayout.
                timelineContainer.scrollLayout.addView(timelineContainer.contentLayout, layoutParams3);
                timelineContainer.scrollLayout.addView(v2, layoutParams5);
            }
        }
        updateClipTimeLabel(0L);
        // Stored records become segments and audioClips entries, but the music track itself is not
        // rebuilt here.
        List<AudioClipInfo> list = AppDataStore.getInstance().audioClipInfos;
        if (list != null) {
            for (int i4 = 0; i4 < list.size(); i4++) {
                AudioClipInfo audioClipInfo = list.get(i4);
                if (audioClipInfo != null) {
                    this.musicLayout.addSegment(audioClipInfo.startTime, audioClipInfo.endTime);
                    this.audioClips.add(audioClipInfo);
                    // Only a record starting exactly at 0 syncs the volume controls and segment
                    // highlight to position 0.
                    if (audioClipInfo.startTime == 0) {
                        updateClipVolumeUi(0L);
                        this.musicLayout.updateSegmentVisibility(0L);
                    }
                }
            }
        }
        this.musCloseImage.setOnClickListener(new HideEditPanelListener(this));
        this.musDoneImage.setOnClickListener(new HideSubPanelListener(this));
        this.singleMusicButton.setOnClickListener(new MusicSelectClickListener(this));
        this.multiMusicButton.setOnClickListener(new ShowVolumePanelClickListener(this));
        this.trimIcon.setOnClickListener(new PanelShowClickListener(this));
        this.musicPlayButton.setOnClickListener(new ActionClickListener(this));
        this.zoomInMusicLayout.setOnClickListener(new ResetClickListener(this));
        this.zoomOutMusicLayout.setOnClickListener(new ResetPreviewClickListener(this));
        this.addButton2.setOnClickListener(new SelectMusicClickListener(this));
        button = this.keyFrameButton;
        button.setOnClickListener(new RemoveMusicClickListener(this));
        // Tag 0 means fade off. updateClipVolumeUi later sets the tag from the selected clip's
        // fade-in, 1 when it is above zero.
        this.fadeToggleButton.setTag(0);
        this.fadeToggleButton.setOnClickListener(new ToggleButtonClickListener(this));
        // Slider moves go to VerticalVolumeListener, and strip scrolls and seeks to the two music
        // listeners.
        this.clipVolumeSlider.setOnSlideChangeListener(new VerticalVolumeListener(this));
        this.musicLayout.setHorizontalScrollListener(new MusicSelectListener(this));
        this.musicLayout.setOnSeekValueListener(new MusicActionListener(this));
    }

    /**
     * Prepares the dub panel. It finds the views and styles the volume slider, builds the dub
     * strip from the video clips when a timeline exists, loads the voice effect list once, and
     * binds the listeners and the recorder callback.
     */
    public final void initDubViews() {
        // Dub clip records start empty on each setup.
        this.audioClipMap = new HashMap();
        this.bottomLayoutDub = findViewById(R.id.bottom_layout_dub1);
        this.dubSqLayout = findViewById(R.id.sq_view_dub);
        this.playBtnLayoutDub = findViewById(R.id.play_btn_layout_dub);
        this.zoomInDubLayout = findViewById(R.id.zoom_in_btn_dub);
        this.zoomOutDubLayout = findViewById(R.id.zoom_out_btn_dub);
        this.addButton = findViewById(R.id.recordFxButton_dub);
        this.deleteButton = findViewById(R.id.play_btn_dub);
        this.sliderTimeLabel = findViewById(R.id.play_cur_time_dub);
        this.replaceButton = findViewById(R.id.record_begin_btn_dub);
        this.speedButton = findViewById(R.id.record_stop_btn_dub);
        this.splitButton = findViewById(R.id.record_del_btn_dub);
        this.recordFxLayoutDub = findViewById(R.id.record_fx_layout_dub);
        this.dubUCloseImage = findViewById(R.id.dub_u_close);
        this.dubUDoneImage = findViewById(R.id.dub_u_done);
        this.recordFxRecycler = findViewById(R.id.record_fx_rv_dub);
        this.dubCloseImage = findViewById(R.id.dub_close);
        this.dubDoneImage = findViewById(R.id.dub_done);
        this.volumeSlider = findViewById(R.id.record_volume_seekBar_dub);
        // Slider runs 0..100 and starts at 33. selectVoiceClip later shows a gain g as g / 3 ×
        // 100, so 33 corresponds to a gain of about 1.
        this.volumeSlider.setMaxProgress(100);
        this.volumeSlider.setProgress(33);
        // Thumb of 13dp by 13dp
        VerticalSeekBar seekBar = this.volumeSlider;
        Context context = seekBar.context;
        int thumbWidth = DensityUtils.dpToPx(context, 13);
        int thumbHeight = DensityUtils.dpToPx(seekBar.context, 13);
        seekBar.thumbWidth = thumbWidth;
        seekBar.thumbHeight = thumbHeight;
        // The thumb rectangle is set to the new size and the view redrawn so the change shows at
        // once.
        seekBar.thumbRect.set(0.0F, 0.0F, thumbWidth, thumbHeight);
        seekBar.invalidate();
        // The inner track is 3 dp wide, grey where unselected and blue where selected.
        this.volumeSlider.setmInnerProgressWidthDp(3);
        VerticalSeekBar seekBar2 = this.volumeSlider;
        seekBar2.setUnSelectColor(Color.parseColor("#979797"));
        seekBar2.setSelectColor(Color.parseColor("#4A90E2"));
        // Fetched before the strip is built and again below; both calls use getInstance.
        this.recordItem = AudioRecorder.getInstance();
        if (this.timeline != null) {
            this.dubSqView = this.dubSqLayout.getSqView();
            ArrayList arrayList = new ArrayList();
            NvsVideoTrack videoTrackByIndex = this.timeline.getVideoTrackByIndex(0);
            if (videoTrackByIndex != null) {
                for (int i = 0; i < videoTrackByIndex.getClipCount(); i++) {
                    NvsClip clipByIndex = videoTrackByIndex.getClipByIndex(i);
                    if (clipByIndex != null) {
                        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc thumbnailSequenceDesc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                        thumbnailSequenceDesc.mediaFilePath = clipByIndex.getFilePath();
                        thumbnailSequenceDesc.trimIn = clipByIndex.getTrimIn();
                        thumbnailSequenceDesc.trimOut = clipByIndex.getTrimOut();
                        thumbnailSequenceDesc.inPoint = clipByIndex.getInPoint();
                        thumbnailSequenceDesc.outPoint = clipByIndex.getOutPoint();
                        thumbnailSequenceDesc.stillImageHint = false;
                        arrayList.add(thumbnailSequenceDesc);
                    }
                }
                double duration = this.timeline.getDuration();
                int screenWidth = DensityUtils.getScreenWidth(this) / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.playBtnLayoutDub.getLayoutParams();
                int i2 = (screenWidth - ((layoutParams.width + layoutParams.leftMargin) + layoutParams.rightMargin)) + 0;
                int i3 = screenWidth + 0;
                // Padding is computed as for the other strips, from the dub play button block.
                this.dubSqView.setStartPadding(i2);
                this.dubSqView.setEndPadding(i3);
                SqLayout dubSqLayout = this.dubSqLayout;
                long j = (long) duration;
                TimelineView timelineView = dubSqLayout.timelineView;
                timelineView.totalDuration = j;
                timelineView.setPixelPerMicrosecond(timelineView.pixelPerMicrosecond);
                timelineView.setThumbnailSequenceDescArray(arrayList);
                // Unlike the music strip, the spacers equal the paddings and the content equals
                // the sequence width, with no handle allowance.
                dubSqLayout.scrollLayout = new LinearLayout(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
                dubSqLayout.addView(dubSqLayout.scrollLayout, layoutParams2);
                dubSqLayout.sequenceLayout = new RelativeLayout(dubSqLayout.context);
                // Content width follows the sequence width that the timeline view computed after
                // its duration and scale were set.
                int width = dubSqLayout.timelineView.getSequenceWidth();
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width, -1);
                View v1 = new View(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(dubSqLayout.timelineView.getStartPadding(), -1);
                View v2 = new View(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dubSqLayout.timelineView.getEndPadding(), -1);
                dubSqLayout.scrollLayout.addView(v1, layoutParams4);
                dubSqLayout.scrollLayout.addView(dubSqLayout.sequenceLayout, layoutParams3);
                dubSqLayout.scrollLayout.addView(v2, layoutParams5);
            }
        }
        this.recordFxItems = new ArrayList();
        // The effect list is built only once and only when a streaming context exists. Its first
        // item is the "None" entry that selectFx picks below.
        if (this.styleItem == null && this.streamingContext != null) {
            RecordFxListItem recordFxListItem = new RecordFxListItem();
            recordFxListItem.fxID = "None";
            // This display name is replaced below by entry 0 of the effect_list resource array.
            recordFxListItem.fxName = "无";
            recordFxListItem.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_none_fx);
            this.recordFxItems.add(recordFxListItem);
            ArrayList arrayList2 = new ArrayList();
            // Voice effects come from the bundled record/record.json asset
            try {
                // The file is read fully, line by line, before it is parsed as JSON.
                InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("record/record.json"), "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                bufferedReader.close();
                inputStreamReader.close();
                // Each record_fx object supplies a display name, a built-in effect name used as
                // fxID, and a rank stored as index; FxOrderComparator then orders the list.
                JSONArray jSONArray = new JSONObject(sb.toString()).getJSONArray("record_fx");
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i4);
                    RecordFxListItem recordFxListItem2 = new RecordFxListItem();
                    recordFxListItem2.fxName = jSONObject.getString("name");
                    recordFxListItem2.fxID = jSONObject.getString("builtin_fx_name");
                    recordFxListItem2.index = jSONObject.getInt("rank");
                    // Icons are assigned by position in the file before sorting, so only the first
                    // eight entries get one and the rest keep no drawable.
                    switch (i4) {
                        case 0:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_1);
                            break;
                        case 1:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_2);
                            break;
                        case 2:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_3);
                            break;
                        case 3:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_4);
                            break;
                        case 4:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_5);
                            break;
                        case 5:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_6);
                            break;
                        case 6:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_7);
                            break;
                        case 7:
                            recordFxListItem2.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_fx_8);
                            break;
                    }
                    arrayList2.add(recordFxListItem2);
                }
                // On a read or parse error, the entries parsed so far are still added below,
                // unsorted.
                Collections.sort(arrayList2, new FxOrderComparator());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // The sorted effects follow the "None" entry, so "None" stays at index 0.
            this.recordFxItems.addAll(arrayList2);
            // Display names are replaced by the localized ones from resources
            String[] stringArray = getResources().getStringArray(ubit.music.video.slideshow.photovideomaker.videoeditor.R.array.effect_list);
            // Names are overwritten by position after sorting. The resource array must not be
            // longer than recordFxItems, or get throws.
            for (int i5 = 0; i5 < stringArray.length; i5++) {
                this.recordFxItems.get(i5).fxName = stringArray[i5];
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
            this.styleItem = new RecordFxAdapter(this, this.recordFxItems);
            this.recordFxRecycler.setLayoutManager(linearLayoutManager);
            this.recordFxRecycler.setAdapter(this.styleItem);
            // "None" starts selected, and later selections go to RecordFxSelectListener.
            this.styleItem.selectFx("None");
            this.styleItem.selectListener = new RecordFxSelectListener(this);
        }
        // Fetched again after the list is built; the callback below is set on this reference.
        this.recordItem = AudioRecorder.getInstance();
        updateSliderTimeLabel(0L);
        if (AppDataStore.getInstance() == null) {
            throw null;
        }
        this.dubCloseImage.setOnClickListener(new ConfirmEditListener(this));
        this.dubDoneImage.setOnClickListener(new CancelEditListener(this));
        this.zoomInDubLayout.setOnClickListener(new ResetTimelineListener(this));
        this.zoomOutDubLayout.setOnClickListener(new StopPlaybackClickListener(this));
        this.deleteButton.setOnClickListener(new PlayPauseClickListener(this));
        this.dubSqLayout.setHorizontalScrollListener(new SqLayoutCallbackImpl(this));
        this.replaceButton.setOnClickListener(new RecordClickListener(this));
        this.speedButton.setOnClickListener(new StopRecordClickListener(this));
        this.splitButton.setOnClickListener(new ToolbarClickListener(this));
        this.addButton.setOnClickListener(new AudioFxClickListener(this));
        this.dubUDoneImage.setOnClickListener(new HideVolumePanelClickListener(this));
        this.dubUCloseImage.setOnClickListener(new ClearFxClickListener(this));
        // Recorder events go to an AudioRecordCallback bound to this activity; each setup
        // overwrites the recorder's callback field.
        this.recordItem.recordCallback = new AudioRecordCallback(this);
        this.volumeSlider.setOnSlideChangeListener(new VolumeSeekListener(this));
    }


    /**
     * Main play button. The player listener switches its icon between play and pause by engine
     * state, and togglePlayback is its click action.
     */
    public ImageView mainPlayButton;
    public ImageView backIcon;
    public ImageView doneIcon;
    public ImageView playIcon;
    public RelativeLayout volumeBottomLayout;
    public RelativeLayout mainBottomLayout;
    public ImageView undoIcon;
    public RelativeLayout backPressLayout;
    /**
     * In point of the music clip under selection. updateClipVolumeUi sets it, setAudioFade reads
     * it, and request codes 109 and 110 set it before placing a new clip.
     */
    public long selectedClipInPoint;
    public EditText textInput;
    public LinearLayout overlayLayout;
    public TextView mainVolumeText;
    public NvsVideoClip videoClip;
    /**
     * Per-clip settings, whose index i must match clip i of videoTrack. applyAdjustment,
     * resetClipEffect, applyClipVolume and the trim panel's back handling write into it.
     */
    public ArrayList<ClipInfo> clipInfoList;
    /**
     * Record of the clip being processed while the trim panel's back handling walks the clips.
     */
    public ClipInfo currentFx;
    public ThemeAdapter themeAdapter;
    /**
     * Caption panel timeline editor; addCaptionSpan adds spans to it and case 104 clears them
     * before a rebuild.
     */
    public NvsTimelineEditor captionTimelineEditor;
    public long clipStartTime;
    public LinearLayout volumeUpLayout;
    public RelativeLayout adjustBottomLayout;
    /**
     * Audio track 1, which holds the dub recordings; the dubbing volume bar, selectVoiceClip and
     * removeMusicClip use it.
     */
    public NvsAudioTrack sourceAudioTrack;
    /**
     * Asset manager for sticker packages. stickerInit, loadStickerAssets and onResume read regular
     * and custom stickers from it.
     */
    public NvAssetManager stickerAssetManager;
    public Button confirmButton;
    public ImageView cutIcon;
    public RelativeLayout themeBottomLayout;
    public ImageView adjustIcon;
    public RelativeLayout transitionBottomLayout;
    /**
     * Transform 2D effect found or appended by applyTransform2D. It must be null before each clip
     * so that a fresh lookup happens.
     */
    public NvsVideoFx transformFx;
    public NvAssetManager themeAssetManager;
    public RelativeLayout dubBottomLayout;
    public long clipEndTime;
    public NvAssetManager filterAssetManager;
    public long trimDuration;
    public RelativeLayout stickerAssetBottomLayout;
    public RelativeLayout musicBottomLayout;
    public RelativeLayout filterBottomLayout;
    public ArrayList<NvAsset> stickerAssetList;
    public RelativeLayout correctBottomLayout;
    public Button resetButton;
    public RelativeLayout sidePanelLayout;
    /**
     * Filter list built from usable filter packages; the filter index restored in onBackPressed
     * and found by findFilterIndex refers to this list.
     */
    public ArrayList<FilterItem> filterItemsList;
    public ImageView redoIcon;
    /**
     * Theme list built by loadThemeAssets, with the empty "no theme" entry at index 0.
     */
    public ArrayList<FilterItem> fileList;
    public ImageView clipThumbnail;
    public ImageView fxIcon;
    public ImageView exportIcon;
    public ImageView saveIcon;
    /**
     * Remembered z value of the chosen compound caption, set in case 107 from CaptionManager.
     */
    public int curCaptionZValue;
    public ImageView cancelIcon;
    public RelativeLayout stickerAssetLayout;
    public ImageView effectIcon;
    /**
     * Asset type values passed to the asset manager searches; the numbers are given as they are.
     */
    public int themeCategory = 1;
    public int filterCategory = 2;
    /**
     * Volume panel value, in the 0..100 slider scale where 50 means gain 1.0. On back,
     * onBackPressed resets it to defaultZoom.
     */
    public int zoomValue = 50;
    public int defaultZoom = 50;
    /**
     * Trim panel scale and rotation values. The saved copies are what back restores onto every
     * clip.
     */
    public int scaleX = 1;
    public int savedScaleX = 1;
    public int extraRotation = 0;
    public int savedRotation = 0;
    public int scaleY = 1;
    public int savedScaleY = 1;
    /**
     * Sticker pages: index 0 is the normal sticker page and index 1 the custom sticker page, in
     * the order stickerInit adds them.
     */
    public ArrayList<StickerAssetFragment> stickerFragments = new ArrayList<>();
    /**
     * Selected position on the active sticker page, or -1 for none.
     */
    public int selectedStickerIndex = -1;
    /**
     * Read by onPlaybackStopped; no decision in this class depends on it.
     */
    public boolean selectCurrentCaption = false;
    /**
     * Uuid of the last sticker added. Case 106 uses it to find that sticker's new position after
     * the list reloads; empty means none.
     */
    public String selectedStickerUuid = "";
    public int stickerCategory = 4;
    /**
     * Set by request code 105 once the microphone permission is held.
     */
    public boolean audioPermissionGranted = false;
    /**
     * Mirrors the engine: false only while it reports state 3, true in every other state.
     */
    public boolean isPaused = true;
    /**
     * Transition list built by loadTransitionAssets. The transition adapter is given this same
     * object, so additions show there too.
     */
    public ArrayList<FilterItem> clipList = new ArrayList<>();
    /**
     * Transition record of the selected cut. transitionInit sets it to the first cut's record, and
     * findSelectedClipIndex and findTransitionPosition match its transitionId against clipList.
     */
    public SelectedItemInfo projectInfo = new SelectedItemInfo();
    /**
     * Package id of the chosen theme. findClipIndexByName looks for it in fileList, and back
     * reapplies it.
     */
    public String selectedClipId = "";
    /**
     * Index of the current choice in whichever list a panel last reloaded (theme or filter).
     */
    public int selectedPanelIndex = 0;
    /**
     * Timeline duration before a theme is applied. A change after applying sends the preview back
     * to 0.
     */
    public long lastTimelineDuration = 0L;

    /**
     * Installs the preview's timeline listener. EOF posts message 1035 to fullScrollHandler; each
     * position update hides the caption frame, updates the time label, clears the selection on the
     * main seek spans and smooth-scrolls the main strip; engine state changes switch the main play
     * icon. onBackPressed and loadData both call this, so each back press reinstalls it.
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
                        // The EOF work is posted to fullScrollHandler as message 1035 instead of
                        // being done inside the callback.
                        VideoEditActivity.this.fullScrollHandler.sendEmptyMessage(1035);
                    }

                    // Called on every playback position change, so the work here is kept to
                    // labels, span flags and scrolling.
                    @Override
                    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long timelinePosition) {
                        // The caption frame is hidden as soon as playback moves.
                        playerFragment.captionRectView.setVisibility(View.GONE);

                        // Only the main time label is updated; seekTimeline does no seeking
                        // despite its name.
                        seekTimeline(VideoEditActivity.this, timelinePosition);

                        UvsMainSeek seekView = VideoEditActivity.this.mainSeek;
                        // Only spans marked selected are changed and relaid, so unselected spans
                        // are left alone.
                        for (int i = 0; i < seekView.timeSpanList.size(); i++) {
                            TimeSpan span = seekView.timeSpanList.get(i);
                            if (span.hasSelected) {
                                span.setHasSelected(false);
                                span.requestLayout();
                            }
                        }
                        VideoEditActivity act = VideoEditActivity.this;
                        if (act.mainThumbnailView != null) {
                            // position => px
                            int scrollPx = Math.round(
                                    (float) timelinePosition
                                            / act.timeline.getDuration()
                                            * act.mainSeek.getSequenceWidth()
                            );
                            act.mainThumbnailView.smoothScrollTo(scrollPx, 0);
                        }
                    }

                    // isPaused, the play icon and the engine state change together, so other code
                    // can read isPaused instead of asking the engine.
                    @Override
                    public void onStreamingEngineStateChanged(int playbackState) {
                        // 3: the engine is playing back
                        if (playbackState == 3) {
                            // isPaused is cleared while the engine is in state 3 and set in every
                            // other state.
                            mainPlayButton.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_pause);
                            isPaused = false;
                        } else {
                            mainPlayButton.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_play);
                            isPaused = true;
                        }
                    }
                };
    }

    /**
     * Refills stickerAssetList with usable sticker packages, giving bundled ones a cover from the
     * app's sticker assets named by uuid. An empty result leaves the cleared list in place.
     * Otherwise the field is replaced by the manager's list, so any fragment that still holds the
     * old list has to be given the new one, as case 106 does.
     */
    public final void loadStickerAssets() {
        stickerAssetList.clear();
        // Type stickerCategory (4) with the flags given as they are; a null result is handled like
        // an empty one.
        ArrayList<NvAsset> arrayList = this.stickerAssetManager.getUsableAssets(this.stickerCategory, 31, 0);
        if (arrayList != null && arrayList.size() > 0) {
            for (NvAsset asset : arrayList) {
                // Only bundled packages get a local cover URL; downloaded packages keep the
                // coverUrl they already have.
                if (asset.isReserved()) {
                    asset.coverUrl = LayoutInflaterUtil.concat(LayoutInflaterUtil.newBuilder("file:///android_asset/sticker/").append(asset.uuid).toString(), ".png");
                }
            }
            // The field now points at a different list object than before the call.
            stickerAssetList = arrayList;
        }
    }

    /**
     * Handles returns from the asset stores, the caption editors, the music picker and the image
     * picker. Non-OK results and null intents are ignored. Each request code from 101 to 111
     * reloads or reapplies one panel's data, and every case that does not return early ends by
     * refreshing the preview's timeline.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        boolean z = true;
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; any other result returns before anything changes.
        if (i2 != -1) {
            return;
        }
        if (intent == null) {
            return;
        }

        // Reused only by the sticker case as the found position, -1 for none.
        int i3 = -1;

        switch (i) {
            // Theme store returned: the theme list is rebuilt and the selection found again by
            // package id, so the highlight survives the reload.
            case 101: // theme
                loadThemeAssets();
                themeAdapter.themes = fileList;
                // A selectedClipId that is no longer in the list falls back to 0, the no-theme
                // entry.
                selectedPanelIndex = findClipIndexByName();
                themeAdapter.selectedIndex = selectedPanelIndex;
                themeAdapter.notifyDataSetChanged();
                break;
            case 102:    // filter
                // Filter store returned: the list is rebuilt from usable filter packages, and the
                // current filter params are looked up in it again.
                this.filterItemsList = DensityUtils.buildFilterList(this, filterAssetManager.getUsableAssets(filterCategory, 31, 0), null, true, true);
                filterView.setFilterArrayList(filterItemsList);
                // The filter view's own selected position is not set here; only selectedPanelIndex
                // changes.
                selectedPanelIndex = DensityUtils.findFilterIndex(filterItemsList, musicInfo);
                if (filterView.filterAdapter != null) {
                    filterView.filterAdapter.notifyDataSetChanged();
                }
                break;
            case 103:   // transition
                loadTransitionAssets();
                // Points the adapter at clipList again after loadTransitionAssets has refilled
                // that same object.
                transitionAdapter.items = clipList;
                transitionAdapter.notifyDataSetChanged();
                break;
            case 104:
                // Caption editor returned: the timeline's captions are rebuilt from
                // CaptionManager's list, the spans redrawn, and the playhead and selection
                // restored from CaptionManager.
                this.captionList = CaptionManager.getInstance().captionList;
                this.currentCaption = null;
                // The timeline is updated before the spans are rebuilt, since loadSubtitleSpans
                // reads the captions from the timeline.
                TimelineUtils.applyCaptions(this.timeline, captionList);
                // Old spans are removed before loadSubtitleSpans rebuilds them from the new list.
                captionTimelineEditor.deleteAllTimeSpan();
                loadSubtitleSpans();
                seekToPosition(CaptionManager.getInstance().seekPosition);
                // A missing extra defaults to true, which selects the caption again.
                z = intent.getBooleanExtra("isSelectCurCaption", true);
                if (!z) {
                    resetCaptionSelection();
                } else {
                    // selectCaptionByZ only looks at captions under the playhead, so the seek
                    // above must come before it.
                    selectCaptionByZ(CaptionManager.getInstance().captionZValue);
                    // The preview receives the caption both as its current one and for the frame
                    // update.
                    playerFragment.updateCaptionRect(playerFragment.curCaption = currentCaption);
                    playerFragment.changeCaptionRectVisible();
                    if (currentCaption != null) {
                        playerFragment.captionRectView.setAlignIndex(currentCaption.getTextAlignment());
                    }
                    selectCaptionSpan();
                }
                break;
            case 105:
                // Request code 105 only records whether the microphone permission is now held; it
                // changes nothing else.
                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    audioPermissionGranted = true;
                    break;
                }
                break;
            case 106: // sticker
                // Sticker store returned: the normal page (fragment 0) and its adapter get the new
                // list, and the last added sticker's uuid is looked up so its selection survives.
                loadStickerAssets();
                stickerFragments.get(0).assets = stickerAssetList;
                StickerAssetAdapter fragmentAdapter = stickerFragments.get(0).adapter;
                if (fragmentAdapter != null) {
                    fragmentAdapter.assets = stickerAssetList;
                }
                i3 = -1;
                // With no remembered uuid, or none matching, the selection becomes -1.
                if (!selectedStickerUuid.isEmpty()) {
                    for (int i4 = 0; i4 < stickerAssetList.size(); i4++) {
                        if (stickerAssetList.get(i4).uuid.equals(selectedStickerUuid)) {
                            i3 = i4;
                            break;
                        }
                    }
                }
                // Only page 0's selection is set; refreshStickerAdapter then refreshes every page.
                selectedStickerIndex = i3;
                stickerFragments.get(0).setSelectedIndex(selectedStickerIndex);
                stickerFragments.get(0).refreshAdapter();
                refreshStickerAdapter();
                break;
            case 107: // compound captions
                // Compound caption editor returned: the records and the timeline's compound
                // captions are replaced from CaptionManager, and the spans and selection are
                // rebuilt.
                this.captionAssets = CaptionManager.getInstance().compoundCaptionList;
                // The timeline is changed first because loadCompoundCaptionSpans reads the
                // compound captions from it.
                TimelineUtils.applyCompoundCaptions(this.timeline, captionAssets);
                compoundCaptionTimelineEditor.deleteAllTimeSpan();
                compoundCaptionSpans.clear();
                currentCompoundCaption = null;
                // Spans are cleared from both the editor and compoundCaptionSpans before this
                // rebuild, so no stale pairs remain.
                loadCompoundCaptionSpans();
                seekToPosition(CaptionManager.getInstance().seekPosition);
                // The remembered z value is stored in curCaptionZValue and passed to
                // selectCaptionByZ in one step.
                int currentSpan = CaptionManager.getInstance().captionZValue;
                selectCaptionByZ(curCaptionZValue = currentSpan);
                refreshCompoundCaptions();
                // With a current compound caption its span is selected; otherwise every span is
                // unselected.
                if (currentCompoundCaption != null) {
                    removeCompoundCaptionSpan();
                    break;
                } else {
                    compoundCaptionTimelineEditor.unselectAllTimeSpan();
                    break;
                }

            case 108:   // compound caption assets
                // Compound caption store returned: the style items are rebuilt and the adapter is
                // given the same list again.
                loadCompoundCaptionAssets();
                fontAdapter.items = captionItems;
                fontAdapter.notifyDataSetChanged();
                break;

            case 109:   // music
                // The picked music arrives as a serialized AudioClipInfo under "select_music".
                final AudioClipInfo audioClipInfo = (AudioClipInfo) intent.getSerializableExtra("select_music");
                if (this.timeline != null) {
                    // Replacing the music: existing records are cleared before the new clip is
                    // placed.
                    this.audioClips.clear();
                    // Case 109 clears existing clips and starts at 0. Case 110 starts at the
                    // current timeline position and passes false to addMusicClip instead.
                    this.selectedClipInPoint = 0;
                    // addMusicClip places the clip at currentTimePosition.
                    this.currentTimePosition = 0;
                    if (audioClipInfo != null) {
                        // Looping placement from 0: addMusicClip fills the whole timeline with
                        // copies and a tail, then playback starts at 0.
                        addMusicClip(audioClipInfo, true);
                        playerFragment.playVideo(selectedClipInPoint, this.timeline.getDuration());
                    } else {
                        // With no pick, the cleared list is applied, which removes the music, and
                        // the strip is refreshed.
                        TimelineUtils.applyMusic(this.timeline, this.audioClips);
                        musicLayout.refreshMusicSequence();
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    }
                } else {
                    // With no timeline the method returns before the final refreshTimeline.
                    return;
                }
                break;
            case 110:   // music from the current position
                final AudioClipInfo audioClipInfo2 = (AudioClipInfo) intent.getSerializableExtra("select_music");
                if (this.timeline != null && this.streamingContext != null) {
                    // Non-looping placement at the playhead. Existing records are kept, and the
                    // new clip is cut where the next music clip starts.
                    this.selectedClipInPoint = this.streamingContext.getTimelineCurrentPosition(this.timeline);
                    this.currentTimePosition = this.selectedClipInPoint;
                    if (audioClipInfo2 != null) {
                        addMusicClip(audioClipInfo2, false);
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    } else {
                        // A null pick here clears all music, as in case 109.
                        this.audioClips.clear();
                        TimelineUtils.applyMusic(this.timeline, this.audioClips);
                        this.musicLayout.refreshMusicSequence();
                        this.playerFragment.playVideo(this.selectedClipInPoint, this.timeline.getDuration());

                    }
                } else {
                    return;
                }
                break;
            case 111:   // the custom sticker's picture, for the screen that cuts it
                // Resolves the picked image's file path from the MediaStore DATA column. Nothing
                // opens when the query gives no row, and try-with-resources closes the cursor.
                try (Cursor cursor = getContentResolver().query(intent.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        startActivity(new Intent(this, CustomAnimateStickerActivity.class).putExtra("imagePath", cursor.getString(0)));
                    }
                }
                break;
            default:
                break;
        }
        // Reached by every case except the early returns in 109 and 110 and non-OK results.
        this.playerFragment.refreshTimeline();
    }

    /**
     * Closes the topmost visible panel in a fixed order and, for several panels, reapplies the
     * choice kept in AdLoader's static fields before returning to the main toolbar; those fields
     * are reset afterwards. Sub-layers of the sticker, compound caption and music panels close
     * first and return at once. With no panel open, the exit confirmation layout animates in.
     * Every path that does not return early reinstalls the player listener.
     */
    @Override
    public void onBackPressed() {
        ViewGroup panelToHide2;

        // The side panel, which loadData points at the duration panel, is checked first.
        if (sidePanelLayout.getVisibility() == View.VISIBLE) {
            switchPanel(sidePanelLayout, mainBottomLayout);
        } else if (transitionBottomLayout.getVisibility() == View.VISIBLE) {
            switchPanel(transitionBottomLayout, mainBottomLayout);
            // AdLoader.adFailCount is used here as the index into clipList; 0 stands for the empty
            // entry, meaning no transition.
            if (AdLoader.adFailCount == 0) {
                projectInfo.transitionMode = 0;
                projectInfo.transitionId = "";
            } else {
                // mode 0 items are built-ins identified by name; others are identified by package
                // id and stored with mode 1.
                FilterItem filterItem = clipList.get(AdLoader.adFailCount);
                if (filterItem.mode == 0) {
                    projectInfo.transitionId = filterItem.filterName;
                    projectInfo.transitionMode = 0;
                } else {
                    projectInfo.transitionId = filterItem.packageId;
                    projectInfo.transitionMode = 1;
                }
            }
            // The transition is applied to the cut selected in the cut strip, and the preview
            // plays across that cut.
            if (this.thumbAdapter != null) {
                TimelineUtils.applyTransition(this.timeline, this.projectInfo, this.thumbAdapter.selectedPosition);
                playTransitionPreview(this.thumbAdapter.selectedPosition);
            }
            // The index is reset even when thumbAdapter is null and nothing was applied.
            AdLoader.adFailCount = 0;
        } else {
            // Filter panel: AdLoader.adLoadCount is used as the filter list index to restore. 0
            // clears the filter and hides the intensity row (4 is View.INVISIBLE, 0 View.VISIBLE).
            if (filterBottomLayout.getVisibility() == View.VISIBLE) {
                selectedPanelIndex = AdLoader.adLoadCount;
                this.filterView.setIntensitySeekBarProgress(100);
                if (AdLoader.adLoadCount == 0) {
                    this.filterView.setIntensityLayoutVisible(4);
                    this.musicInfo.setMode(0);
                    this.musicInfo.filterId = null;
                } else {
                    this.filterView.setIntensityLayoutVisible(0);
                    // Built-in filters (mode 0) keep their name and style flags; package filters
                    // switch the params to mode 1 with the package id.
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
                    // A restored filter always comes back at full intensity, 1.0.
                    musicInfo.intensity = 1.0f;
                }
                TimelineUtils.applyFilter(this.timeline, this.musicInfo);
                // The still frame is repainted only when the engine is not in state 3.
                if (this.streamingContext.getStreamingEngineState() != 3) {
                    this.playerFragment.refreshCurrentFrame();
                }
                switchPanel(filterBottomLayout, mainBottomLayout);
                AdLoader.adLoadCount = 0;
            } else if (themeBottomLayout.getVisibility() == View.VISIBLE) {
                // Theme panel: AdLoader.adClickCount is used as the index into fileList for the
                // theme to reapply.
                switchPanel(themeBottomLayout, mainBottomLayout);
                // The duration is read before the theme is applied; if applying it changes the
                // duration, the preview goes back to 0.
                this.lastTimelineDuration = this.timeline.getDuration();
                selectedPanelIndex = AdLoader.adClickCount;
                // The theme title and ending text are cleared before the theme is applied again.
                AppDataStore.getInstance().themeTitle = "";
                AppDataStore.getInstance().themeEnding = "";
                // Index 0 is the no-theme entry, whose packageId is never set.
                selectedClipId = fileList.get(AdLoader.adClickCount).packageId;
                TimelineUtils.applyTheme(this.timeline, this.selectedClipId);
                playerFragment.refreshTimeline();
                long duration = this.timeline.getDuration();
                if (this.lastTimelineDuration != duration) {
                    this.lastTimelineDuration = duration;
                    playerFragment.seekTo(0L);
                }
                // Theme music is muted when music clips exist, and the stored captions are
                // reapplied afterwards.
                updateMusicState();
                ArrayList<EditAudioItem> audioItems = AppDataStore.getInstance().captionList;
                TimelineUtils.applyCaptions(this.timeline, audioItems);
                playerFragment.refreshCurrentFrame();

                AdLoader.adClickCount = 0;
            } else if (dubBottomLayout.getVisibility() == View.VISIBLE) {
                // Dub panel: the panel starts closing before the permission check.
                switchPanel(dubBottomLayout, mainBottomLayout);
                // Without the microphone permission the recorder is not stopped, the remembered
                // clip is not reselected, lastAdTime keeps its value and the player listener is
                // not reinstalled.
                if (!checkRecordPermission()) {
                    return;
                }
                this.recordItem.stopRecording();
                // AdLoader.lastAdTime holds the in point of a dub clip to reselect, -1 for none;
                // it is reset afterwards.
                long j = AdLoader.lastAdTime;
                if (j != -1) {
                    selectVoiceClip(j);
                }
                AdLoader.lastAdTime = -1;
            } else {
                // The sticker asset picker closes back to the sticker panel without closing the
                // panel itself.
                if (stickerBottomLayout.getVisibility() == View.VISIBLE) {
                    if (this.stickerAssetLayout.getVisibility() == View.VISIBLE) {
                        switchPanel(this.stickerAssetLayout, this.stickerAssetBottomLayout);
                        return;
                    }
                    panelToHide2 = stickerBottomLayout;
                } else if (this.compoundCaptionBottomLayout.getVisibility() == View.VISIBLE) {
                    if (this.captionAssetLayout.getVisibility() == View.VISIBLE) {
                        switchPanel(this.captionAssetLayout, this.compoundCaptionEditLayout);
                        return;
                    }
                    panelToHide2 = this.compoundCaptionBottomLayout;
                } else if (musicBottomLayout.getVisibility() == View.VISIBLE) {
                    if (this.multiMusicLayout.getVisibility() == View.VISIBLE) {
                        switchPanel(this.multiMusicLayout, this.navLayoutMusic);
                        return;
                    }
                    panelToHide2 = musicBottomLayout;
                } else if (this.volumeUpLayout.getVisibility() == View.VISIBLE) {
                    panelToHide2 = this.volumeUpLayout;
                } else {
                    if (adjustBottomLayout.getVisibility() == View.VISIBLE) {
                        // Leaving the trim panel puts the saved scale and rotation back onto every
                        // clip. Entry i of clipInfoList must match clip i of videoTrack.
                        this.clipInfoList = AppDataStore.getInstance().clipInfoList;
                        // scaleX, scaleY and extraRotation are set from the saved values before
                        // the loop, so every clip gets the same restored transform.
                        this.scaleX = this.savedScaleX;
                        this.scaleY = this.savedScaleY;
                        this.extraRotation = this.savedRotation;
                        for (int i = 0; i < this.clipInfoList.size(); i++) {
                            this.currentFx = this.clipInfoList.get(i);
                            this.videoClip = this.videoTrack.getClipByIndex(i);
                            // applyTransform2D already applies the rotation and both scales; the
                            // explicit calls after it repeat the same values.
                            applyTransform2D();
                            applyExtraRotation();
                            // Pan and scan are reset to 0, 0 on every clip as well.
                            this.videoClip.setPanAndScan(0.0f, 0.0f);
                            this.transformFx.setFloatVal("Scale X", this.scaleX);
                            this.transformFx.setFloatVal("Scale Y", this.scaleY);
                            this.clipInfoList.get(i).scaleX = this.scaleX;
                            this.clipInfoList.get(i).scaleY = this.scaleY;
                            this.clipInfoList.get(i).rotation = this.extraRotation;
                            // Cleared so that the next clip's applyTransform2D looks up its own
                            // Transform 2D effect instead of reusing this clip's.
                            this.transformFx = null;
                        }
                        panelToHide2 = adjustBottomLayout;
                    } else if (recordFxLayoutDub.getVisibility() == View.VISIBLE) {
                        panelToHide2 = recordFxLayoutDub;
                    } else if (correctBottomLayout.getVisibility() == View.VISIBLE) {
                        // Leaving the style panel resets every entry in clipInfoList.
                        for (int i = 0; i < this.clipInfoList.size(); i++) {
                            resetClipEffect(i);
                        }
                        panelToHide2 = correctBottomLayout;
                    } else if (volumeBottomLayout.getVisibility() == View.VISIBLE) {
                        // Volume panel: the value returns to defaultZoom, initially 50 (gain 1.0),
                        // on every clip, and the panel's bar shows it.
                        this.zoomValue = this.defaultZoom;
                        setZoomLevel(zoomValue);
                        setSeekProgress(this.zoomValue);
                        panelToHide2 = volumeBottomLayout;
                    } else {
                        // No panel open: the exit confirmation layout is shown with a zoom-out
                        // animation rather than finishing the activity.
                        backPressLayout.setVisibility(View.VISIBLE);
                        Animation loadAnimation = AnimationUtils.loadAnimation(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.anim.scale_zoom_out);
                        backPressLayout.startAnimation(loadAnimation);
                        return;
                    }
                }
                // switchPanel hides the chosen panel and shows the main toolbar after its 400 ms
                // delay.
                switchPanel(panelToHide2, mainBottomLayout);
            }
        }
        // Reinstalls the player listener in case a panel replaced it while open.
        setupPlayerListener();
    }

    /**
     * Fetches the audio tracks again and refreshes the custom sticker page (fragment 1) with the
     * current custom stickers, selecting index 0. Any exception during the sticker refresh is
     * swallowed, including an index error while fewer than two pages exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a timeline both track fields keep their previous values.
        if (this.timeline != null) {
            // Tracks are fetched again on every resume: index 0 is kept as clipAudioTrack and
            // index 1 as sourceAudioTrack.
            this.clipAudioTrack = this.timeline.getAudioTrackByIndex(0);
            this.sourceAudioTrack = this.timeline.getAudioTrackByIndex(1);
        }
        try {
            // The old list is cleared before the field is pointed at a new list from the manager.
            this.customStickerList.clear();
            this.customStickerList = this.stickerAssetManager.getUsableCustomStickerAssets();
            StickerAssetAdapter fragmentAdapter = this.stickerFragments.get(1).adapter;
            if (fragmentAdapter != null) {
                fragmentAdapter.customStickers = this.customStickerList;
            }
            // The selection goes back to the first custom sticker on every resume.
            this.selectedStickerIndex = 0;
            this.stickerFragments.get(1).setSelectedIndex(this.selectedStickerIndex);
            this.stickerFragments.get(1).refreshAdapter();
            refreshStickerAdapter();
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds captionItems from usable compound caption packages whose aspect ratio mask shares a
     * bit with AppDataStore.aspectRatio. Each such package is installed, and it is listed only
     * when the install returns 0 or 2; its uuid is then replaced by the package id the install
     * reports.
     */
    public final void loadCompoundCaptionAssets() {
        captionItems.clear();
        // Asset info from compoundcaption/info.json is merged into these assets before they are
        // filtered.
        ArrayList<NvAsset> arrayList = this.assetManager.getUsableAssets(this.assetSearchCount, 31, 0);

        DensityUtils.readAssetInfo(this, arrayList, "compoundcaption/info.json");
        // Example: a current ratio of 2 passes an asset mask of 3 (shared bit) and rejects a mask
        // of 4.
        int i = AppDataStore.getInstance().aspectRatio;
        for (NvAsset asset : arrayList) {
            if (asset != null && !TextUtils.isEmpty(asset.uuid) && (asset.aspectRatio & i) != 0) {
                boolean z = true;
                String str2;
                // A missing file name is taken from the last path part of localDirPath; an empty
                // path gives an empty name.
                if (asset.fxFileName == null) {
                    str2 = asset.localDirPath;
                    asset.fxFileName = !str2.isEmpty() ? str2.substring(str2.lastIndexOf("/") + 1) : "";
                }
                str2 = asset.localDirPath;
                // Downloaded packages install from their directory; bundled ones install from the
                // compoundcaption assets folder by file name.
                String packagePath = TextUtils.isEmpty(str2) ? LayoutInflaterUtil.newBuilder("assets:/compoundcaption/").append(asset.fxFileName).toString() : str2;
                StringBuilder stringBuilder = new StringBuilder();
                // The package id comes back through the StringBuilder.
                int installAssetPackage = this.streamingContext.getAssetPackageManager().installAssetPackage(packagePath, null, 7, true, stringBuilder);
                // Any other return code leaves the asset out of captionItems.
                if (!(installAssetPackage == 0 || installAssetPackage == 2)) {
                    z = false;
                }
                if (z) {
                    asset.uuid = stringBuilder.toString();
                    CaptionItem captionItem = new CaptionItem();
                    captionItem.asset = asset;
                    // Every item built here gets type 2.
                    captionItem.type = 2;
                    this.captionItems.add(captionItem);
                }
            }
        }
    }

    public final void loadThemeAssets() {
        // 테마 리스트 생성
        fileList.clear();
        // Index 0 is always the empty "no theme" entry, which findClipIndexByName and
        // onBackPressed rely on.
        FilterItem filterItem = new FilterItem();
        filterItem.setMode(0);
        filterItem.filterName = "";
        filterItem.imageId = ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.no;
        fileList.add(filterItem);
        // Asset info from theme/info.txt is merged into these assets before the aspect ratio
        // filter.
        ArrayList<NvAsset> arrayList = this.themeAssetManager.getUsableAssets(this.themeCategory, 31, 0);
        DensityUtils.readAssetInfo(this, arrayList, "theme/info.txt");
        int i = AppDataStore.getInstance().aspectRatio;
        Iterator<NvAsset> it = arrayList.iterator();
        while (it.hasNext()) {
            NvAsset next = it.next();
            // Themes whose aspect ratio mask shares no bit with the current ratio are left out.
            if ((next.aspectRatio & i) != 0) {
                FilterItem filterItem2 = new FilterItem();
                // Bundled themes get a cover from the app's theme assets named by uuid; downloaded
                // themes keep theirs.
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

    public ImageView actionIcon;
    public ImageView previewIcon;
    public LinearLayout seekbarParent;
    /**
     * Strip that resetToStart scrolls fully left; this class never assigns it.
     */
    public NvsMultiThumbnailSequenceView thumbnailScroll;
    public NvsVideoFx colorFx;
    /**
     * Which colour correction is active ("Brightness", "Contrast", "Saturation", "Degree" or
     * "Amount"). It must be set before applyAdjustment or resetClipEffect runs.
     */
    public String currentEffectName;
    public NvsVideoFx vignetteFx;
    public Button btnAsp;
    public NvsVideoFx sharpenFx;
    public Button btnBorder;
    public Button btnMusic;
    /**
     * Colour correction slider in the 0..100 range that initViews sets.
     */
    public SeekBar colorSeekBar;
    /**
     * The effect that the last adjustment wrote to.
     */
    public NvsVideoFx currentFx2;
    /**
     * In point of the selected dub clip, set by selectVoiceClip.
     */
    public long pausedPosition;
    public Button btnTrans;
    /**
     * Label that the static updatePreviewTimeLabel writes; loadData points it at the dub panel's
     * time label.
     */
    public TextView tvCurrentTime;
    public ImageView splitIcon;
    public int zoomLevel;
    public ImageView confirmIcon;
    /**
     * Last correction value written, after mapping from the slider.
     */
    public float currentEffectValue = 0.0F;
    public StringBuilder timeTextBuilder = new StringBuilder();
    public int categoryId = 5;

    /**
     * Rebuilds clipList for the transition picker. It holds the empty "no transition" entry, then
     * every built-in transition the streaming context reports (mode 0, found by name), then
     * package transitions matching the aspect ratio (mode 1 bundled, 2 downloaded, found by
     * package id). It ends by restoring the adapter's selection from projectInfo.
     */
    public final void loadTransitionAssets() {
        // Icons and titles are matched to built-ins by position in the engine's name list, not by
        // name.
        int id_resouce[] = new int[]{R.mipmap.fade, R.mipmap.turning, R.mipmap.swap,
                R.mipmap.stretch_in, R.mipmap.page_curl,
                R.mipmap.lens_flare, R.mipmap.star,
                R.mipmap.dip_to_black, R.mipmap.dip_to_white,
                R.mipmap.push_to_right,
                R.mipmap.push_to_left, R.mipmap.upper_left_into};
        int string_resouce[] = new int[]{R.string.trans_fade, R.string.trans_turning,
                R.string.trans_swap,
                R.string.trans_stretch_in, R.string.trans_page_curl,
                R.string.trans_lens_flare, R.string.trans_star,
                R.string.trans_dip_to_black, R.string.trans_dip_to_white,
                R.string.trans_push_to_right,
                R.string.trans_push_to_left,
                R.string.trans_upper_left_into};

        // The list is cleared in place, so the adapter holding this object sees the rebuilt
        // contents.
        clipList.clear();
        // first entry stands for "no transition"
        FilterItem filterItem = new FilterItem();
        filterItem.setMode(0);
        filterItem.filterName = "";
        filterItem.imageId = R.mipmap.no;
        clipList.add(filterItem);

        // One entry per built-in; names past the twelfth show their engine name as the title.
        List<String> builtinVideoTransitions = streamingContext.getAllBuiltinVideoTransitionNames();
        int builtinCount = builtinVideoTransitions.size();
        for (int i = 0; i < builtinCount; ++i) {
            String transName = builtinVideoTransitions.get(i);
            FilterItem itemBean = new FilterItem();
            itemBean.filterName = transName;
            // Only the first 12 builtins get an icon and a localized title; the rest use their name.
            if (i < 12) {
                itemBean.imageId = id_resouce[i];
                itemBean.title = getResources().getString(string_resouce[i]);
            } else {
                itemBean.title = transName;
            }
            itemBean.setMode(0);
            clipList.add(itemBean);
        }

        // categoryId (5) matches transitionAssetType, the type transitionInit searched with.
        ArrayList<NvAsset> assetArray = assetManager.getUsableAssets(categoryId, 31, 0);
        DensityUtils.readAssetInfo(this, assetArray, "transition/info.txt");
        int curAspectRatio = AppDataStore.getInstance().aspectRatio;
        for (NvAsset asset : assetArray) {
            // skip assets that do not support the current aspect ratio
            if ((asset.aspectRatio & curAspectRatio) == 0)
                continue;

            // Package items set title and filterName to the asset name and packageId to the uuid,
            // which is what findSelectedClipIndex compares.
            FilterItem itemBean = new FilterItem();
            // Bundled packages get mode 1 and a local cover; downloaded ones get mode 2.
            if (asset.isReserved()) {
                itemBean.setMode(1);
                asset.coverUrl = LayoutInflaterUtil.concat("file:///android_asset/transition/" + asset.uuid, ".png");
            } else {
                itemBean.setMode(2);
            }
            itemBean.filterName = asset.name;
            itemBean.title = asset.name;
            itemBean.packageId = asset.uuid;
            itemBean.imageUrl = asset.coverUrl;
            clipList.add(itemBean);
        }
        // Without an adapter, as when transitionInit calls this before creating one, the computed
        // position is not applied here.
        int selectedPosition = findSelectedClipIndex();
        if (transitionAdapter != null) {
            transitionAdapter.setSelectedPosition(selectedPosition);
        }
    }

    /**
     * Undoes the last added sticker: drops its record (found by z value) and its span, removes it
     * from the timeline, then clears newSticker and the preview's selection. Does nothing when no
     * sticker was just added.
     */
    public final void removeCurrentSticker() {
        if (newSticker != null) {
            // The z value is read before removal and truncated to int, the same way records store
            // it.
            int zVal = (int) newSticker.getZValue();
            int stickerIndex = findStickerIndexByZ(zVal);
            if (stickerIndex >= 0) {
                stickerAssets.remove(stickerIndex);
            }
            removeStickerSpan(newSticker);
            timeline.removeAnimatedSticker(newSticker);
            newSticker = null;
            playerFragment.selectedSticker = null;
            playerFragment.updateStickerCoordinate();
        }
    }

    /**
     * Makes the highest-z sticker under the playhead current, then highlights its span or
     * unselects all spans when there is none.
     */
    public final void selectStickerAtPlayhead() {
        long currentTime = streamingContext.getTimelineCurrentPosition(timeline);
        // Only stickers whose range covers the engine's current position are candidates.
        List<NvsTimelineAnimatedSticker> animatedStickers = timeline.getAnimatedStickersByTimelinePosition(currentTime);
        final int choiceCount = animatedStickers.size();

        // pick the sticker with the highest z value at the current position
        NvsTimelineAnimatedSticker topSticker = null;
        int focusIndex = 0;
        // On equal z values the earliest in the list wins, since only a strictly greater z moves
        // the choice.
        if (choiceCount > 0) {
            float focusZ = animatedStickers.get(focusIndex).getZValue();
            for (int i = 0; i < choiceCount; i++) {
                float z = animatedStickers.get(i).getZValue();
                if (z > focusZ) {
                    focusIndex = i;
                    focusZ = z;
                }
            }
            topSticker = animatedStickers.get(focusIndex);
        }
        currentSticker = topSticker;
        updateStickerRect();
        // The span lookup is by object identity in stickerSpans.
        if (currentSticker != null) {
            selectCurrentStickerSpan();
        } else {
            stickerTimelineEditor.unSelectAllSpans();
        }
    }

    /**
     * Chooses the caption under the playhead and passes it to the preview as both selected and
     * current. It then sets the align control from the caption's alignment and highlights its
     * span, or unselects all spans when no editable caption is there.
     */
    public final void showCaptionEditor() {
        selectCaptionAtPlayhead();
        // The same caption, which may be null, becomes the preview's selected and current caption.
        playerFragment.setCurCaption(playerFragment.selectedCaption = currentCaption);
        playerFragment.updateCaptionCoordinate();
        if (currentCaption != null) {
            // The alignment index is passed straight to the align view.
            int alignVal = currentCaption.getTextAlignment();
            playerFragment.alignView.setAlignIndex(alignVal);
        }
        if (currentCaption != null) {
            selectCaptionSpan();
        } else {
            captionTimelineEditor.unSelectAllSpans();
        }
    }

    /**
     * Seeks to 0, sets the main label to 0 and scrolls thumbnailScroll to its left end.
     */
    public static void resetToStart(VideoEditActivity activity) {
        activity.seekToPosition(0L);
        activity.updatePlayhead(0L);
        // 17 is View.FOCUS_LEFT
        activity.thumbnailScroll.fullScroll(17);
    }

    /**
     * Shows only the formatted position, without the total, in tvCurrentTime; after loadData that
     * label is the dub panel's. The instance method of the same name writes playTimeText instead.
     */
    public static void updatePreviewTimeLabel(VideoEditActivity activity, long position) {
        activity.timeline.getDuration();
        String timeText = DensityUtils.formatTimeStamp(position);
        activity.timeTextBuilder.setLength(0);
        activity.timeTextBuilder.append(timeText);
        activity.tvCurrentTime.setText(activity.timeTextBuilder.toString());
    }

    /**
     * Smooth-scrolls the sticker strip to a given position, scaled by the sticker editor's
     * sequence width, e.g. 2 s of 10 s on 1500 px goes to 300 px.
     */
    public static void scrollTimelineTo(VideoEditActivity activity, long position) {
        if (activity.stickerThumbnailView != null) {
            // map the timeline position onto the sequence width
            int scrollX = Math.round((float) position / activity.timeline.getDuration() * activity.stickerTimelineEditor.getSequenceWidth());
            activity.stickerThumbnailView.smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * Index of the first compound caption record with this z value, or -1. Z values are the link
     * between compound captions on the timeline and their records.
     */
    public final int findCaptionIndexByZ(int zVal) {
        int count = captionAssets.size();
        for (int i = 0; i < count; i++) {
            if (zVal == captionAssets.get(i).zValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets the active correction (currentEffectName) on one clip to its neutral value: progress
     * 50 for brightness, contrast and saturation, and 0 for vignette and sharpen. Like
     * applyAdjustment, it finds the clip's Color Property, Vignette and Sharpen effects or appends
     * any that are missing, and it writes the value into the clip's record.
     */
    public final void resetClipEffect(int index) {
        NvsVideoClip clip = videoTrack.getClipByIndex(index);
        // Effects cached from another clip are dropped before this clip is scanned.
        colorFx = null;
        vignetteFx = null;
        sharpenFx = null;
        // The clip at index must exist; its effects are scanned by built-in name.
        int fxCount = clip.getFxCount();
        for (int i = 0; i < fxCount; i++) {
            NvsVideoFx fx = clip.getFxByIndex(i);
            String fxName = fx.getBuiltinVideoFxName();
            if (fxName.equals("Color Property")) {
                colorFx = fx;
            } else if (fxName.equals("Vignette")) {
                vignetteFx = fx;
            } else if (fxName.equals("Sharpen")) {
                sharpenFx = fx;
            }
        }
        // Missing effects are appended, so after the first call each clip carries all three.
        if (colorFx == null) {
            colorFx = clip.appendBuiltinFx("Color Property");
        }
        if (vignetteFx == null) {
            vignetteFx = clip.appendBuiltinFx("Vignette");
        }
        if (sharpenFx == null) {
            sharpenFx = clip.appendBuiltinFx("Sharpen");
        }

        // progressToValue(50) is 50 × 9 / 50 − 8 = 1 for the colour properties; percentToFloat(0)
        // is 0. currentEffectName must not be null here.
        if (currentEffectName.equals("Brightness")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToValue(50);
            currentFx2.setFloatVal("Brightness", currentEffectValue);
            colorSeekBar.setProgress(50);
            clipInfoList.get(index).brightness = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Contrast")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToValue(50);
            colorSeekBar.setProgress(50);
            currentFx2.setFloatVal("Contrast", currentEffectValue);
            clipInfoList.get(index).contrast = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Saturation")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToValue(50);
            colorSeekBar.setProgress(50);
            currentFx2.setFloatVal("Saturation", currentEffectValue);
            clipInfoList.get(index).saturation = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Degree")) {
            // Vignette uses the 0..1 mapping rather than the colour curve.
            currentFx2 = vignetteFx;
            currentEffectValue = percentToFloat(0);
            colorSeekBar.setProgress(0);
            currentFx2.setFloatVal("Degree", currentEffectValue);
            clipInfoList.get(index).vignette = currentEffectValue;
            vignetteFx = null;
        } else if (currentEffectName.equals("Amount")) {
            currentFx2 = sharpenFx;
            currentEffectValue = percentToFloat(0);
            colorSeekBar.setProgress(50);
            currentFx2.setFloatVal("Amount", currentEffectValue);
            clipInfoList.get(index).sharpen = currentEffectValue;
            sharpenFx = null;
        }
    }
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
    public ImageView correctMenuImage;
    public RelativeLayout adsLayout;
    public ImageView copyMenuImage;
    public ImageView deleteMenuImage;
    public ImageView musicMenuImage;
    public ImageView dubMenuImage;
    public ImageView captionMenuImage;
    public ImageView compoundCaptionMenuImage;
    public ImageView adornTabImage;
    public ImageView editTabImage;
    public ImageView soundTabImage;
    public ImageView textTabImage;
    /**
     * Caption in point used by the caption panel's listeners.
     */
    public long inPoint;
    public Button captionStyleButton;
    public EditText transitionIntervalEditText;
    public ImageView volumeFinishButton;
    public RelativeLayout bottomLayout;
    public SeekBar videoVoiceSeekBar;
    public TextView videoVoiceValueText;
    public RecyclerView themeRecyclerView;
    public TabLayout stickerTypeTabLayout;
    public NvsMultiThumbnailSequenceView captionThumbnailView;
    public StickerAssetFragment normalStickerFragment;
    public ColorAdapter intervalAdapter;
    /**
     * Caption out point used by the caption panel's listeners.
     */
    public long outPoint;
    public Drawable thumbDrawable;
    public Button captionPlayButton;
    public ImageView captionCloseButton;
    public LinearLayout watermarkLayout;
    public SeekBar musicVoiceSeekBar;
    public TextView musicVoiceValueText;
    public RecyclerView transitionThumbRecyclerView;
    public StickerAssetFragment customStickerFragment;
    public Button addCaptionButton;
    public ImageView captionDoneButton;
    public LinearLayout customInputLayout;
    public SeekBar dubbingSeekBar;
    public TextView dubbingValueText;
    public RecyclerView transitionRecyclerView;
    public ImageView stickerCloseButton;
    public LinearLayout adornLayout;
    public SeekBar durationSeekBar;
    public TextView themeDownloadMoreText;
    public RecyclerView intervalRecyclerView;
    public Button cancelButton;
    public ImageView stickerDoneButton;
    public LinearLayout editLayout;
    public TextView captionPlayTimeText;
    public NvAssetManager transitionAssetManager;
    public ImageView filterCloseButton;
    public long seekTime;
    public LinearLayout soundLayout;
    public ImageView filterDoneButton;
    public long playTime;
    public LinearLayout textLayout;
    public TextView stickerPlayTimeText;
    public RecyclerView colorTypeRecyclerView;
    public Button recordButton;
    /**
     * Tab names for the sticker pager; stickerInit fills it with the first two entries of the
     * animatedSticker_type array.
     */
    public ArrayList<String> stickerTypeList;
    public RelativeLayout themeDownloadMoreLayout;
    public ImageView themeDownloadImage;
    public TextView currentTimeText;
    public Button musicButton;
    public ImageView themeDoneButton;
    public RelativeLayout transitionDownloadMoreLayout;
    public TextView durationValueText;
    public Button addMusicButton;
    public ImageView transitionCloseButton;
    public RelativeLayout durationBottomLayout;
    public Button dubButton;
    public ImageView transitionDoneButton;
    /**
     * One transition record per cut of video track 0, index i being the cut after clip i.
     */
    public ArrayList<SelectedItemInfo> transitionInfoList;
    public ImageView intervalConfirmButton;
    public RelativeLayout captionBottomLayout;
    /**
     * Set once the theme item has been inserted into clipList.
     */
    public boolean themeItemAdded;
    public ImageView intervalCancelButton;
    public RelativeLayout captionZoomInLayout;
    public RelativeLayout captionZoomOutLayout;
    public ImageView previewImage;
    public RelativeLayout captionPlayLayout;
    public ImageView addStickerButton;
    public ImageView stickerDownloadMoreButton;
    public ImageView stickerAssetFinishButton;
    /**
     * Clip index that listener classes set for the clip being edited.
     */
    public int currentClipIndex;
    public RelativeLayout stickerZoomOutLayout;
    public RelativeLayout stickerZoomInLayout;
    public ImageView volumeIcon;
    public ImageView volumeMenuImage;
    /**
     * Package type numbers passed to the asset manager searches; the transition type matches
     * categoryId.
     */
    public int themeAssetType = 1;
    public int filterAssetType = 2;
    public float currentIntensity = 0.0F;
    public int stickerAssetType = 4;
    /**
     * Choices for the transition interval grid; each becomes one column.
     */
    public int[] intervals = {1, 3, 5, 7};
    public int transitionAssetType = 5;
    /**
     * File path of each clip on video track 0, in clip order, for the cut strip thumbnails.
     */
    public List<String> clipPathList = new ArrayList<>();

    /**
     * Finds the main layout, starts a native ad load, and sets the four tool tabs with adorn
     * showing. It then runs each panel's init in order, binds the main menu buttons, lays the
     * video clips into the main seek strip and shows the main panel. filterInit and transitionInit
     * set timeline and videoTrack, which captionInit, stickerInit and the strip code below use.
     */
    @Override
    public void initViews() {
        backPressLayout = (RelativeLayout) findViewById(R.id.relative_views_for_backpress);
        // The exit confirmation layout's confirm and cancel buttons get their own listeners.
        findViewById(R.id.confirmBtn).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.cancelBtn).setOnClickListener(new ApplyIntensityClickListener(this));
        adsLayout = (RelativeLayout) findViewById(R.id.relative_ads);

        // Native ad loading
        String adUnitId = AdLoader.nativeUnitK;
        // Loaded and failed native ads go to the two listener classes, which receive this
        // activity.
        h5.AdLoader.Builder adLoaderBuilder = new h5.AdLoader.Builder(this, adUnitId);
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
        adLoaderBuilder.forUnifiedNativeAd(adLoadedListener);
        NativeAdListener adListener = new NativeAdListener(this);
        adLoaderBuilder.withAdListener(adListener);
        h5.AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new h5.AdRequest.Builder().build());

        // Menu images for the tools; their clicks open the matching panels through the listener
        // classes bound below.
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
        // The adorn tab starts selected; switchToolPanel then keeps exactly one of the four
        // layouts visible.
        adornLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        // Each tab shows its selected icon only while its layout is visible.
        adornTabImage.setImageResource(R.drawable.adorn_select);
        editTabImage.setImageResource(R.drawable.edit);
        soundTabImage.setImageResource(R.drawable.sound);
        textTabImage.setImageResource(R.drawable.text);
        adornTabImage.setOnClickListener(new AdornTabClickListener(this));
        editTabImage.setOnClickListener(new EditTabClickListener(this));
        soundTabImage.setOnClickListener(new SoundTabClickListener(this));
        textTabImage.setOnClickListener(new TextTabClickListener(this));

        // Main seek strip and its thumbnail view, which the scroll helpers use.
        mainSeek = (UvsMainSeek) findViewById(R.id.UvsMainSeek_main);
        mainThumbnailView = mainSeek.getMultiThumbnailSequenceView();
        currentTimeText = (TextView) findViewById(R.id.uv_current_title);
        // The main play button starts or stops the engine through togglePlayback.
        mainPlayButton = (ImageView) findViewById(R.id.main_videoPlay);
        mainPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoEditActivity.togglePlayback(VideoEditActivity.this);
            }
        });
        // Title bar whose back and right buttons setupListeners binds.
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
        // The panel layouts are found once here; onBackPressed tests their visibility to find the
        // open one.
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

        // Panel set-up order: theme, then filter, which takes the timeline, then transition, which
        // takes video track 0, then caption, sticker, compound caption, music and dub.
        themeInit();
        filterInit();
        transitionInit();
        captionInit();
        stickerInit();
        compoundCaptionInit();
        initMusicViews();
        initDubViews();

        // Trim and correction controls; the duration bar runs 0..10 and the colour bar 0..100.
        horizontalFlipLayout = (RelativeLayout) findViewById(R.id.horizLayout);
        verticalFlipLayout = (RelativeLayout) findViewById(R.id.verticLayout);
        rotateLayout = (RelativeLayout) findViewById(R.id.rotateLayout);
        resetLayout = (RelativeLayout) findViewById(R.id.resetLayout);
        adjustFinishButton = (ImageView) findViewById(R.id.adjustFinish);
        adjustCancelButton = (ImageView) findViewById(R.id.adjustCancel);
        durationSeekBar = (SeekBar) findViewById(R.id.durationSeekBar);
        // Duration choices 0..10 on the duration bar.
        durationSeekBar.setMax(10);
        durationValueText = (TextView) findViewById(R.id.durationSeekBarValue);
        durationFinishButton = (ImageView) findViewById(R.id.durationFinish);
        colorSeekBar = (SeekBar) findViewById(R.id.colorSeekBar);
        colorResetButton = (ImageView) findViewById(R.id.colorResetImageView);
        correctionFinishButton = (ImageView) findViewById(R.id.correctionColorFinish);
        correctionCancelButton = (ImageView) findViewById(R.id.correctionColorCancel);
        colorTypeRecyclerView = (RecyclerView) findViewById(R.id.colorTypeRv);
        // Correction slider 0..100, which progressToValue and percentToFloat map to effect values.
        colorSeekBar.setMax(100);
        // Each menu image opens its panel through its own listener class.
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

        // Requires timeline to be set by now; the clip-to-thumbnail conversion is the same as in
        // the panels.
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
            // The main strip uses the full timeline duration as its length.
            long duration = timeline.getDuration();
            // The sticker play button's params are used, so the main strip's left padding matches
            // the sticker strip's.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stickerPlayButton.getLayoutParams();
            int buttonWidth = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin;
            int halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
            // Example: a 1080 px screen and a 120 px button block give 420 px on the left and 540
            // px on the right.
            int leftPadding = halfScreenWidth - buttonWidth;
            mainSeek.setSequencLeftPadding(leftPadding);
            mainSeek.setSequencRightPadding(halfScreenWidth);
            mainSeek.setTimeSpanLeftPadding(leftPadding);
            // Rebuild the main seek bar's thumbnail sequence
            UvsMainSeek seek = this.mainSeek;
            // With no clips the seek view keeps its previous contents and duration.
            if (descArrayList.size() != 0) {
                seek.timelineDuration = duration;
                // Old spans, child views and scroll position are cleared before the thumbnail view
                // is added back as the seek view's only child.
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
                    seek.removeAllViews();
                }
                // Scrolling resets to 0 before the new sequence is set.
                seek.scrollView.scrollTo(0, 0);
                seek.thumbnailSequenceView.setThumbnailSequenceDescArray(descArrayList);
                seek.thumbnailSequenceView.setPixelPerMicrosecond(seek.pixelPerMicrosecond);
                seek.thumbnailSequenceView.setStartPadding(seek.sequenceLeftPadding);
                seek.thumbnailSequenceView.setEndPadding(seek.sequenceRightPadding);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                seek.addView(seek.thumbnailSequenceView, params);
                // The thumbnail view's scroll changes are forwarded to the seek view's own
                // listener.
                seek.thumbnailSequenceView.setOnScrollChangeListenser(new MainSeekScrollListener(seek));
            }
        }
        // Main strip scrolls go to MainSeekScrollHandler, which receives this activity.
        mainSeek.setOnScrollListener(new MainSeekScrollHandler(this));
        // This replaces the touch listener stickerInit set on the sticker strip, since a view
        // keeps only one.
        stickerThumbnailView.setOnTouchListener(new StickerSequenceTouchListener(this));
        // The main panel is shown with the time label at 0.
        startPreview();
    }

    /**
     * Sets up the theme panel: searches local and bundled theme packages, builds fileList, and
     * binds the close, done and download-more controls.
     */
    private void themeInit() {
        themeBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_for_theme);
        themeRecyclerView = (RecyclerView) findViewById(R.id.theme_list_theme);
        themeDownloadMoreLayout = (RelativeLayout) findViewById(R.id.download_more_btn_theme);
        themeDownloadImage = (ImageView) findViewById(R.id.dowanloadImage_theme);
        themeDownloadMoreText = (TextView) findViewById(R.id.dowanloadMoreText_theme);
        themeDoneButton = (ImageView) findViewById(R.id.themeAssetFinish_theme);
        themeCloseButton = (ImageView) findViewById(R.id.themeAssetFinish_theme_close);

        // fileList is created here, before loadThemeAssets clears and fills it.
        fileList = new ArrayList<>();
        // getAssetManager supplies the manager for theme packages.
        themeAssetManager = getAssetManager();
        themeAssetManager.searchLocalAssets(themeAssetType);
        // Search reserved assets for free asset packages.
        themeAssetManager.searchReservedAssets(themeAssetType, "theme");

        // The theme list is built from the packages just searched.
        loadThemeAssets();
        themeCloseButton.setOnClickListener(new ThemeCloseClickListener(this));
        themeDoneButton.setOnClickListener(new ThemeDoneClickListener(this));
        themeDownloadMoreLayout.setOnClickListener(new ThemeDownloadMoreClickListener(this));
    }

    /**
     * Sets up the filter panel and takes the timeline. A null theme id is applied and the stored
     * captions reapplied; the filter list is then built, and the stored filter is selected with
     * its intensity.
     */
    private void filterInit() {
        filterBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_filter);
        filterView = (FilterView) findViewById(R.id.filterView);
        filterCloseButton = (ImageView) findViewById(R.id.filter_close);
        filterDoneButton = (ImageView) findViewById(R.id.filter_done);
        filterAssetType = 2;

        // Runs only when TimelineUtils has a timeline; otherwise timeline becomes null below.
        NvsTimeline currentTimeline = TimelineUtils.getTimeline();
        if (currentTimeline != null) {
            TimelineUtils.applyTheme(currentTimeline, (String) null);
            TimelineUtils.applyCaptions(currentTimeline, AppDataStore.getInstance().captionList);
        }
        // This is the first panel init that sets the activity's timeline.
        timeline = currentTimeline;
        // The stored params object is used itself when present.
        FilterParams storedParams = AppDataStore.getInstance().filterParams;
        // Falls back to fresh parameters when the store has none. Otherwise the stored object
        // itself is used, so changes made through musicInfo reach the store's instance.
        musicInfo = storedParams == null ? new FilterParams() : storedParams;

        // Local and bundled filter packages are searched before the list is built.
        filterAssetManager = getAssetManager();
        filterAssetManager.searchLocalAssets(filterAssetType);
        filterAssetManager.searchReservedAssets(filterAssetType, "filter");

        // The list is stored in filterItemsList and handed to the filter view.
        ArrayList<FilterItem> filterItems = filterItemsList = DensityUtils.buildFilterList(this,
                filterAssetManager.getUsableAssets(filterAssetType, 31, 0), null, true, true);
        filterView.setFilterArrayList(filterItems);
        filterView.setFilterSelectCallback(this);

        // selectedPanelIndex and the view's selected position start at the stored filter's index.
        int selectedIndex = selectedPanelIndex = DensityUtils.findFilterIndex(filterItemsList, musicInfo);
        filterView.setSelectedPos(selectedIndex);
        // An index of 0 or below hides the intensity row; any other index shows it.
        filterView.setIntensityLayoutVisible(selectedPanelIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
        filterView.setIntensityTextVisible(View.VISIBLE);
        filterView.setIntensitySeekBarMaxValue(100);
        float intensity = musicInfo.intensity;
        // Intensity 0..1 is shown on a 0..100 bar; for example 0.75 shows as 75, with the fraction
        // cut off.
        filterView.setIntensitySeekBarProgress((int) (intensity * 100.0F));
        filterView.setFilterFxListBackgroud("#00000000");
        filterDoneButton.setOnClickListener(new FilterDoneClickListener(this));
        filterCloseButton.setOnClickListener(new FilterCloseClickListener(this));
        // Filter picks go to FilterSelectListener, which receives this activity.
        filterView.setFilterListener(new FilterSelectListener(this));
    }

    /**
     * Sets up the transition panel. It builds clipList, records the transition on each cut of
     * video track 0, relabels any transition the list does not know as a "theme" entry, attaches
     * thumbnails, and fills the cut strip, the transition list and the interval grid.
     */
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
        // The interval confirm and cancel buttons report to this activity's onClick.
        intervalConfirmButton.setOnClickListener(this);
        intervalCancelButton = (ImageView) findViewById(R.id.transition_change_interval_cancel_iv);
        intervalCancelButton.setOnClickListener(this);

        // timeline and videoTrack are set here, before captionInit and stickerInit read them.
        NvsTimeline currentTimeline = TimelineUtils.getTimeline();
        timeline = currentTimeline;
        if (currentTimeline != null) {
            videoTrack = currentTimeline.getVideoTrackByIndex(0);
        }

        transitionAssetManager = NvAssetManager.sharedInstance();
        transitionAssetManager.searchLocalAssets(transitionAssetType);
        transitionAssetManager.searchReservedAssets(transitionAssetType, "transition");

        // Built before the records below, because the id lookups need clipList.
        loadTransitionAssets();
        // Without video track 0 there are no records, and projectInfo keeps its default.
        if (videoTrack != null) {
            transitionInfoList = new ArrayList<>();
            int clipCount = videoTrack.getClipCount();
            // One record per cut: n clips give n − 1 records, keyed by the source clip index.
            for (int i = 0; i < clipCount - 1; i++) {
                NvsVideoTransition transition = videoTrack.getTransitionBySourceClipIndex(i);
                SelectedItemInfo selectedItemInfo = new SelectedItemInfo();
                selectedItemInfo.transitionId = "";
                // A cut with no transition keeps an empty id and mode 0.
                if (transition != null) {
                    selectedItemInfo.nvsTransition = transition;
                    int transitionType = transition.getVideoTransitionType();
                    selectedItemInfo.transitionMode = transitionType;
                    // Type 0 is identified by built-in name and type 1 by package id; other types
                    // keep an empty id.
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

            // With no cuts, the relabelling and thumbnail pass is skipped.
            if (!transitionInfoList.isEmpty()) {
                // The ids here match what each record would hold: the name for mode 0 items, the
                // package id otherwise. The empty entry contributes "".
                HashSet<String> assetIds = new HashSet<>();
                for (FilterItem filterItem : clipList) {
                    assetIds.add(filterItem.mode == 0 ? filterItem.filterName : filterItem.packageId);
                }

                // Lookup maps from the list: built-in name to icon resource, and package id to
                // cover URL.
                HashMap<String, Integer> builtInTransitionMap = new HashMap<>();
                HashMap<String, String> transitionCroppedUrlMap = new HashMap<>();
                for (FilterItem filterItem : clipList) {
                    if (filterItem.mode == 0) {
                        builtInTransitionMap.put(filterItem.filterName, filterItem.imageId);
                        continue;
                    }
                    transitionCroppedUrlMap.put(filterItem.packageId, filterItem.imageUrl);
                }
                // Sets the thumbnail of each transition according to its name
                for (SelectedItemInfo transitionInfo : transitionInfoList) {
                    // The type read before any relabelling decides between the two thumbnail
                    // lookups below.
                    int type = transitionInfo.transitionMode;
                    // Any id the list lacks is relabelled "theme". The theme entry is inserted at
                    // index 1 only the first time.
                    if (!assetIds.isEmpty() && !assetIds.contains(transitionInfo.transitionId)) {
                        transitionInfo.transitionId = "theme";
                        if (!themeItemAdded) {
                            FilterItem themeFilterItem = new FilterItem();
                            themeFilterItem.setMode(2);
                            themeFilterItem.packageId = "theme";
                            themeFilterItem.title = getResources().getString(R.string.theme);
                            themeFilterItem.imageUrl = "file:///android_asset/default_theme.png";
                            // Index 1 is valid because assetIds is non-empty here, so
                            // clipList holds at least one item. The item is added after
                            // the two lookup maps were built, so neither map contains it.
                            clipList.add(1, themeFilterItem);
                            themeItemAdded = true;
                        }
                    }

                    // Built-ins get their icon from the name map; a "theme" record gets the
                    // default theme icon.
                    if (type == 0) {
                        Integer imageId = builtInTransitionMap.get(transitionInfo.transitionId);
                        if (imageId != null) {
                            transitionInfo.thumbResId = imageId;
                        }
                        if (TextUtils.equals("theme", transitionInfo.transitionId)) {
                            transitionInfo.thumbResId = R.mipmap.default_theme;
                        }
                    } else {
                        // Package transitions get the cover URL of their package id, or null when
                        // the id is unknown.
                        transitionInfo.thumbPath = transitionCroppedUrlMap.get(transitionInfo.transitionId);
                    }
                    // A "theme" record always shows the bundled default theme picture.
                    if (TextUtils.equals("theme", transitionInfo.transitionId)) {
                        transitionInfo.thumbPath = "file:///android_asset/default_theme.png";
                    }
                }
                // The first cut becomes the initial selection that findSelectedClipIndex matches
                // against.
                projectInfo = transitionInfoList.get(0);
            }
        }

        // Paths are collected in clip order, matching the record order above.
        clipPathList = new ArrayList<>();
        NvsTrack track = this.videoTrack;
        if (track != null) {
            int clipCount = track.getClipCount();
            for (int i = 0; i < clipCount; i++) {
                clipPathList.add(this.videoTrack.getClipByIndex(i).getFilePath());
            }

            // The cut strip shows the clip paths with their transition records; picks go to
            // EffectListenerImpl.
            thumbAdapter = new ThumbAdapter(this, clipPathList, transitionInfoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            transitionThumbRecyclerView.setLayoutManager(layoutManager);
            transitionThumbRecyclerView.setAdapter(thumbAdapter);
            // Cut picks go to EffectListenerImpl, which receives this activity.
            thumbAdapter.listener = new EffectListenerImpl(this);
        }

        // Transition list adapter; picks go to EditActivityListener, bound below.
        transitionAdapter = new TransitionAdapter(this);
        // The adapter shares this list object, so later additions to clipList show up in
        // it.
        transitionAdapter.items = clipList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        transitionRecyclerView.setLayoutManager(layoutManager);
        transitionRecyclerView.setAdapter(transitionAdapter);
        // it will change the selection of transition
        int selectedPosition = findSelectedClipIndex();
        // The list's highlight starts on the first cut's transition, or 0 when it has none.
        transitionAdapter.setSelectedPosition(selectedPosition);
        transitionAdapter.listener = new EditActivityListener(this);

        // duration interval
        intervalAdapter = new ColorAdapter(this);
        // One grid column per interval choice; there are four (1, 3, 5 and 7).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, intervals.length);
        intervalRecyclerView.setLayoutManager(gridLayoutManager);
        // Item spacing comes from the dp62 dimension and the column count.
        intervalRecyclerView.addItemDecoration(new SpacingItemDecoration(this, intervals.length,
                (int) getResources().getDimension(R.dimen.dp62)));
        intervalAdapter.colors = intervals;
        intervalRecyclerView.setAdapter(intervalAdapter);
        intervalAdapter.listener = new ClipListenerImpl(this);

        // The custom interval input is shifted right by a quarter of the screen width minus the
        // dp50 dimension; the other margins are kept.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) customInputLayout.getLayoutParams();
        marginParams.setMargins(DensityUtils.getScreenWidth(this) / 4 - getResources().getDimensionPixelSize(R.dimen.dp50),
                marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
        customInputLayout.setLayoutParams(marginParams);

        transitionDownloadMoreLayout.setOnClickListener(new TransitionDownloadMoreClickListener(this));
        transitionCloseButton.setOnClickListener(new TransitionCloseClickListener(this));
        transitionDoneButton.setOnClickListener(new TransitionDoneClickListener(this));
    }

    /**
     * Sets up the caption panel. It clones the stored caption records into captionList, seeks to
     * 0, lays the clips into the caption strip, sets the time label, colour list and style button,
     * and binds the controls. The close button starts hidden.
     */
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
        captionCloseButton.setVisibility(View.GONE);
        captionDoneButton = (ImageView) findViewById(R.id.caption_done);
        captionThumbnailView = captionTimelineEditor.getMultiThumbnailSequenceView();
        // Each stored caption record is cloned into captionList.
        AppDataStore dataStore = AppDataStore.getInstance();
        ArrayList<EditAudioItem> captions = new ArrayList<>();
        for (EditAudioItem caption : dataStore.captionList) {
            captions.add(caption.clone());
        }
        captionList = captions;
        // Seeks before the strip is built, so the panel starts at the timeline's beginning.
        seekToPosition(0L);
        // Requires timeline; filterInit and transitionInit set it before this runs.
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
            // Padding comes from this panel's play button block, with the same rule as the other
            // strips.
            int halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionPlayLayout.getLayoutParams();
            int leftPadding = halfScreenWidth - (layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin);
            captionTimelineEditor.setSequencLeftPadding(leftPadding);
            captionTimelineEditor.setSequencRightPadding(halfScreenWidth);
            captionTimelineEditor.setTimeSpanLeftPadding(leftPadding);
            captionTimelineEditor.setThumbnailDescs(descArrayList, duration);
        }
        // The label shows 0 over the total duration, and the colour type list gets a horizontal
        // layout.
        refreshTimelineState();
        setupCorrectionControls();
        adjustPlayVideoDisplaySize();
        // Each caption control gets its own listener class receiving this activity.
        captionDoneButton.setOnClickListener(new CaptionDoneClickListener(this));
        captionCloseButton.setOnClickListener(new CaptionCloseClickListener(this));
        captionZoomInLayout.setOnClickListener(new CaptionZoomInClickListener(this));
        captionZoomOutLayout.setOnClickListener(new CaptionZoomOutClickListener(this));
        captionStyleButton.setOnClickListener(new CaptionStyleClickListener(this));
        captionPlayButton.setOnClickListener(new CaptionPlayClickListener(this));
        addCaptionButton.setOnClickListener(new AddCaptionClickListener(this));
        captionThumbnailView.setOnTouchListener(new CaptionThumbnailTouchListener(this));
        captionTimelineEditor.setOnScrollListener(new CaptionTimelineScrollListener(this));
        // The style button stays hidden until a caption is selected.
        setupCaptionControls();
    }

    /**
     * Sets up the sticker panel. With a timeline, it clones the stored sticker records, searches
     * regular and custom sticker packages, lays out the strip and adds a span per existing
     * sticker. It then builds a two-tab pager holding the normal and custom sticker pages. Without
     * a timeline it returns after finding the views.
     */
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
        // Paging by swipe is off; pages change through the tabs.
        stickerViewPager.setPagingEnabled(false);
        stickerAssetFinishButton = (ImageView) findViewById(R.id.stickerAssetFinish);

        boolean initialized;
        // The timeline is taken from TimelineUtils once more; null ends the set-up here.
        timeline = TimelineUtils.getTimeline();
        if (timeline == null) {
            initialized = false;
        } else {
            AppDataStore dataStore = AppDataStore.getInstance();
            ArrayList<StickerAsset> stickers = new ArrayList<>();
            for (StickerAsset sticker : dataStore.stickerList) {
                stickers.add(sticker.clone());
            }
            stickerAssets = stickers;
            stickerTypeList = new ArrayList<>();
            stickerAssetList = new ArrayList<>();
            customStickerList = new ArrayList<>();
            // Regular stickers use stickerAssetType (4) with the "sticker" folder.
            stickerAssetManager = NvAssetManager.sharedInstance();
            stickerAssetManager.searchLocalAssets(stickerAssetType);
            stickerAssetManager.searchReservedAssets(stickerAssetType, "sticker");
            // The second search pair, type 12 with the "customsticker" folder, feeds
            // getUsableCustomStickerAssets.
            stickerAssetManager.searchLocalAssets(12);
            stickerAssetManager.searchReservedAssets(12, "customsticker");
            // Saved custom sticker info is read back from SharedPreferences before the custom list
            // is taken.
            stickerAssetManager.initCustomStickerInfoFromSharedPreferences();
            initialized = true;
        }
        if (!initialized) {
            return;
        }

        // The panel starts at position 0.
        seekToPosition(0L);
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
        // is skipped, so stickerSpans can be shorter than the timeline's sticker count.
        for (NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker(); sticker != null;
                sticker = timeline.getNextAnimatedSticker(sticker)) {
            // Each existing sticker gets a span for its current in and out points.
            TimeSpan timeSpan = addStickerTimeSpan(sticker.getInPoint(), sticker.getOutPoint());
            if (timeSpan != null) {
                StickerEntry entry = new StickerEntry(sticker, timeSpan);
                stickerSpans.add(entry);
            }
        }
        // The frame is recomputed only when the preview fragment exists.
        refreshStickerViews();
        // The old list is cleared before the field is pointed at a fresh list from the manager.
        customStickerList.clear();
        customStickerList = stickerAssetManager.getUsableCustomStickerAssets();
        String[] stickerTypes = getResources().getStringArray(R.array.animatedSticker_type);
        // Only the first two names of the type array become tabs, one per fragment.
        stickerTypeList.add(stickerTypes[0]);
        stickerTypeList.add(stickerTypes[1]);
        for (int i = 0; i < stickerTypeList.size(); i++) {
            TabLayout tabLayout = this.stickerTypeTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(stickerTypeList.get(i));
            // The first tab added is marked selected.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // Normal page: picks go to NormalStickerCallback, and it shows the regular sticker list.
        normalStickerFragment = new StickerAssetFragment();
        normalStickerFragment.listener = new NormalStickerCallback(this);
        // The downloaded and bundled stickers fill the normal page, as case 106 refills it.
        loadStickerAssets();
        // Page 0 holds this list object; case 106 gives it a new one after a reload.
        normalStickerFragment.assets = stickerAssetList;
        stickerFragments.add(normalStickerFragment);
        customStickerFragment = new StickerAssetFragment();
        customStickerFragment.listener = new CustomStickerCallback(this);
        stickerFragments.add(customStickerFragment);
        // The pager adapter serves the fragments from stickerFragments by position.
        stickerViewPager.setAdapter(new StickerPagerAdapter(this, getSupportFragmentManager()));
        stickerTypeTabLayout.addOnTabSelectedListener(new StickerTabSelectedListener(this));
        StringBuilder packageId = new StringBuilder();
        streamingContext.getAssetPackageManager()
                .installAssetPackage("assets:/E14FEE65-71A0-4717-9D66-3397B6C11223.5.animatedsticker", null, 3,
                        true, packageId);
        // The close button starts invisible; done and close still get listeners.
        stickerCloseButton.setVisibility(View.INVISIBLE);
        stickerDoneButton.setOnClickListener(new StickerDoneClickListener(this));
        stickerCloseButton.setOnClickListener(new CancelEditClickListener(this));
        stickerTimelineEditor.setOnScrollListener(new StickerTimelineScrollListener(this));
        stickerZoomOutLayout.setOnClickListener(new StickerZoomOutClickListener(this));
        stickerZoomInLayout.setOnClickListener(new StickerZoomInClickListener(this));
        stickerPlayButton.setOnClickListener(new StickerPlayClickListener(this));
        addStickerButton.setOnClickListener(new AddStickerClickListener(this));
        stickerDownloadMoreButton.setOnClickListener(new StickerDownloadMoreClickListener(this));
        stickerAssetFinishButton.setOnClickListener(new StickerAssetFinishClickListener(this));
        stickerThumbnailView.setOnTouchListener(new StickerThumbnailTouchListener(this));
    }

    public ImageView iconView;
    public LinearLayout touchBlockLayout;
    public long lastTime;
    public Button okButton;
    public ImageView thumbView;
    public LinearLayout optionsLayout;
    public Button editButton;
    public ImageView markView;
    public long startPosition;
    public Button voiceAddButton;
    public Button saveButton;
    public ImageView coverView;

    /**
     * Position in clipList of projectInfo's transition. It returns -1 for a null or empty list,
     * and 0 when no transition is set, nothing matches or projectInfo is null. The empty entry
     * sits at 0, so 0 also means "no transition".
     */
    public final int findSelectedClipIndex() {
        ArrayList<FilterItem> clipList = this.clipList;
        if (clipList != null && clipList.size() != 0) {
            SelectedItemInfo projectInfo = this.projectInfo;
            if (projectInfo != null) {
                String itemId = projectInfo.transitionId;
                // An empty id maps straight to the empty entry at 0.
                if (TextUtils.isEmpty(itemId)) {
                    return 0;
                }
                int size = this.clipList.size();
                for (int i = 0; i < size; i++) {
                    FilterItem item = this.clipList.get(i);
                    // Items of type 0 are matched by name, all others by id
                    if (item != null && itemId.equals(item.mode == 0 ? item.filterName : item.packageId)) {
                        return i;
                    }
                }
            }
            // Not found falls back to 0, the no-transition entry.
            return 0;
        }
        // Only an empty or missing list gives -1.
        return -1;
    }

    /**
     * Position in fileList of the theme whose package id equals selectedClipId. It returns -1 for
     * an empty list and 0 when there is no id or no match, which selects the no-theme entry.
     */
    public final int findClipIndexByName() {
        ArrayList<FilterItem> fileList = this.fileList;
        if (fileList != null && fileList.size() != 0) {
            if (TextUtils.isEmpty(selectedClipId)) {
                return 0;
            }
            for (int i = 0; i < this.fileList.size(); i++) {
                FilterItem item = this.fileList.get(i);
                if (item != null) {
                    String id = item.packageId;
                    if (id != null && selectedClipId.equals(id)) {
                        return i;
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Binds the title bar (right exports, back clears the shared edit data and closes), the three
     * volume bars for the video track, music track 0 and dub track 1, the volume panel's finish
     * button, and the touch blocker. Each bar writes gain progress × 2 / 100 to its track and to
     * AppDataStore; for example 75 gives 1.5.
     */
    @Override
    public void setupListeners() {
        // The title bar's centre click does nothing.
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                // The timeline is handed to the export screen through the static AdLoader.timeline
                // field before that screen starts.
                AdLoader.timeline = VideoEditActivity.this.timeline;
                Intent intent = new Intent(VideoEditActivity.this, CompileAndShareActivity.class);
                VideoEditActivity.this.startActivity(intent);
            }

            @Override
            public void onBackClick() {
                // Back clears AppDataStore, CaptionManager and CaptionStore, then drops the
                // timeline and finishes.
                VideoEditActivity.clearEditData(VideoEditActivity.this);
                VideoEditActivity.finishEditing(VideoEditActivity.this);
            }

            @Override
            public void onCenterClick() {}
        });
        // Only user moves change the gain, and only while the video track exists; programmatic
        // setProgress calls from initData do not.
        videoVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    if (activity.videoTrack != null) {
                        // Setting the progress again and the label keeps the number shown in step
                        // with the bar.
                        activity.videoVoiceSeekBar.setProgress(progress);
                        activity.videoVoiceValueText.setText(String.valueOf(progress));
                        // Progress 0..100 maps to a volume gain of 0..2
                        float gain = progress * 2.0F / 100.0F;
                        // Both channels get the same gain, and AppDataStore.videoVolume stores it.
                        activity.videoTrack.setVolumeGain(gain, gain);
                        AppDataStore.getInstance().videoVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        // Music bar: writes to audio track 0 and AppDataStore.musicVolume.
        musicVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    // No change while the music track is missing.
                    if (activity.clipAudioTrack != null) {
                        activity.musicVoiceSeekBar.setProgress(progress);
                        activity.musicVoiceValueText.setText(String.valueOf(progress));
                        float gain = progress * 2.0F / 100.0F;
                        activity.clipAudioTrack.setVolumeGain(gain, gain);
                        AppDataStore.getInstance().musicVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        // Dubbing bar: writes to audio track 1 and AppDataStore.soundVolume.
        dubbingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    VideoEditActivity activity = VideoEditActivity.this;
                    // No change while the dub track is missing.
                    if (activity.sourceAudioTrack != null) {
                        activity.dubbingSeekBar.setProgress(progress);
                        activity.dubbingValueText.setText(String.valueOf(progress));
                        float gain = progress * 2.0F / 100.0F;
                        activity.sourceAudioTrack.setVolumeGain(gain, gain);
                        AppDataStore.getInstance().soundVolume = gain;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        // The finish button closes the track volume bars through onClick.
        volumeFinishButton.setOnClickListener(this);
        PlaybackController playerFragment = this.playerFragment;
        if (playerFragment != null) {
            // Whenever the preview reports a play state change, the touch blocker is shown over
            // it.
            playerFragment.playStateListener = new PlaybackController.OnPlayStateListener() {
                @Override
                public void onStateChanged() {
                    // touchBlockLayout is found in initTrackData, so initData must have reached
                    // that call first.
                    VideoEditActivity.this.touchBlockLayout.setVisibility(View.VISIBLE);
                }
            };
        }
        // Swallows all touches while the layout is shown
        touchBlockLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets or clears a one-second fade (1,000,000 time units, the same scale as the one-second
     * checks below) on the audio clip whose in-point equals selectedClipInPoint. Nothing happens
     * unless an AudioClipInfo exists for that point and a clip on clipAudioTrack starts exactly there.
     * Only the first such clip is handled.
     */
    public static void setAudioFade(VideoEditActivity activity, boolean enabled) {
        long fadeDuration;
        // true gives a one-second fade and false removes it (0).
        if (enabled) {
            fadeDuration = 1000000L;
        } else {
            fadeDuration = 0L;
        }
        // Nothing happens without a record starting at the selected point or without the music
        // track.
        AudioClipInfo clipInfo = activity.findAudioClipInfo(activity.selectedClipInPoint);
        if (activity.clipAudioTrack != null && clipInfo != null) {
            for (int i = 0; i < activity.clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip clip = activity.clipAudioTrack.getClipByIndex(i);
                // Only a clip starting exactly at the selected point qualifies; loop pieces start
                // elsewhere.
                if (clip == null || clip.getInPoint() != activity.selectedClipInPoint) {
                    continue;
                }
                clipInfo.fadeDuration = fadeDuration;
                clip.setFadeInDuration(fadeDuration);
                // Without loop pieces the main clip ends the run and takes the fade-out itself.
                if (clipInfo.repeatCount <= 0 && clipInfo.remainLength <= 0L) {
                    clip.setFadeOutDuration(fadeDuration);
                    return;
                }
                // The fade-out belongs on the clip marked as the last piece
                for (int j = 0; j < activity.clipAudioTrack.getClipCount(); j++) {
                    NvsAudioClip lastClip = activity.clipAudioTrack.getClipByIndex(j);
                    // Loop pieces are identified by the "extra_last" attachment that
                    // rebuildAudioTrack sets.
                    if (lastClip != null && lastClip.getAttachment("extra_last") != null) {
                        lastClip.setFadeOutDuration(fadeDuration);
                        return;
                    }
                }
                // Returns after the first qualifying clip, even when no piece carries the
                // last-piece marker.
                return;
            }
        }
    }

    /**
     * Updates the music panel's controls for a position. -1 means nothing is selected, and then
     * only decides whether the add button shows. Otherwise the first music clip whose in..out
     * range (out excluded) holds the position becomes selected, and its gain and fade drive the
     * slider and the fade toggle.
     */
    public final void updateClipVolumeUi(long position) {
        // -1 hides the delete button, slider and fade toggle, and checks room for a new clip at
        // the playhead.
        if (position == -1L) {
            keyFrameButton.setVisibility(View.GONE);
            clipVolumeSlider.setVisibility(View.GONE);
            fadeToggleButton.setVisibility(View.GONE);
            long currentPosition = streamingContext.getTimelineCurrentPosition(timeline);
            // Loop pieces are skipped when looking for the next clip start.
            long audioPoint = findNextAudioInPoint(currentPosition);
            // No room for a new clip within one second of an audio point or of the timeline end
            if (audioPoint != -1L && Math.abs(currentPosition - audioPoint) < 1000000L
                    || Math.abs(currentPosition - timeline.getDuration()) < 1000000L) {
                addButton2.setVisibility(View.GONE);
            } else {
                addButton2.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Without a music track no clip is found, and the add button shows.
        NvsAudioClip selectedClip = null;
        if (clipAudioTrack != null) {
            for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip clip = clipAudioTrack.getClipByIndex(i);
                // Example: clips 0..5 s and 5..9 s with the position at 5 s select the second
                // clip, since an out point is excluded.
                if (clip != null && position >= clip.getInPoint() && position < clip.getOutPoint()) {
                    selectedClip = clip;
                    break;
                }
            }
        }
        if (selectedClip != null) {
            // The selection is stored for setAudioFade and the delete action.
            selectedClipInPoint = selectedClip.getInPoint();
            keyFrameButton.setVisibility(View.VISIBLE);
            fadeToggleButton.setVisibility(View.VISIBLE);
            addButton2.setVisibility(View.GONE);
            float leftVolume = selectedClip.getVolumeGain().leftVolume;
            clipVolumeSlider.setVisibility(View.VISIBLE);
            // Gain shown on a 0..3 scale; for example 1.5 shows as 1.5 / 3 × 100 = 50.
            clipVolumeSlider.setProgress((int) (leftVolume / 3.0F * 100.0F));
            long fadeInDuration = selectedClip.getFadeInDuration();
            // Tag 1 means fade on (highlighted icon and hover colour); tag 0 means fade off (plain
            // icon and white).
            fadeToggleButton.setTag(Integer.valueOf(fadeInDuration > 0L ? 1 : 0));
            int colorRes;
            if (((Integer) fadeToggleButton.getTag()).intValue() == 1) {
                fadeToggleButton.setCompoundDrawables(fadeInIcon, null, null, null);
                colorRes = ubit.music.video.slideshow.photovideomaker.videoeditor.R.color.colorHover;
            } else {
                fadeToggleButton.setCompoundDrawables(fadeOffIcon, null, null, null);
                colorRes = ubit.music.video.slideshow.photovideomaker.videoeditor.R.color.white;
            }
            fadeToggleButton.setTextColor(ContextCompat.getColor(this, colorRes));
        } else {
            // No clip under the position: only the add button is shown.
            addButton2.setVisibility(View.VISIBLE);
            keyFrameButton.setVisibility(View.GONE);
            clipVolumeSlider.setVisibility(View.GONE);
            fadeToggleButton.setVisibility(View.GONE);
        }
    }

    public final void seekToPosition(long position) {
        // The panels' init calls this before initData creates the player fragment; the engine
        // context and timeline are the ones the fragment later plays.
        streamingContext.seekTimeline(timeline, position, 1, 2);
    }

    /**
     * Starts the banner ad and takes the timeline and video track 0, returning early if either is
     * missing. It then creates the preview fragment with the title and bottom bar heights and the
     * aspect ratio as arguments, adds it to video_layout, reads the audio tracks and sets the
     * three volume bars from the video track's gain. A timeline of zero length shows the
     * load-failed dialog.
     */
    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.videoEdit);
        titleBar.setCardVisible(View.VISIBLE);
        // The banner goes into rel_adaptive_view with the bannerAdId unit.
        RelativeLayout adLayout = (RelativeLayout) findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.rel_adaptive_view);
        h5.AdView adView = new h5.AdView(this);
        h5.AdRequest.Builder builder = DeviceInfo.getNativeAdd(adView, AdLoader.bannerAdId, adLayout, adView);
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        h5.AdRequest request = builder.build();
        DisplayMetrics metrics = DeviceInfo.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        adView.setAdSize(h5.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(request);
        // The timeline is read once more from TimelineUtils and replaces the field.
        NvsTimeline timeline = TimelineUtils.getTimeline();
        this.timeline = timeline;
        // On either early return, playerFragment stays null and the volume bars are not
        // initialised.
        if (timeline == null) {
            return;
        }
        // Track 0 is the one the volume bars, the trim code and the transitions use.
        this.videoTrack = timeline.getVideoTrackByIndex(0);
        if (this.videoTrack == null) {
            return;
        }
        // An interstitial ad is requested before the preview is built.
        AdLoader.loadInterstitialI(this);
        // Playback events go to PlaybackListener with this activity.
        this.playerFragment = new PlaybackController();
        // The play bar's voice button opens the track volume bars.
        this.playerFragment.playbackListener = new PlaybackListener(this);
        // The play bar's voice button opens the track volume bars; their finish button or back
        // closes them.
        this.playerFragment.clickListener = () -> volumeUpLayout.setVisibility(View.VISIBLE);
        // The fragment is given this activity's timeline and shows its controls.
        PlaybackController playerFragment = this.playerFragment;
        playerFragment.timeline = this.timeline;
        playerFragment.showControls = true;
        // The arguments size the preview around the title and bottom bars and set the aspect
        // ratio, the play bar and the voice button.
        Bundle bundle = new Bundle();
        bundle.putInt("titleHeight", titleBar.getLayoutParams().height);
        bundle.putInt("bottomHeight", bottomLayout.getLayoutParams().height);
        bundle.putInt("ratio", AppDataStore.getInstance().aspectRatio);
        bundle.putBoolean("playBarVisible", true);
        bundle.putBoolean("voiceButtonVisible", true);
        this.playerFragment.setArguments(bundle);
        // The fragment is added into video_layout in a committed transaction.
        getFragmentManager().beginTransaction()
                .add(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.video_layout, this.playerFragment).commit();
        getFragmentManager().beginTransaction().show(this.playerFragment);
        // Reads audio tracks 0 and 1 and finds the touch blocker.
        initTrackData();
        // All three bars run 0..100.
        videoVoiceSeekBar.setMax(100);
        musicVoiceSeekBar.setMax(100);
        dubbingSeekBar.setMax(100);
        NvsTrack track = this.videoTrack;
        if (track != null) {
            // Volume gain 0..2 shown as a rounded percentage 0..100
            double percent = track.getVolumeGain().leftVolume / 2.0F * 100.0F;
            // All three bars start from the video track's gain; for example a gain of 0.75 gives
            // 37.5, rounded to 38.
            int progress = (int) Math.floor(percent + 0.5);
            videoVoiceSeekBar.setProgress(progress);
            videoVoiceValueText.setText(String.valueOf(progress));
            // The music and dubbing bars copy the video track's value rather than their own
            // tracks' gains.
            musicVoiceSeekBar.setProgress(progress);
            musicVoiceValueText.setText(String.valueOf(progress));
            dubbingSeekBar.setProgress(progress);
            dubbingValueText.setText(String.valueOf(progress));
        }
        // Only a zero or negative duration can reach the dialog, since a null timeline returned
        // above.
        if (this.timeline == null || this.timeline.getDuration() <= 0L) {
            String[] tips = getResources()
                    .getStringArray(ubit.music.video.slideshow.photovideomaker.videoeditor.R.array.clip_load_failed_tips);
            DialogUtils.showDialog(this, tips[0], tips[1], new LoadFailedListener(this));
        }
    }

    /**
     * Selects the dub clip at inPoint: the edit buttons show and the record buttons hide. The
     * volume slider shows that clip's left gain on a 0..3 scale, or hides when no dub clip starts
     * exactly there.
     */
    public final void selectVoiceClip(long inPoint) {
        pausedPosition = inPoint;
        // After loadData, voiceAddButton and speedButton are the same view, the record stop
        // button.
        splitButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        replaceButton.setVisibility(View.GONE);
        voiceAddButton.setVisibility(View.GONE);
        long clipInPoint = pausedPosition;
        // -1 marks "no clip found"; a real gain of -1 would also hide the slider.
        float leftVolume = -1.0F;
        if (sourceAudioTrack != null) {
            for (int i = 0; i < sourceAudioTrack.getClipCount(); i++) {
                NvsClip clip = sourceAudioTrack.getClipByIndex(i);
                // Only an exact in point match counts.
                if (clip != null && clip.getInPoint() == clipInPoint) {
                    leftVolume = clip.getVolumeGain().leftVolume;
                    break;
                }
            }
        }
        // Example: a gain of 1.5 sets the slider to 50.
        if (leftVolume != -1.0F) {
            volumeSlider.setVisibility(View.VISIBLE);
            volumeSlider.setProgress((int) (leftVolume / 3.0F * 100.0F));
        } else {
            volumeSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the style list's highlight and redraws it; does nothing before the adapter exists.
     */
    public static void setAdapterSelection(VideoEditActivity activity, int position) {
        FontAdapter fontAdapter = activity.fontAdapter;
        if (fontAdapter != null) {
            fontAdapter.selectedIndex = position;
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plays the zoom-in animation on the view, then runs HideViewRunnable for it 400 ms later, the
     * same delay switchPanel uses.
     */
    public static void animateClick(VideoEditActivity activity, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity,
                ubit.music.video.slideshow.photovideomaker.videoeditor.R.anim.scale_zoom_in));
        // A new Handler on the calling thread's looper posts the delayed step.
        new Handler().postDelayed(new HideViewRunnable(activity, view), 400L);
    }

    /**
     * Fills a native ad view. Video ads use the MediaView and hide the image. Other ads use the
     * first image and hide the MediaView.
     */
    public static void populateNativeAd(VideoEditActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Video lifecycle events go to VideoLifecycleListener.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(activity));
        MediaView mediaView = (MediaView) adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_image);
        // Only one of MediaView and ImageView is registered with the ad view, and the other is
        // hidden.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                imageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignored) {
                // The ad may come without an image
            }
        }
        // The asset views are registered by id before their contents are filled.
        adView.setHeadlineView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_price));
        adView.setStoreView(adView.findViewById(ubit.music.video.slideshow.photovideomaker.videoeditor.R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // An absent icon is removed (GONE), while an absent price or store is made INVISIBLE so
        // the layout keeps their space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // The ad is attached last, after every asset view has been set and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Index of the first caption record whose zOrder equals id, or -1. The span handlers use it to
     * keep caption records in step with moved captions.
     */
    public static int findEffectIndex(VideoEditActivity activity, int id) {
        int size = activity.captionList.size();
        for (int i = 0; i < size; i++) {
            if (id == activity.captionList.get(i).zOrder) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies one adjustment to the clip at clipIndex. clipIndex must be valid for both videoTrack
     * and clipInfoList, and currentEffectName must be non-null. The needed built-in effects are
     * reused from the clip when present and appended only when missing, so repeated calls do not
     * stack duplicates.
     */
    public static void applyAdjustment(VideoEditActivity activity, int clipIndex, int progress) {
        // The clip at clipIndex must exist; its effects are scanned by built-in name.
        NvsVideoClip clip = activity.videoTrack.getClipByIndex(clipIndex);
        // Effects cached from another clip are dropped before this clip is scanned.
        activity.colorFx = null;
        activity.vignetteFx = null;
        activity.sharpenFx = null;
        // Each of the three effects is remembered when found, so later matches overwrite earlier
        // ones of the same name.
        int fxCount = clip.getFxCount();
        for (int i = 0; i < fxCount; i++) {
            NvsVideoFx fx = clip.getFxByIndex(i);
            String fxName = fx.getBuiltinVideoFxName();
            if (fxName.equals("Color Property")) {
                activity.colorFx = fx;
            } else if (fxName.equals("Vignette")) {
                activity.vignetteFx = fx;
            } else if (fxName.equals("Sharpen")) {
                activity.sharpenFx = fx;
            }
        }
        // A missing effect is appended even when currentEffectName matches none of the branches below.
        if (activity.colorFx == null) {
            activity.colorFx = clip.appendBuiltinFx("Color Property");
        }
        if (activity.vignetteFx == null) {
            activity.vignetteFx = clip.appendBuiltinFx("Vignette");
        }
        if (activity.sharpenFx == null) {
            activity.sharpenFx = clip.appendBuiltinFx("Sharpen");
        }
        // The colour properties share one Color Property effect.
        if (activity.currentEffectName.equals("Brightness")) {
            activity.currentFx2 = activity.colorFx;
            // Example: progress 25 gives 0.5, progress 75 gives 75 × 9 / 50 − 8 = 5.5, and
            // progress 100 gives 10.
            activity.currentEffectValue = activity.progressToValue(progress);
            activity.currentFx2.setFloatVal("Brightness", activity.currentEffectValue);
            // clipInfoList mirrors each value set on the effect, so the per-clip settings can
            // be read back later.
            activity.clipInfoList.get(clipIndex).brightness = activity.currentEffectValue;
        } else if (activity.currentEffectName.equals("Contrast")) {
            // Contrast and saturation also move the slider to the given progress.
            activity.currentFx2 = activity.colorFx;
            activity.currentEffectValue = activity.progressToValue(progress);
            activity.currentFx2.setFloatVal("Contrast", activity.currentEffectValue);
            activity.clipInfoList.get(clipIndex).contrast = activity.currentEffectValue;
            activity.colorSeekBar.setProgress(progress);
        } else if (activity.currentEffectName.equals("Saturation")) {
            activity.currentFx2 = activity.colorFx;
            activity.currentEffectValue = activity.progressToValue(progress);
            activity.currentFx2.setFloatVal("Saturation", activity.currentEffectValue);
            activity.clipInfoList.get(clipIndex).saturation = activity.currentEffectValue;
            activity.colorSeekBar.setProgress(progress);
        } else {
            if (activity.currentEffectName.equals("Degree")) {
                activity.currentFx2 = activity.vignetteFx;
                activity.currentEffectValue = activity.percentToFloat(progress);
                activity.currentFx2.setFloatVal("Degree", activity.currentEffectValue);
                activity.clipInfoList.get(clipIndex).vignette = activity.currentEffectValue;
                activity.colorSeekBar.setProgress(progress);
                // The vignette branch returns before colorFx is cleared.
                activity.vignetteFx = null;
                return;
            }
            if (activity.currentEffectName.equals("Amount")) {
                activity.currentFx2 = activity.sharpenFx;
                activity.currentEffectValue = activity.percentToFloat(progress);
                activity.currentFx2.setFloatVal("Amount", activity.currentEffectValue);
                activity.clipInfoList.get(clipIndex).sharpen = activity.currentEffectValue;
                activity.colorSeekBar.setProgress(progress);
                activity.sharpenFx = null;
            }
            // Names matching no branch also return here, after the effects were appended.
            return;
        }
        // Only the three colour branches reach this line.
        activity.colorFx = null;
    }
    /**
     * Start position that addMusicClip gives a new clip: 0 for request code 109 and the playhead
     * for 110.
     */
    public long currentTimePosition;
    public EditText captionEditText;
    public ImageButton musicAddButton;
    public ImageView toggleIcon;
    public RelativeLayout bottomBar;
    public SeekBar mainVolumeSeekBar;
    /**
     * Position fields used by listener classes during seeks.
     */
    public long pendingPosition;
    public boolean ignoreSeek;
    public ImageView shareIcon;
    /**
     * Which of the four tool tabs is showing, by view name; it starts on adorn.
     */
    public String currentView = "img_adron_view";
    /**
     * In point and length that a new sticker receives, in addCustomSticker and recordAddedSticker.
     */
    public long scrollOffset = 0L;
    public long defaultDuration = 0L;
    /**
     * targetIndex is the sticker page a new sticker comes from; currentIndex is the page whose
     * selection is current.
     */
    public int targetIndex = 0;
    public int currentIndex = 0;
    /**
     * Set once a sticker has been recorded through recordAddedSticker.
     */
    public boolean stickerAdded = false;

    // Plays the range around the transition between the clip at index and the next clip.
    public final void playTransitionPreview(int index) {
        // The cut's own duration is used when a record exists for index.
        ArrayList<SelectedItemInfo> items = this.transitionInfoList;
        SelectedItemInfo item;
        long duration;
        // With no records, an index past them, or a null record, the range uses one second
        // (1,000,000).
        if (items != null && index < items.size() && (item = this.transitionInfoList.get(index)) != null) {
            duration = item.duration;
        } else {
            duration = 1000000L;
        }
        // Needs a clip after index; a track of 3 clips allows indexes 0 and 1.
        int clipCount = videoTrack.getClipCount();
        int nextIndex = index + 1;
        if (clipCount < nextIndex) {
            return;
        }
        NvsClip clip = videoTrack.getClipByIndex(index);
        if (clip == null) {
            return;
        }
        long inPoint = clip.getInPoint();
        long outPoint = clip.getOutPoint();
        NvsClip nextClip = videoTrack.getClipByIndex(nextIndex);
        if (nextClip == null) {
            return;
        }
        long nextInPoint = nextClip.getInPoint();
        long nextOutPoint = nextClip.getOutPoint();
        // Plays from duration before the cut to duration after it, clamped to the two clips. For
        // example, clip 0 at 0..5 s and clip 1 at 5..9 s with 1 s give 4..6 s; a clip 0 of 0..0.5
        // s starts the range at 0.
        long start = outPoint - duration;
        long end = nextInPoint + duration;
        long rangeStart = start >= inPoint ? start : inPoint;
        long rangeEnd = end <= nextOutPoint ? end : nextOutPoint;
        // The preview plays only this range.
        playerFragment.playRange(rangeStart, rangeEnd);
    }

    /**
     * Shows one of the four tool layouts by view name, swaps the tab icons to match and slides the
     * new layout in. Picking the tab already showing, or an unknown name, does nothing.
     */
    public static void switchToolPanel(VideoEditActivity activity, String viewName) {
        Animation animation;
        LinearLayout panel;
        // Each branch sets currentView, shows only its layout and highlights only its tab.
        if (viewName.equals("img_adron_view")) {
            if (activity.currentView.equals("img_adron_view")) {
                return;
            }
            activity.currentView = "img_adron_view";
            activity.adornLayout.setVisibility(View.VISIBLE);
            activity.editLayout.setVisibility(View.GONE);
            activity.soundLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.GONE);
            activity.adornTabImage.setImageResource(R.drawable.adorn_select);
            activity.editTabImage.setImageResource(R.drawable.edit);
            activity.soundTabImage.setImageResource(R.drawable.sound);
            activity.textTabImage.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.adornLayout;
        } else if (viewName.equals("img_edit_view")) {
            if (activity.currentView.equals("img_edit_view")) {
                return;
            }
            activity.currentView = "img_edit_view";
            activity.adornLayout.setVisibility(View.GONE);
            activity.editLayout.setVisibility(View.VISIBLE);
            activity.soundLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.GONE);
            activity.adornTabImage.setImageResource(R.drawable.adorn);
            activity.editTabImage.setImageResource(R.drawable.edit_select);
            activity.soundTabImage.setImageResource(R.drawable.sound);
            activity.textTabImage.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.editLayout;
        } else if (viewName.equals("img_sound_view")) {
            if (activity.currentView.equals("img_sound_view")) {
                return;
            }
            activity.currentView = "img_sound_view";
            activity.adornLayout.setVisibility(View.GONE);
            activity.editLayout.setVisibility(View.GONE);
            activity.soundLayout.setVisibility(View.VISIBLE);
            activity.textLayout.setVisibility(View.GONE);
            activity.adornTabImage.setImageResource(R.drawable.adorn);
            activity.editTabImage.setImageResource(R.drawable.edit);
            activity.soundTabImage.setImageResource(R.drawable.sound_select);
            activity.textTabImage.setImageResource(R.drawable.text);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.soundLayout;
        } else {
            // Any name other than the four known ones returns here.
            if (!viewName.equals("img_text_view") || activity.currentView.equals("img_text_view")) {
                return;
            }
            activity.currentView = "img_text_view";
            activity.adornLayout.setVisibility(View.GONE);
            activity.editLayout.setVisibility(View.GONE);
            activity.soundLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.VISIBLE);
            activity.adornTabImage.setImageResource(R.drawable.adorn);
            activity.editTabImage.setImageResource(R.drawable.edit);
            activity.soundTabImage.setImageResource(R.drawable.sound);
            activity.textTabImage.setImageResource(R.drawable.text_select);
            animation = AnimationUtils.loadAnimation(activity, R.anim.left_swipe);
            panel = activity.textLayout;
        }
        // All four tabs use the same left-swipe animation.
        panel.startAnimation(animation);
    }

    // Places the clip at the current position; when looping, it repeats until the end of the timeline.
    public final void addMusicClip(AudioClipInfo clipInfo, boolean loop) {
        // Does nothing for a null record or without a music track.
        if (clipInfo != null && clipAudioTrack != null) {
            // New clips always get a one-second fade.
            clipInfo.fadeDuration = 1000000L;
            // The clip starts at currentTimePosition, which the caller sets first.
            clipInfo.startTime = this.currentTimePosition;
            long remaining = timeline.getDuration() - this.currentTimePosition;
            long trimOut = clipInfo.trimEnd;
            long trimIn = clipInfo.trimStart;
            // The source is trimmed to fit what is left of the timeline; for example a start at 8
            // s on a 10 s timeline trims a 5 s song to 2 s.
            if (trimOut - trimIn > remaining) {
                clipInfo.trimEnd = trimIn + remaining;
            }
            long position = this.currentTimePosition;
            // The out point is capped at the timeline's duration.
            long outPoint = clipInfo.trimEnd - clipInfo.trimStart + position;
            if (outPoint > timeline.getDuration()) {
                outPoint = timeline.getDuration();
            }
            clipInfo.endTime = outPoint;
            // Looping: the placed clip is the unit, and copies fill the rest. For example, on a 30
            // s timeline a clip placed at 0..8 s leaves 22 s, giving repeatCount 2 and
            // remainLength 6 s; copies start at 8 and 16 s, with a 6 s tail at 24 s.
            if (loop) {
                long originalInPoint = clipInfo.originalInPoint = clipInfo.startTime;
                clipInfo.originalOutPoint = outPoint;
                clipInfo.originalTrimIn = clipInfo.trimStart;
                clipInfo.originalTrimOut = clipInfo.trimEnd;
                // A zero-length placement would make this division fail.
                long clipLength = outPoint - originalInPoint;
                long restLength = timeline.getDuration() - clipInfo.originalOutPoint;
                int repeatCount = (int) (restLength / clipLength);
                long remainLength = restLength % clipLength;
                clipInfo.repeatCount = repeatCount;
                clipInfo.remainLength = remainLength;
                // A looping record reaches to the timeline's end.
                clipInfo.endTime = timeline.getDuration();
            } else {
                // Cut the new clip off where the next existing clip starts
                for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                    NvsClip clip = clipAudioTrack.getClipByIndex(i);
                    // Example: a new clip at 2..10 s with an existing clip starting at 6 s ends at
                    // 6 s, with trimEnd = 6 − 2 + trimStart.
                    if (clip != null && clip.getInPoint() < clipInfo.endTime && clip.getInPoint() >= clipInfo.startTime) {
                        clipInfo.trimEnd = clip.getInPoint() - clipInfo.startTime + clipInfo.trimStart;
                        clipInfo.endTime = clip.getInPoint();
                    }
                }
                // The original fields equal the final placement, since there are no copies.
                clipInfo.originalInPoint = clipInfo.startTime;
                clipInfo.originalOutPoint = clipInfo.endTime;
                clipInfo.originalTrimIn = clipInfo.trimStart;
                clipInfo.originalTrimOut = clipInfo.trimEnd;
            }
            // The record joins audioClips, and the whole track is rebuilt from them.
            audioClips.add(clipInfo);
            rebuildAudioTrack();
            // Once music is on the track and a theme music path is set, the theme's own music is
            // muted.
            if (clipAudioTrack.getClipCount() > 0) {
                String musicPath = TimelineData.getInstance().musicPath;
                if (musicPath != null && !musicPath.isEmpty()) {
                    timeline.setThemeMusicVolumeGain(0.0F, 0.0F);
                }
            }
        }
    }

    /**
     * Finishes adding newSticker. When the sticker came from a different page, it clears that
     * earlier page's selection; it then adds the span and a record built from the sticker's own
     * properties, hides the preview's edit overlay and plays the sticker's range. Does nothing
     * when no sticker was created.
     */
    public final void recordAddedSticker(boolean isCustom, String customImagePath) {
        if (newSticker == null) {
            return;
        }
        // Switching pages clears the old page's highlight before currentIndex moves to
        // targetIndex.
        int current = this.currentIndex;
        if (current != targetIndex) {
            stickerFragments.get(current).setSelectedIndex(-1);
            stickerFragments.get(this.currentIndex).refreshAdapter();
        }
        // Marks that a sticker has now been recorded.
        stickerAdded = true;
        this.currentIndex = targetIndex;
        long inPoint = this.scrollOffset;
        long outPoint = defaultDuration + inPoint;
        // The span uses the same range, scrollOffset to scrollOffset + defaultDuration, that
        // addCustomSticker gave the timeline.
        TimeSpan span = addStickerTimeSpan(inPoint, outPoint);
        if (span != null) {
            StickerEntry entry = new StickerEntry(newSticker, span);
            stickerSpans.add(entry);
        }
        // The record copies the sticker's timing, flip, translation, package and z value, so it
        // can be found later by z value.
        StickerAsset asset = new StickerAsset();
        asset.inPoint = newSticker.getInPoint();
        asset.outPoint = newSticker.getOutPoint();
        asset.horizontalFlip = newSticker.getHorizontalFlip();
        asset.translation = newSticker.getTranslation();
        asset.packageId = newSticker.getAnimatedStickerPackageId();
        asset.zValue = (int) newSticker.getZValue();
        asset.isCustom = isCustom;
        asset.customImagePath = customImagePath;
        stickerAssets.add(asset);
        // The edit overlay is hidden before the new sticker's range plays.
        playerFragment.editOverlay.setVisibility(View.GONE);
        // Playback covers only the new sticker's range.
        playerFragment.playRange(this.scrollOffset, outPoint);
    }

    /**
     * Deletes a dub clip by in point from three places: its view in the dub strip, its
     * audioClipMap record, and the clip on dub track 1. Without the dub track nothing changes.
     */
    public final void removeMusicClip(long inPoint) {
        NvsAudioClip audioClip;
        MusicItem musicItem;
        View musicItemView;
        SqLayout sqLayout;

        // Returns before touching the strip or the map when track 1 is missing.
        if (null == sourceAudioTrack) {
            return;
        }

        sqLayout = dubSqLayout;
        // Finds the first strip item starting at inPoint that has a view.
        Iterator<Map.Entry<Long, MusicItem>> iter = sqLayout.musicItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, MusicItem> entry = iter.next();
            musicItem = entry.getValue();
            // Items with another start, or null items, are skipped.
            if (musicItem == null || inPoint != musicItem.startTime)
                continue;

            musicItemView = musicItem.contentView;
            if (musicItemView != null) {
                sqLayout.sequenceLayout.removeView(musicItemView);
                // The map entry goes together with its view; an item without a view stays in the
                // map.
                sqLayout.musicItems.remove(inPoint);
                break;
            }
        }
        // The layout is relaid even when no item matched.
        sqLayout.sequenceLayout.requestLayout();

        // The entry in audioClipMap goes as well, so the map and the track stay in step with the
        // layout.
        removeMusicClipInfo(inPoint);
        // Only the first clip with that in point is removed.
        for (int i = 0; i < sourceAudioTrack.getClipCount(); i++) {
            audioClip = sourceAudioTrack.getClipByIndex(i);
            if (audioClip != null && audioClip.getInPoint() == inPoint) {
                sourceAudioTrack.removeClip(i, true);
                break;
            }
        }
    }

    /**
     * First music record whose startTime equals inPoint, or null. Loop pieces have no records, so
     * only main clip starts can match.
     */
    public final AudioClipInfo findAudioClipInfo(long inPoint) {
        for (AudioClipInfo clipInfo : audioClips) {
            if (clipInfo != null && clipInfo.startTime == inPoint)
                return clipInfo;
        }
        return null;
    }

    /**
     * Index of the first sticker record with this z value, or -1; z values link stickers to their
     * records.
     */
    public final int findStickerIndexByZ(int stickerZValue) {
        for (int i = 0, sz = stickerAssets.size(); i < sz; i++) {
            if (stickerZValue == stickerAssets.get(i).zValue)
                return i;
        }
        return -1;
    }

    /**
     * Removes a compound caption everywhere: its span and entry, its record (found by z value) and
     * the timeline object. A null argument does nothing.
     */
    public final void removeCompoundCaption(NvsTimelineCompoundCaption compoundCaption) {
        if (compoundCaption == null)
            return;

        for (int i = 0; i < compoundCaptionSpans.size(); i++) {
            CompoundCaptionEntry entry = compoundCaptionSpans.get(i);
            if (entry.compoundCaption == compoundCaption) {
                compoundCaptionTimelineEditor.removeTimeSpan(entry.span);
                compoundCaptionSpans.remove(i);
                break;
            }
        }
        // The z value is read before the caption is removed from the timeline below. It finds the
        // matching entry in captionAssets.
        int zValue = (int) compoundCaption.getZValue();
        // No matching record leaves captionAssets unchanged, but the caption is still removed from
        // the timeline.
        int index = findCaptionIndexByZ(zValue);
        if (index >= 0) {
            captionAssets.remove(index);
        }
        // Removal from the timeline comes last, after the z value has been read.
        timeline.removeCompoundCaption(compoundCaption);
    }

    /**
     * Switches the dub panel between recording (true) and idle (false). While recording, only the
     * stop button shows, and it is disabled along with the confirm, effect and zoom controls. Idle
     * shows only the record button. The strip takes touch only while recording, and the preview
     * gets the same flag.
     */
    public final void setEditingMode(boolean flag) {
        if (flag) {
            replaceButton.setVisibility(View.GONE);
            splitButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            speedButton.setVisibility(View.VISIBLE);
            speedButton.setEnabled(false);
        } else {
            replaceButton.setVisibility(View.VISIBLE);
            speedButton.setVisibility(View.GONE);
            splitButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
        // Controls are enabled exactly when not recording.
        confirmButton.setEnabled(!flag);
        addButton.setEnabled(!flag);
        zoomInDubLayout.setEnabled(!flag);
        zoomOutDubLayout.setEnabled(!flag);
        // The dub strip accepts touch only while recording.
        dubSqLayout.setTouchEnabled(flag);
        // The preview is told the mode directly through its field.
        playerFragment.editingMode = flag;
    }

    // Opens the Do Not Disturb access settings when that access has not been granted.
    public final boolean checkNotificationPolicy() {
        notificationManager = (NotificationManager)
                MSApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Checked on API 24 (N) and later; earlier versions return true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                // NEW_TASK is required because the settings screen is started from the application
                // context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MSApplication.appContext.startActivity(intent);
                return false;
            }
        }
        return true;
    }

    public final void applyClipVolume(int volume) {
        // Runs over clipInfoList's size, and each index must also be a clip of videoTrack.
        for (int i = 0; i < clipInfoList.size(); i++) {
            NvsClip clip = videoTrack.getClipByIndex(i);
            // Example: volume 50 stores and applies gain 1.0; volume 100 stores and applies gain
            // 2.0. The stored volume always equals the applied gain. Assumes the
            // video track has at least as many clips as clipInfoList, since clip is not
            // null-checked.
            float clipVolume = volume * 2.0f / 100.0f;
            float gain = clipVolume;
            clip.setVolumeGain(gain, gain);
            ClipInfo clipInfo = clipInfoList.get(i);
            clipInfo.volume = clipVolume;
        }
    }

    /**
     * Static passthroughs used by listener classes to reach these instance methods.
     */
    public static boolean accessCheckNotificationPolicy(VideoEditActivity activity) {
        return activity.checkNotificationPolicy();
    }

    public static void accessUpdatePreviewTimeLabel(VideoEditActivity activity, long time) {
        activity.updatePreviewTimeLabel(time);
    }

    public static void accessSeekToPosition(VideoEditActivity activity, long time) {
        activity.seekToPosition(time);
    }

    /**
     * Highlights the span of currentSticker; with no match, for example a null current sticker,
     * nothing is selected.
     */
    public final void selectCurrentStickerSpan() {
        for (int i = 0; i < stickerSpans.size(); i++) {
            if (stickerSpans.get(i).sticker == currentSticker) {
                stickerTimelineEditor.selectTimeSpan(stickerSpans.get(i).span);
                break;
            }
        }
    }

    // Returns a z value above every animated sticker on the timeline.
    public final float getNextStickerZValue() {
        // Starts from 0, so a timeline without stickers or with only negative z values gives 1.
        NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker();
        float maxZValue = 0.0F;
        for (; sticker != null; sticker = timeline.getNextAnimatedSticker(sticker)) {
            float zValue = sticker.getZValue();
            if (zValue > maxZValue) {
                maxZValue = zValue;
            }
        }
        return (float) (maxZValue + 1.0);
    }

    /**
     * Maps a 0..100 slider to a correction value with 50 as the neutral 1. Below 50 it is linear
     * from 0 to 1 (25 gives 0.5); from 50 up it runs from 1 to 10 (75 gives 5.5, 100 gives 10).
     */
    public final float progressToValue(int x) {
        if (x < 50) {
            return x / 50.0f;
        } else {
            // x × 9 is computed in int before the float division; for example 51 gives 459 / 50 −
            // 8 = 1.18.
            return (x * 9 / 50.0f) - 8;
        }
    }

    @Override
    public int getLayoutId() {
        // The streaming context is fetched here, so streamingContext is set as soon as the layout
        // id is requested.
        streamingContext = NvsStreamingContext.getInstance();
        return R.layout.activity_video_edit;
    }

    /**
     * Earliest start of a main music clip strictly after inPoint, or -1. Pieces marked "extra" are
     * skipped, so loop copies do not count as separate clips.
     */
    public final long findNextAudioInPoint(long inPoint) {
        if (clipAudioTrack != null) {
            ArrayList<Long> sortedAudioInPoints = new ArrayList<Long>();
            for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip audioClip = clipAudioTrack.getClipByIndex(i);
                // Strictly after, so a clip starting exactly at inPoint is not returned.
                if (audioClip != null && audioClip.getInPoint() > inPoint && audioClip.getAttachment("extra") == null) {
                    sortedAudioInPoints.add(audioClip.getInPoint());
                }
            }

            // Sorted so the smallest later start wins whatever the track order is.
            if (sortedAudioInPoints.size() > 0) {
                Collections.sort(sortedAudioInPoints);
                return sortedAudioInPoints.get(0);
            }
        }
        return -1;
    }

    /**
     * First music clip starting exactly at inPoint, loop pieces included, or null.
     */
    public final NvsAudioClip findAudioClipByInPoint(long inPoint) {
        if (clipAudioTrack != null) {
            for (int i = 0; i < clipAudioTrack.getClipCount(); i++) {
                NvsAudioClip audioClip = clipAudioTrack.getClipByIndex(i);
                if (audioClip != null && audioClip.getInPoint() == inPoint) {
                    return audioClip;
                }
            }
        }
        return null;
    }

    // Removes the entry for the in point and returns a copy of it.
    public final AudioClipInfo2 removeMusicClipInfo(long inPoint) {
        Iterator<Map.Entry<Long, AudioClipInfo2>> iterator = audioClipMap.entrySet().iterator();
        AudioClipInfo2 info;
        while (iterator.hasNext()) {
            Map.Entry<Long, AudioClipInfo2> entry = iterator.next();
            if (inPoint == entry.getKey().longValue()) {
                info = entry.getValue().clone();
                iterator.remove();
                return info;
            }
        }
        info = null;
        return info;
    }

    /**
     * Adds a caption span for in..out to the caption editor and wires its two handles to move the
     * current caption; returns null when the editor does not create the span.
     */
    public final TimeSpan addCaptionSpan(long inPoint, long outPoint) {
        // Span type is set before each add.
        captionTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timeSpan = captionTimelineEditor.addTimeSpan(inPoint, outPoint);
        if (null == timeSpan) {
            return null;
        }
        // On the start handle the preview always seeks. The caption and its captionList entry
        // change only while the handle is dragged.
        timeSpan.setOnChangeListener(new TimeSpan.OnStartChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isHandlerDragging) {
                // Every handle change seeks the preview and updates the label, before the drag
                // flag is checked.
                seekToPosition(timeStamp);
                updatePreviewTimeLabel(timeStamp);
                playerFragment.refresh();
                if (isHandlerDragging) {
                    NvsTimelineCaption caption = currentCaption;
                    if (caption != null) {
                        caption.changeInPoint(timeStamp);
                        int zVal = (int) currentCaption.getZValue();
                        // The caption's z value is the key into captionList. When no entry matches,
                        // the caption still moves but captionList keeps the old time.
                        int captionIndex = VideoEditActivity.findEffectIndex(VideoEditActivity.this, zVal);
                        if (captionIndex >= 0) {
                            captionList.get(captionIndex).inPoint = timeStamp;
                        }
                        VideoEditActivity.refreshCaptions(VideoEditActivity.this);
                    }
                }
            }
        });
        // A second setOnChangeListener call with the end-handle listener type.
        timeSpan.setOnChangeListener(new TimeSpan.OnEndChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isHandlerDragging) {
                // Seek just before the out point so the caption is still shown
                seekToPosition(timeStamp - 40000L);
                updatePreviewTimeLabel(timeStamp);
                playerFragment.refresh();
                // The out point moves only while dragging and only when a caption is current.
                if (isHandlerDragging) {
                    NvsTimelineCaption caption = currentCaption;
                    if (caption != null) {
                        caption.changeOutPoint(timeStamp);
                        int zVal = (int) currentCaption.getZValue();
                        int captionIndex = VideoEditActivity.findEffectIndex(VideoEditActivity.this, zVal);
                        if (captionIndex >= 0) {
                            captionList.get(captionIndex).outPoint = timeStamp;
                        }
                        VideoEditActivity.refreshCaptions(VideoEditActivity.this);
                    }
                }
            }
        });
        return timeSpan;
    }

    /**
     * Adds a custom animated sticker from the template at index, with the given image, above every
     * existing sticker (next z value), at scrollOffset for defaultDuration. It remembers the
     * template's uuid for reselection and records the sticker. A null from the timeline leaves
     * newSticker null and stops there.
     */
    public final void addCustomSticker(int index, String imagePath) {
        // The z value is computed before the sticker exists, so the new sticker does not count
        // itself.
        float zValue = getNextStickerZValue();
        NvsTimelineAnimatedSticker sticker = timeline.addCustomAnimatedSticker(scrollOffset, defaultDuration,
                customStickerList.get(index).templateUuid, imagePath);
        newSticker = sticker;
        // newSticker has already been set, to null, when the timeline refused the sticker.
        if (sticker == null) {
            return;
        }
        sticker.setZValue(zValue);
        this.selectedStickerIndex = index;
        // index must be valid for customStickerList.
        selectedStickerUuid = customStickerList.get(index).uuid;
        recordAddedSticker(true, imagePath);
    }

    // Hides viewA with a slide-down animation, then shows viewB.
    public final void switchPanel(View viewA, RelativeLayout viewB) {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.bottomdown_swipe);
        viewA.startAnimation(animation);
        // The visibility flips after 400 ms, so the slide-down animation plays on the
        // still-visible view first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewA.setVisibility(View.GONE);
                viewB.setVisibility(View.VISIBLE);
            }
        }, 400);
    }
    /**
     * Fields used by the listener classes for sticker and caption edits.
     */
    public long startTimeUs;
    public Drawable iconDrawable;
    public Button stickerEditButton;
    public Button captionAddButton;
    public Button stickerAddButton;
    public Button compoundCaptionAddButton;
    public long seekTimeUs;
    public SeekBar valueSeekBar;
    public long endTimeUs;
    public Button transformButton;
    public TextView seekBarValueText;
    public ImageView rotateImage;
    public ImageView scaleImage;
    public int sequenceWidth;
    public ImageView deleteImage;
    public ImageView playImage;
    public StringBuilder timeBuilder = new StringBuilder();

    /**
     * Updates the current time label with the given position and the timeline duration.
     */
    public final void updateCurrentTimeLabel(long currentTime) {
        // Writes "position/total" to the main panel's label; requires a timeline.
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String currentPosition = DensityUtils.formatTimeStamp(currentTime);
        timeBuilder.setLength(0);
        timeBuilder.append(currentPosition).append("/").append(totalDuration);
        currentTimeText.setText(timeBuilder.toString());
    }

    /**
     * Updates the clip time label.
     */
    public final void updateClipTimeLabel(long currentTime) {
        // Music panel label, "position/total"; requires a timeline.
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String timeLabel = LayoutInflaterUtil.concat(DensityUtils.formatTimeStamp(currentTime), "/", totalDuration);
        clipTimeLabel.setText(timeLabel);
    }

    /**
     * Updates the slider time label.
     */
    public final void updateSliderTimeLabel(long currentTime) {
        // Dub panel label, "position/total"; requires a timeline.
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String timeLabel = LayoutInflaterUtil.concat(DensityUtils.formatTimeStamp(currentTime), "/", totalDuration);
        sliderTimeLabel.setText(timeLabel);
    }

    /**
     * Updates the play time label.
     */
    public final void updateTimelineTimeLabel(long currentTime) {
        // Writes to playTimeText, the compound caption panel's label, and does nothing without a
        // timeline.
        if (timeline != null) {
            String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
            String currentPosition = DensityUtils.formatTimeStamp(currentTime);
            timeBuilder.setLength(0);
            timeBuilder.append(currentPosition).append("/").append(totalDuration);
            playTimeText.setText(timeBuilder.toString());
        }
    }

    /**
     * Updates the preview time label.
     */
    public final void updatePreviewTimeLabel(long currentTime) {
        // Same output and target as updateTimelineTimeLabel: both write playTimeText.
        if (timeline != null) {
            String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
            String currentPosition = DensityUtils.formatTimeStamp(currentTime);
            timeBuilder.setLength(0);
            timeBuilder.append(currentPosition).append("/").append(totalDuration);
            playTimeText.setText(timeBuilder.toString());
        }
    }

    /**
     * Shows the given value on the seek bar and its label.
     */
    public final void updateSeekBarProgress(int progress) {
        // valueSeekBar and seekBarValueText must be assigned before this is called.
        valueSeekBar.setProgress(progress);
        seekBarValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onClick(View v) {
        // Only the volume panel's finish id is handled; it hides the track volume bars.
        int res = v.getId();
        if (res == R.id.finish) {
            volumeUpLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Converts percentage to float value between 0 and 1.
     */
    public final float percentToFloat(int var) {
        // Example: 40 gives 0.4; values are not clamped.
        return var / 100f;
    }

    /**
     * Applies extraRotation to the video clip.
     */
    public final void applyExtraRotation() {
        // videoClip must be set by the caller, as onBackPressed does for each clip.
        videoClip.setExtraVideoRotation(extraRotation);
    }

    /**
     * Returns the maximum Z-value among all captions, plus one.
     */
    public final float getMaxZValue() {

        // Scans every caption on the timeline, theme captions included.
        NvsTimelineCaption firstCaption = timeline.getFirstCaption();
        float maxZval = 0.0f;
        while (firstCaption != null) {
            float temp = firstCaption.getZValue();
            if (temp > maxZval) {
                maxZval = temp;
            }
            firstCaption = timeline.getNextCaption(firstCaption);
        }
        return (float)(maxZval + 1);
    }

    /**
     * Adds a compound caption span to the compound caption timeline editor.
     * @param start The start time of the compound caption span.
     * @param end The end time of the compound caption span.
     * @return The TimeSpan object added to the timeline.
     */
    public final TimeSpan addCompoundCaptionTimeSpan(long start, long end) {
        // Span type is set before each add, as in addCaptionSpan.
        compoundCaptionTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timelineSpan = compoundCaptionTimelineEditor.addTimeSpan(start, end);
        if (timelineSpan == null)
            return null;

        timelineSpan.setOnChangeListener(new TimeSpan.OnInPointChangeListener() {
            @Override
            public void onInPointChanged(long inPoint, boolean finished) {

                VideoEditActivity.accessSeekToPosition(VideoEditActivity.this, inPoint);
                updatePreviewTimeLabel(inPoint);
                playerFragment.onCompoundCaptionSeek();
                // The caption and its record change only when the listener reports finished; the
                // seek and label happen on every change.
                if (finished) {
                    if (currentCompoundCaption == null)
                        return;

                    // The compound caption moves first, then its record is found by the caption's
                    // z value.
                    currentCompoundCaption.changeInPoint(inPoint);
                    int var = (int) currentCompoundCaption.getZValue();
                    int index = findCaptionIndexByZ(var);
                    if (index >= 0) {
                        captionAssets.get(index).inPoint = inPoint;
                    }
                    VideoEditActivity.updateCompoundCaption(VideoEditActivity.this);
                }
            }
        });
        timelineSpan.setOnChangeListener(new TimeSpan.OnOutPointChangeListener() {
            @Override
            public void onOutPointChanged(long outPoint, boolean finished) {
                // Seeks slightly before the out point, as the caption span does.
                VideoEditActivity.accessSeekToPosition(VideoEditActivity.this, outPoint - 40000);
                updatePreviewTimeLabel(outPoint);
                playerFragment.onCompoundCaptionSeek();
                if (finished) {
                    if (currentCompoundCaption == null)
                        return;

                    currentCompoundCaption.changeOutPoint(outPoint);
                    int var = (int) currentCompoundCaption.getZValue();
                    int index = findCaptionIndexByZ(var);
                    if (index >= 0) {
                        captionAssets.get(index).outPoint = outPoint;
                    }
                    VideoEditActivity.updateCompoundCaption(VideoEditActivity.this);
                }
            }
        });
        return timelineSpan;
    }

    /**
     * Adds a sticker span to the sticker timeline editor.
     * @param startPosition The start time of the sticker span.
     * @param endPosition The end time of the sticker span.
     * @return The TimeSpan object added to the timeline.
     */
    public final TimeSpan addStickerTimeSpan(long startPosition, long endPosition) {
        // Span type is set before each add.
        stickerTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timelineSpan = stickerTimelineEditor.addTimeSpan(startPosition, endPosition);
        if (timelineSpan == null)
            return null;

        timelineSpan.setOnChangeListener(new TimeSpan.OnInPointChangeListener() {
            @Override
            public void onInPointChanged(long inPoint, boolean finished) {

                VideoEditActivity.accessSeekToPosition(VideoEditActivity.this, inPoint);
                playerFragment.onStickerSeek();
                updateCurrentTimeLabel(inPoint);
                if (finished) {
                    if (currentSticker == null)
                        return;

                    // On finish the sticker moves, and the record stores the in point read back
                    // from the sticker.
                    currentSticker.changeInPoint(inPoint);
                    // The z value is truncated to int to match the record's stored zValue.
                    int stickerIndex = (int) currentSticker.getZValue();
                    int index = findStickerIndexByZ(stickerIndex);
                    if (index >= 0) {
                        stickerAssets.get(index).inPoint = currentSticker.getInPoint();
                    }
                    VideoEditActivity.updateSticker(VideoEditActivity.this);
                }
            }
        });
        timelineSpan.setOnChangeListener(new TimeSpan.OnOutPointChangeListener() {
            @Override
            public void onOutPointChanged(long outPoint, boolean finished) {

                // Seeks slightly before the out point, as the caption handlers do.
                VideoEditActivity.accessSeekToPosition(VideoEditActivity.this, outPoint - 40000);
                updateCurrentTimeLabel(outPoint);
                playerFragment.onStickerSeek();
                if (finished) {
                    if (currentSticker == null)
                        return;

                    currentSticker.changeOutPoint(outPoint);
                    int var = (int) currentSticker.getZValue();
                    int index = findStickerIndexByZ(var);
                    if (index >= 0) {
                        stickerAssets.get(index).outPoint = outPoint;
                    }
                    VideoEditActivity.updateSticker(VideoEditActivity.this);
                }
            }
        });
        return timelineSpan;
    }

    /**
     * Selects the topmost caption at the current playhead position for editing.
     */
    public final void selectCaptionAtPlayhead() {
        // Only captions covering the engine's current position are candidates.
        long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCaption> captionList = timeline.getCaptionsByTimelinePosition(timelineCurrentPos);
        int count = captionList.size();
        // On equal z values the first in the list wins.
        if (count > 0) {
            int index = 0;
            float maxZval = captionList.get(0).getZValue();
            for (int i = 0; i < count; i++) {
                float temp = captionList.get(i).getZValue();
                if (temp > maxZval) {
                    maxZval = temp;
                    index = i;
                }
            }
            currentCaption = captionList.get(index);
            // Theme captions with a role other than 0 cannot be edited
            if(currentCaption.getCategory() == 2 &&
                    currentCaption.getRoleInTheme() != 0){
                // Theme captions other than role 0 are not selected, and the style button hides.
                currentCaption = null;
                captionStyleButton.setVisibility(View.GONE);
            } else {
                captionStyleButton.setVisibility(View.VISIBLE);
            }
        } else {
            currentCaption = null;
            captionStyleButton.setVisibility(View.GONE);
        }

    }

    /**
     * Selects a caption by the given Z-value.
     * @param zValue The Z-value of the caption.
     */
    public final void selectCaptionByZ(int zValue) {
        // Does nothing without a timeline.
        if (timeline != null) {
            long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
            List<NvsTimelineCaption> captionList = timeline.getCaptionsByTimelinePosition(timelineCurrentPos);
            int count = captionList.size();
            // No caption at the playhead clears the selection and hides the style button.
            if (count < 1){
                currentCaption = null;
                captionStyleButton.setVisibility(View.GONE);
                return;

            }

            int temp;
            // z values are truncated to int before comparing, so 3.7 matches 3. No match leaves
            // currentCaption as it was.
            for (int i = 0; i < count; i++) {
                temp = (int) captionList.get(i).getZValue();
                if (zValue == temp) {
                    currentCaption = captionList.get(i);
                    break;
                }
            }

            // The button shows only for a non-null caption; a null caption leaves it as it was.
            if (currentCaption != null){
                captionStyleButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Applies 2D transformation effects to the video clip.
     */
    public final void applyTransform2D() {
        // The extraRotation is applied first, so it takes effect even when no transform effect can be
        // obtained.
        applyExtraRotation();
        // Scans for an existing Transform 2D effect by built-in name.
        int count = videoClip.getFxCount();
        for (int i = 0; i < count; i++) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx == null)
                continue;
            String str = videoFx.getBuiltinVideoFxName();
            int indexs = str.compareTo("Transform 2D");
            if (indexs == 0) {
                transformFx = videoFx;
                break;
            }
        }
        // Callers clear transformFx first, as onBackPressed does after each clip; otherwise a
        // leftover value is kept when the clip has no such effect.
        if (transformFx == null) {
            transformFx = videoClip.appendBuiltinFx("Transform 2D");
        }
        // If appending fails, no scale is written.
        if (transformFx == null)
            return;

        // Values below -1 skip the write; 1 and -1 both pass.
        if (scaleX >= -1) {
            transformFx.setFloatVal("Scale X", scaleX);
        }
        if (scaleY >= -1) {
            transformFx.setFloatVal("Scale Y", scaleY);
        }
    }

    /**
     * Loads compound caption spans into the compound caption timeline editor.
     */
    public final void loadCompoundCaptionSpans() {
        // Walks all compound captions; each one whose span is created is paired in
        // compoundCaptionSpans.
        NvsTimelineCompoundCaption compoundCaption = timeline.getFirstCompoundCaption();
        while (compoundCaption != null) {
            TimeSpan timeSpan = addCompoundCaptionTimeSpan(compoundCaption.getInPoint(), compoundCaption.getOutPoint());
            if (timeSpan != null) {
                CompoundCaptionEntry entry = new CompoundCaptionEntry(compoundCaption, timeSpan);
                compoundCaptionSpans.add(entry);
            }
            compoundCaption = timeline.getNextCompoundCaption(compoundCaption);
        }
    }

    /**
     * Loads caption spans into the caption timeline editor.
     */
    public final void loadSubtitleSpans() {
        // Walks all captions in timeline order.
        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null) {
            int category = caption.getCategory();
            int roleInTheme = caption.getRoleInTheme();
            // Theme captions with a non-zero role get no span, the same rule the selection code
            // applies.
            if(category == 2 && roleInTheme != 0){
                caption = timeline.getNextCaption(caption);
                continue;
            }
            TimeSpan timeSpan = addCaptionSpan(caption.getInPoint(), caption.getOutPoint());
            if (timeSpan != null) {
                CaptionEntry entry = new CaptionEntry(caption, timeSpan);
                captionSpans.add(entry);
            }
            caption = timeline.getNextCaption(caption);
        }
    }

    /**
     * Passes the span of the current caption to the caption timeline editor.
     */
    public final void selectCaptionSpan() {
        // With no current caption, nothing is selected and the editor is left as it was.
        for (int i = 0; i < captionSpans.size(); i++) {
            if (currentCaption != null && captionSpans.get(i).caption == currentCaption) {
                captionTimelineEditor.selectTimeSpan(captionSpans.get(i).span);
                break;
            }
        }
    }

    /**
     * Passes the span of the current compound caption to the compound caption timeline editor.
     */
    public final void removeCompoundCaptionSpan() {
        // Selects, rather than removes, the current compound caption's span.
        for (int i = 0; i < compoundCaptionSpans.size(); i++) {
            if (currentCompoundCaption != null && compoundCaptionSpans.get(i).compoundCaption == currentCompoundCaption) {
                compoundCaptionTimelineEditor.selectTimeSpan(compoundCaptionSpans.get(i).span);
                break;
            }
        }
    }

    /**
     * Removes a sticker span from the timeline editor.
     */
    public final void removeStickerSpan(NvsTimelineAnimatedSticker sticker) {
        // Removes only the first entry for the sticker; a null sticker matches nothing.
        for (int i = 0; i < stickerSpans.size(); i++) {
            if (sticker != null && stickerSpans.get(i).sticker == sticker) {
                stickerTimelineEditor.deleteTimeSpan(stickerSpans.get(i).span);
                stickerSpans.remove(i);
                break;
            }
        }
    }


    /**
     * Selects the topmost compound caption at the current playhead position.
     */
    public final void selectCompoundCaptionAtPlayhead() {
        // Only compound captions covering the engine's current position are candidates.
        long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCompoundCaption> captionList = timeline.getCompoundCaptionsByTimelinePosition(timelineCurrentPos);
        int count = captionList.size();
        if (count > 0) {
            int index = 0;
            float maxZval = captionList.get(0).getZValue();
            for (int i = 0; i < count; i++) {
                float temp = captionList.get(i).getZValue();
                if (temp > maxZval) {
                    index = i;
                    maxZval = temp;
                }
            }
            currentCompoundCaption = captionList.get(index);
            modifyButton.setVisibility(View.VISIBLE);
        } else {
            modifyButton.setVisibility(View.GONE);
            currentCompoundCaption = null;
        }

    }

    // Fields the listeners of app.edit.listeners use under their own names.
    public View trackModePanel;
    public View bottomUpPanel;
    public View slideInAnimation;
    public View inAnimation;
    public View outAnimation;
    public View toolbarView;
    public Animation fadeAnimation;
    public Animation toolbarAnimation;
    public ViewGroup adContainer;
    public SeekBar progressBar;
    public TextView progressLabel;
    public ImageView clipVolumeFinishButton;
    public ImageView volumeCancelButton;
    /**
     * State flags and indexes read and written by the listener classes.
     */
    public boolean blockClipSelection;
    /**
     * Starts true, so seeking is allowed until a listener clears it.
     */
    public boolean canSeek = true;
    public boolean captionEditing;
    public boolean captionHit;
    public boolean endHandled;
    public boolean ignoreTouch;
    public boolean isRecording;
    public boolean isUpdating;
    public boolean modifyLocked;
    public boolean playbackActive;
    public boolean scrollToCurrentPosition;
    public boolean seekByUser;
    public boolean seekPending;
    public boolean stickerMode;
    public boolean timelineTouched;
    public boolean touchInsideRect;
    public boolean userTouched;
    public int effectValue;
    public int playState;
    public int scrollMode;
    public int seekStep;
    /**
     * -1 means no caption position chosen.
     */
    public int selectedCaptionPosition = -1;
    /**
     * -1 means nothing selected.
     */
    public int selectedIndex = -1;
    public int selectedZ;
    public int timelineMode;
    public int timelineScrollX;
    public int trackMode;
    public long minDuration;
    public NvsTimelineCompoundCaption selectedCaptionClip;

    // Members the pieces call and none of them declared, written from their callers.

    @Override
    public void loadData() {
        // The listeners' own names for the panels they open and close.
        trackModePanel = filterBottomLayout;
        // The duration panel is both bottomUpPanel and sidePanelLayout, so onBackPressed's first
        // check closes it.
        bottomUpPanel = durationBottomLayout;
        // The duration panel has no buttons of its own; system back closes it through this name.
        sidePanelLayout = durationBottomLayout;
        slideInAnimation = adjustBottomLayout;
        inAnimation = compoundCaptionBottomLayout;
        outAnimation = compoundCaptionBottomLayout;
        toolbarView = stickerAssetLayout;
        // fadeAnimation and toolbarAnimation are the same slide-down animation object.
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.bottomdown_swipe);
        toolbarAnimation = fadeAnimation;
        adContainer = adsLayout;
        captionTools = captionBottomLayout;
        clipPanel = stickerAssetLayout;
        scrollView = stickerAssetLayout;
        playerTouchView = touchBlockLayout;
        toolsPanel = replaceButton;
        toolbarGroup = speedButton;
        voiceAddButton = speedButton;
        // From here on, tvCurrentTime is the dub panel's label, which the static
        // updatePreviewTimeLabel writes.
        tvCurrentTime = sliderTimeLabel;
        panelFrom = musicBottomLayout;
        panelTo = mainBottomLayout;
        seekController = musicLayout;
        zoomController = dubSqView;
        scrollController = dubSqLayout;
        applyVolumeAllButton = findViewById(R.id.correctionApplyAll);
        inputText = transitionIntervalEditText;
        // Both names refer to the preview fragment, and both are null when initData returned
        // early.
        player = playerFragment;
        playbackController = playerFragment;
        // Without a preview fragment the player listener is not installed here.
        if (playerFragment != null) {
            setupPlayerListener();
        }
    }

    // The listeners' names for views and helpers bound above (set in loadData).
    public View clipPanel;
    public View scrollView;
    public View playerTouchView;
    public View toolsPanel;
    public View toolbarGroup;
    public View panelFrom;
    public RelativeLayout panelTo;
    public MusicSqLayout seekController;
    public TimelineView zoomController;
    public SqLayout scrollController;
    public View applyVolumeAllButton;
    public EditText inputText;
    public PlaybackController player;
    public PlaybackController playbackController;
    /**
     * Colour type adapter field used by the listener classes.
     */
    public ColorTypeAdapter timeMap;

    /**
     * Static passthroughs for the listener classes.
     */
    public static void updateCurrentTimeLabel(VideoEditActivity activity, long currentTime) {
        activity.updateCurrentTimeLabel(currentTime);
    }

    public static void updateTimelineTimeLabel(VideoEditActivity activity, long currentTime) {
        activity.updateTimelineTimeLabel(currentTime);
    }

    /** The audio tracks (0 music, 1 dubbing) and the touch-blocking layer over the preview. */
    public final void initTrackData() {
        // Track 0 holds music and track 1 holds dubbing; onResume refetches both.
        clipAudioTrack = timeline.getAudioTrackByIndex(0);
        sourceAudioTrack = timeline.getAudioTrackByIndex(1);
        // The touch blocker is found here, so setupListeners needs initData to have reached this
        // call.
        touchBlockLayout = (LinearLayout) findViewById(R.id.touchBlockLayout);
    }

    /** The main panel shows first, with the playhead at the start. */
    public final void startPreview() {
        // The time label shows 0 over the total duration.
        mainBottomLayout.setVisibility(View.VISIBLE);
        updateCurrentTimeLabel(0L);
    }

    /** Playback reached the end: play icon, strip and preview back at the start. */
    public static void handlePlaybackEnd(VideoEditActivity activity) {
        // The play icon returns, the strip scrolls left, the preview seeks to 0 and the label
        // reads 0.
        activity.mainPlayButton.setBackgroundResource(R.mipmap.icon_edit_play);
        activity.mainThumbnailView.fullScroll(View.FOCUS_LEFT);
        activity.seekToPosition(0L);
        activity.updateCurrentTimeLabel(0L);
    }

    /** During playback the time label follows the playing position. */
    public static void seekTimeline(VideoEditActivity activity, long position) {
        // Updates the label only; no seek happens.
        activity.updateCurrentTimeLabel(position);
    }

    /** The title bar's back: the timeline is dropped and the editor closes. */
    public static void finishEditing(VideoEditActivity activity) {
        // The timeline is dropped before finish, so nothing after this can use it.
        releaseTimeline(activity);
        activity.finish();
    }

    /** Done: the timeline goes to export as the title bar's right button sends it, and the editor closes. */
    public static void saveAndFinish(VideoEditActivity activity) {
        // performClick runs the title bar's right action, which hands the timeline over and starts
        // export, before this activity finishes.
        activity.titleBar.rightButton.performClick();
        activity.finish();
    }

    // ShowTrackPanelClickListener's names: the caption panel it closes into the main toolbar, and
    // the editor's native ad slot, requested again when the main toolbar is back.
    public View captionTools;
    /**
     * Slot index of the native ad, used by the listener classes.
     */
    public int adPosition;

    /**
     * Requests a new native ad with the same unit and listeners that initViews uses.
     */
    public final void refreshAdState() {
        new h5.AdLoader.Builder(this, AdLoader.nativeUnitK).forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeAdListener(this)).build().loadAd(new h5.AdRequest.Builder().build());
    }

    /** After a panel changed the timeline: the current frame, label and strip again. */
    public final void refreshEditor() {
        // State 3 is playing; otherwise the still frame is redrawn to show the change.
        if (playerFragment.getEngineState() != 3) {
            playerFragment.refreshCurrentFrame();
        }
        // The label and the main strip then follow the engine's position.
        long position = streamingContext.getTimelineCurrentPosition(timeline);
        updateCurrentTimeLabel(position);
        syncMainScroll(this);
    }

    /**
     * Passthroughs to refreshEditor for the listener classes.
     */
    public final void refreshUi() {
        refreshEditor();
    }

    public final void refreshToolbar() {
        refreshEditor();
    }

    /**
     * Shows the main toolbar before refreshing.
     */
    public final void refreshPanels() {
        mainBottomLayout.setVisibility(View.VISIBLE);
        refreshEditor();
    }

    /** The duration may have changed (theme): the strips are laid out for the new length. */
    public final void updateTimelineViews() {
        // The seek view's duration is updated before the refresh.
        mainSeek.timelineDuration = timeline.getDuration();
        refreshEditor();
    }

    /** Slides a panel out. */
    public final void startAnimation(View panel, Animation animation) {
        // Visibility goes to GONE at once, unlike switchPanel's 400 ms delay, so the animation may
        // not be visible.
        panel.startAnimation(animation);
        panel.setVisibility(View.GONE);
    }

    /**
     * Stores the volume panel's value and applies it as gain to every clip; for example 50 gives
     * 1.0.
     */
    public final void setZoomLevel(int zoom) {
        zoomValue = zoom;
        applyClipVolume(zoom);
    }

    /**
     * progressBar and progressLabel must be assigned before this is called.
     */
    public final void setSeekProgress(int progress) {
        progressBar.setProgress(progress);
        progressLabel.setText(String.valueOf(progress));
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean checkRecordPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == 0;
    }

    /**
     * Editing needs both a timeline and the preview fragment that initData creates.
     */
    public static boolean isEditReady(VideoEditActivity activity) {
        return activity.timeline != null && activity.playerFragment != null;
    }

    /**
     * Recording readiness is the microphone permission alone.
     */
    public static boolean isRecordReady(VideoEditActivity activity) {
        return activity.checkRecordPermission();
    }

    public final boolean isReady() {
        return isEditReady(this);
    }

    /**
     * Reframes the current caption, which may be null, on the preview.
     */
    public static void refreshCaptions(VideoEditActivity activity) {
        activity.playerFragment.updateCaptionRect(activity.currentCaption);
    }

    /**
     * Passthroughs for the listener classes, each recomputing a frame.
     */
    public static void updateCompoundCaption(VideoEditActivity activity) {
        activity.updateCompoundCaptionRect();
    }

    public static void updateSticker(VideoEditActivity activity) {
        activity.updateStickerRect();
    }

    /**
     * Both names recompute the compound caption frame.
     */
    public final void refreshCompoundCaptionUi() {
        updateCompoundCaptionRect();
    }

    public final void refreshCompoundCaptions() {
        updateCompoundCaptionRect();
    }

    public final void refreshPlaybackUi() {
        updateStickerRect();
    }

    /**
     * The frame is recomputed only once the preview exists, so stickerInit can call this before
     * initData.
     */
    public final void refreshStickerViews() {
        if (playerFragment != null) {
            updateStickerRect();
        }
    }

    /** The sticker lists show the selected sticker again. */
    public final void refreshStickerAdapter() {
        // Refreshes every sticker page, normal and custom.
        for (StickerAssetFragment fragment : stickerFragments) {
            fragment.refreshAdapter();
        }
    }

    /** No caption selected: no span highlighted, no frame on the preview. */
    public final void resetCaptionSelection() {
        // Clears the caption, the span highlights and the preview's caption frame together.
        currentCaption = null;
        captionTimelineEditor.unSelectAllSpans();
        playerFragment.updateCaptionRect(null);
    }

    /** The compound caption panel starts with its play button showing "play". */
    public final void refreshPlayState() {
        // Compound caption panel's play button shows the play icon.
        playButton.setBackgroundResource(R.mipmap.icon_edit_play);
    }

    /**
     * Sets the compound caption label to 0.
     */
    public final void initStreamingCallbacks() {
        updatePreviewTimeLabel(0L);
    }

    /** The caption panel's time label starts at 0 of the timeline's length. */
    public final void refreshTimelineState() {
        // Same format as the other labels: 0 over the total duration.
        captionPlayTimeText.setText(LayoutInflaterUtil.concat(DensityUtils.formatTimeStamp(0L), "/",
                DensityUtils.formatTimeStamp(timeline.getDuration())));
    }

    /**
     * The colour type list is found again and given a horizontal layout.
     */
    public final void setupCorrectionControls() {
        colorTypeRecyclerView = (RecyclerView) findViewById(R.id.colorTypeRv);
        colorTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /** The style button acts on a selected caption only. */
    public final void setupCaptionControls() {
        // INVISIBLE keeps the button's space in the layout while no caption is selected.
        captionStyleButton.setVisibility(currentCaption == null ? View.INVISIBLE : View.VISIBLE);
    }

    /** The preview fills video_layout; the live window keeps the timeline's aspect ratio itself. */
    public final void adjustPlayVideoDisplaySize() {
    }

    /** Music clips on the timeline silence the theme's own music. */
    public final void updateMusicState() {
        // Checks the music track's clip count, so loop pieces count as well.
        if (clipAudioTrack != null && clipAudioTrack.getClipCount() > 0) {
            timeline.setThemeMusicVolumeGain(0.0F, 0.0F);
        }
    }

    // Members the listeners of app.edit.listeners and the adapters call.

    /** The cut after clip index is selected: the preview plays across it. */
    public final void selectClip(int index) {
        // Stores the cut in the cut strip adapter, then plays across it.
        thumbAdapter.selectedPosition = index;
        playTransitionPreview(index);
    }

    /** The position in clipList of the transition set on the selected cut (0: none). */
    public final int findTransitionPosition() {
        if (projectInfo == null || TextUtils.isEmpty(projectInfo.transitionId)) {
            return 0;
        }
        // The search starts at 1, skipping the empty entry; unlike findSelectedClipIndex it never
        // returns -1.
        for (int i = 1; i < clipList.size(); i++) {
            FilterItem item = clipList.get(i);
            if (projectInfo.transitionId.equals(item.mode == 0 ? item.filterName : item.packageId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Uses the value last stored by setEffectAdjustValue.
     */
    public final void applyEffectToClip(int index) {
        applyAdjustment(this, index, effectValue);
    }

    /** The sticker just put on the timeline becomes the current one. */
    public final void applyStickerEdit() {
        // The sticker just added becomes current, its frame is shown and its span is highlighted.
        currentSticker = newSticker;
        updateStickerRect();
        selectCurrentStickerSpan();
    }

    /**
     * Passthroughs for the listener classes to updateStickerRect.
     */
    public final void showStickerControls() {
        updateStickerRect();
    }

    public final void updateStickerUi() {
        updateStickerRect();
    }

    public final void refreshStickerUi() {
        updateStickerRect();
    }

    public final void updateUi() {
        updateStickerRect();
    }

    /**
     * Passthrough to removeCompoundCaption.
     */
    public final void deleteCaption(NvsTimelineCompoundCaption caption) {
        removeCompoundCaption(caption);
    }

    /**
     * Leaves recording mode in the dub panel.
     */
    public final void exitCaptionMode() {
        setEditingMode(false);
    }

    /**
     * Shows or hides the caption style button by current selection.
     */
    public final void refreshCaptionControls() {
        setupCaptionControls();
    }

    /** The compound caption under the playhead is framed again. */
    public final void updateUndoState() {
        updateCompoundCaptionRect();
    }

    /**
     * Passthrough to resetStickerPlayback.
     */
    public final void finishPlayback() {
        resetStickerPlayback(this);
    }

    /**
     * Passthrough to updateTimelineViews.
     */
    public final void onTimelineChanged() {
        updateTimelineViews();
    }

    /**
     * Passthroughs to the preview fragment.
     */
    public final void refreshPreview() {
        playerFragment.refreshPreview();
    }

    public final void refreshTimeline() {
        playerFragment.refreshTimeline();
    }

    /**
     * Compound caption panel play icon; the static overload below resets the caption panel's
     * button instead.
     */
    public final void resetPlaybackUi() {
        playButton.setBackgroundResource(R.mipmap.icon_edit_play);
    }

    /**
     * Caption panel's play button shows the play icon.
     */
    public static void resetPlaybackUi(VideoEditActivity activity) {
        activity.captionPlayButton.setBackgroundResource(R.mipmap.icon_edit_play);
    }

    /** The music and compound caption panels' play buttons: play from the playhead, or stop. */
    public static void handleAction(VideoEditActivity activity) {
        // Both names toggle playback through togglePlayback.
        togglePlayback(activity);
    }

    public static void undoLastEdit(VideoEditActivity activity) {
        togglePlayback(activity);
    }

    /**
     * Stores the value that applyEffectToClip passes to applyAdjustment.
     */
    public static void setEffectAdjustValue(VideoEditActivity activity, int value) {
        activity.effectValue = value;
    }

    /** Recording: the play controls are off until it finishes. */
    public final void setPlayerControlsEnabled(boolean enabled) {
        // Only the main play button is enabled or disabled.
        mainPlayButton.setEnabled(enabled);
    }

    /**
     * Selects the dub clip at inPoint through selectVoiceClip.
     */
    public final void showOnly(long inPoint) {
        selectVoiceClip(inPoint);
    }

    public final void showRecordPermissionTip() {
        // Asks for the microphone permission with request code 105.
        requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 105);
    }

    /**
     * Smooth-scrolls the compound caption strip to the position.
     */
    public static void syncCaptionPosition(VideoEditActivity activity, long position) {
        smoothScrollCompoundCaption(activity, position);
    }

    /**
     * Updates the music controls for the position; -1 means no selection.
     */
    public static void syncClipAudio(VideoEditActivity activity, long position) {
        activity.updateClipVolumeUi(position);
    }

    /**
     * The sticker strip jumps to the engine's position, while the label shows the given position.
     */
    public static void syncTimelinePosition(VideoEditActivity activity, long position) {
        syncStickerScroll(activity);
        activity.updateTimelineTimeLabel(position);
    }

    /**
     * Updates the music panel's time label.
     */
    public static void updateTimeUi(VideoEditActivity activity, long position) {
        activity.updateClipTimeLabel(position);
    }

    /**
     * Main label follows the engine's current position.
     */
    public final void updatePlayheadUi() {
        updateCurrentTimeLabel(streamingContext.getTimelineCurrentPosition(timeline));
    }

    /**
     * Main label shows the given position.
     */
    public final void updatePlayhead(long position) {
        updateCurrentTimeLabel(position);
    }
}
