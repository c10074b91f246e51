package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adjust.AdjustController;
import audio.AudioRecorder;
import audio.RecordFxAdapter;
import audio.TimelineView;
import controller.EditController;
import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.AudioClipInfo2;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;
import app.timeline.FilterParams;
import app.timeline.SelectedItemInfo;
import app.timeline.StickerAsset;
import effect.EffectInfo;
import font.FontAdapter;
import helper.WatermarkHelper;
import app.session.CaptionItem;
import app.session.CaptionManager;
import model.CaptionStore;
import app.session.FilterItem;
import panel.PanelController;
import panel.PanelState;
import panel.PanelView;
import preview.VideoPreview;
import timing.TimeSpan;
import ui.BaseActivity;
import util.TimelineUtils;
import watermark.WatermarkAsset;
import watermark.WatermarkItem;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomViewPager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class VideoEditActivity extends BaseActivity {

    /**
     * Pairs a timeline caption with the time span it occupies.
     */
    public class CaptionTimeSpan {
        public NvsTimelineCaption caption;
        public TimeSpan timeSpan;

        public CaptionTimeSpan(NvsTimelineCaption caption, TimeSpan timeSpan) {
            this.caption = caption;
            this.timeSpan = timeSpan;
        }
    }

    /**
     * Resets playback when the end message arrives. The activity is held through a weak reference.
     */
    public class PlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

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
     * On the end message, returns the compound caption panel to its start: label, strip scroll,
     * seek, then the caption image.
     */
    public class CompoundCaptionPlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

        @Override
        public void handleMessage(Message message) {
            // Handles only this message and only while the weak reference still resolves. Any
            // other message is ignored.
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity activity = VideoEditActivity.this;
                activity.updateCompoundCaptionTimeLabel(
                        activity.compoundCaptionLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L);
                activity.compoundCaptionSequenceView.fullScroll(View.FOCUS_LEFT);
                // Playback resumes from the edit in point while the compound caption panel is
                // showing, otherwise from the start. The label is given the same value so it
                // matches the seek.
                activity.seekToPosition(
                        activity.compoundCaptionLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L);
                // This runs last, after the seek, so it works from the reset position.
                activity.addCaptionImage();
            }
        }

        public CompoundCaptionPlaybackEndHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Pairs an animated sticker with the time span it occupies.
     */
    public class StickerTimeSpan {
        public NvsTimelineAnimatedSticker sticker;
        public TimeSpan timeSpan;

        public StickerTimeSpan(NvsTimelineAnimatedSticker sticker, TimeSpan timeSpan) {
            this.sticker = sticker;
            this.timeSpan = timeSpan;
        }
    }

    /**
     * Pairs a compound caption with the time span it occupies.
     */
    public class CompoundCaptionTimeSpan {
        public NvsTimelineCompoundCaption compoundCaption;
        public TimeSpan timeSpan;

        public CompoundCaptionTimeSpan(NvsTimelineCompoundCaption compoundCaption, TimeSpan timeSpan) {
            this.compoundCaption = compoundCaption;
            this.timeSpan = timeSpan;
        }
    }

    public class ThumbnailScrollHandler extends Handler {
        public WeakReference<Activity> activityRef;

        @Override
        public void handleMessage(Message message) {
            // On the end-of-playback message, the secondary strip only scrolls back to its left
            // edge. No seek is made here.
            if (activityRef.get() != null && message.what == 1035) {
                VideoEditActivity.this.secondarySequenceView.fullScroll(View.FOCUS_LEFT);
            }
        }

        public ThumbnailScrollHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public class StickerPlaybackEndHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public StickerPlaybackEndHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // Delegates to resetStickerPlayback. Messages with any other code are dropped.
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
    public RelativeLayout compoundCaptionLayout;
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
    public VideoPreview videoPreview;
    public TabLayout tabLayout;
    public NvsAudioTrack audioTrack1;
    public NvsMultiThumbnailSequenceView mainSequenceView;
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineCaption currentCaption;
    public NvsTimelineCompoundCaption addedCompoundCaption;
    public NvsVideoClip currentVideoClip;
    public NvsVideoFx videoFx1;
    public NvsVideoTrack videoTrack;
    public EffectInfo effectInfo1;
    public EditController editController;
    public String stringValue1;
    public ArrayList<ClipInfo> clipInfoList1;
    public FontAdapter fontAdapter;
    public ClipInfo currentClipInfo;
    public AudioClipInfo2 currentAudioClip;
    public FilterParams filterParams;
    public AudioRecorder audioRecorder;
    public TimelineView timelineView;
    public RecordFxAdapter recordFxAdapter1;
    public AdjustController adjustController;
    public PanelController panelController;
    public PanelState panelState;
    public PanelView panelView;
    public MusicSqLayout musicSqLayout;
    public SqLayout sqLayout;
    public NvsTimelineEditor mainTimelineEditor;
    public UvsMainSeek mainSeek;
    public CustomTitleBar titleBar;
    public CustomViewPager viewPager;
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
    public NvsMultiThumbnailSequenceView stickerSequenceView;
    public NvsStreamingContext streamingContext;
    public NvsTimelineCompoundCaption currentCompoundCaption;
    public NvsVideoFx videoFx2;
    public EffectInfo effectInfo2;
    public ArrayList<ClipInfo> clipInfoList2;
    public AudioClipInfo2 selectedAudioClip;
    public RecordFxAdapter recordFxAdapter2;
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
    public NvsMultiThumbnailSequenceView secondarySequenceView;
    public NvsVideoFx videoFx3;
    public ArrayList<ClipInfo> clipInfoList3;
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
    public NvsMultiThumbnailSequenceView compoundCaptionSequenceView;
    public NvsVideoFx videoFx4;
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
    public ArrayList<EditAudioItem> editAudioItems;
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
    public ArrayList<NvAssetManager.NvCustomStickerInfo> customStickerInfos;
    public Button button10;
    public ImageView imageView42;
    public RelativeLayout relativeLayout27;
    public TextView textView10;
    public ArrayList<NvAsset> assets;
    public Button button11;
    public ImageView imageView43;
    public RelativeLayout relativeLayout28;
    public TextView textView11;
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
    public RelativeLayout stickerLayout;
    public ImageView imageView57;
    public RelativeLayout relativeLayout42;
    public int intValue2 = 1;
    public int intValue3 = 2;
    public int intValue4 = 0;
    public int intValue5 = 5;
    public float floatValue = 0.0F;
    public int intValue6 = 50;
    public int intValue7 = 50;
    public StickerPlaybackEndHandler stickerPlaybackEndHandler = new StickerPlaybackEndHandler(this);
    public ThumbnailScrollHandler thumbnailScrollHandler = new ThumbnailScrollHandler(this);
    public boolean flag4 = false;
    public int intValue8 = 1;
    public int intValue9 = 1;
    public int intValue10 = 0;
    public int intValue11 = 0;
    public int intValue12 = 1;
    public int intValue13 = 1;
    public String adImageViewName = "img_adron_view";
    public List<AudioClipInfo> audioClipInfos = new ArrayList<>();
    public List<CompoundCaptionTimeSpan> compoundCaptionSpans = new ArrayList<>();
    public boolean flag5 = false;
    public ArrayList<CaptionItem> captionItems = new ArrayList<>();
    public int intValue14 = 16;
    public CompoundCaptionPlaybackEndHandler compoundCaptionPlaybackEndHandler = new CompoundCaptionPlaybackEndHandler(this);
    public int intValue15 = 0;
    public ArrayList<EffectInfo> effectInfoList = new ArrayList<>();
    public NvsTimelineAnimatedSticker addedSticker = null;
    /**
     * Seek target used after playback ends while the sticker or compound caption panel is showing.
     * Otherwise position 0 is used.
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
    public Map<Long, AudioClipInfo2> audioClipMap = new HashMap<>();
    public List<RecordFxListItem> recordFxItems = new ArrayList<>();
    public boolean flag8 = false;
    public boolean flag9 = true;
    public PlaybackEndHandler playbackEndHandler = new PlaybackEndHandler(this);
    public List<CaptionTimeSpan> captionSpans = new ArrayList<>();
    public List<StickerTimeSpan> stickerSpans = new ArrayList<>();
    public StringBuilder stringBuilder = new StringBuilder();
    public ArrayList<FilterItem> filterItems3 = new ArrayList<>();
    public int[] stepValues = {1, 3, 5, 7};
    public SelectedItemInfo selectedItemInfo = new SelectedItemInfo();
    public int intValue21 = 5;
    public List<String> nameList = new ArrayList<>();
    public String themeId = "";
    public int intValue22 = 0;
    public long timeValue7 = 0L;

    /**
     * Resets the sticker panel after playback ends: the play icon, the strip scrolled to the left,
     * then a seek and a UI refresh.
     */
    public static void resetStickerPlayback(VideoEditActivity activity) {
        activity.updateTimelineTimeLabel(0L);
        activity.stickerPlayButton.setBackgroundResource(ubit.music.video.slideshow.photovideomaker.videoeditor.R.mipmap.icon_edit_play);
        activity.stickerSequenceView.fullScroll(View.FOCUS_LEFT);
        // The seek goes to editInPoint while the sticker panel is showing, but the label above is
        // always set to 0.
        long position = activity.stickerLayout.getVisibility() == View.VISIBLE ? activity.editInPoint : 0L;
        VideoPreview preview = activity.videoPreview;
        preview.streamingContext.seekTimeline(preview.timeline, position, 1, 4);
        // The UI is refreshed only after the seek has been issued, so it reflects the new
        // position.
        activity.refreshPlaybackUi();
    }

    /**
     * Scrolls the compound caption strip to match the engine's current playback position.
     */
    public static void syncCompoundCaptionScroll(VideoEditActivity activity) {
        if (activity.compoundCaptionSequenceView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // The cast to float keeps the ratio from truncating to zero as long division would.
            // For example, position 2,500,000 in a 10,000,000 duration with a sequence width of
            // 800 scrolls to 0.25 * 800 = 200 px. A zero duration makes the ratio NaN or infinite,
            // and Math.round then returns 0 or Integer.MAX_VALUE.
            activity.compoundCaptionSequenceView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.compoundCaptionTimelineEditor.getSequenceWidth()), 0);
        }
    }

    public static void smoothScrollCompoundCaption(VideoEditActivity activity, long position) {
        if (activity.compoundCaptionSequenceView != null) {
            // Same mapping from time to pixels as the other scroll helpers, but it animates the
            // scroll and takes an explicit position instead of reading the engine. For example,
            // position 5,000,000 of 10,000,000 with width 600 scrolls to 300.
            int round = Math.round((float) position / activity.timeline.getDuration()
                    * activity.compoundCaptionTimelineEditor.getSequenceWidth());
            activity.compoundCaptionSequenceView.smoothScrollTo(round, 0);
        }
    }

    public static void syncStickerScroll(VideoEditActivity activity) {
        if (activity.stickerSequenceView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // Only the view is checked for null. The timeline, streaming context and sticker
            // editor must already exist, or this throws.
            activity.stickerSequenceView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.stickerTimelineEditor.getSequenceWidth()), 0);
        }
    }

    public static void syncMainScroll(VideoEditActivity activity) {
        if (activity.mainSequenceView != null) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // Same time-to-pixel mapping as above, for the main thumbnail strip. The main editor
            // must exist whenever mainSequenceView is set.
            activity.mainSequenceView.scrollTo(Math.round((float) timelineCurrentPosition / duration
                    * activity.mainTimelineEditor.getSequenceWidth()), 0);
        }
    }

    /**
     * Removes the timeline through TimelineUtils and drops the activity's reference to it.
     */
    public static void releaseTimeline(VideoEditActivity activity) {
        // The field is cleared after removal so the removed timeline is not reached through this
        // activity again. Code that later reads timeline must allow null.
        TimelineUtils.removeTimeline(activity.timeline);
        activity.timeline = null;
    }

    /**
     * Empties the shared singletons that hold the edit session: app data, caption manager and
     * caption store.
     */
    public static void clearEditData(VideoEditActivity activity) {
        AppDataStore.getInstance().reset();
        CaptionManager.getInstance().clearAll();
        // The store is created if it is absent, so the clear below never meets a null instance.
        if (CaptionStore.instance == null) {
            CaptionStore.instance = new CaptionStore();
        }
        CaptionStore.instance.items.clear();
    }

    public static void togglePlayback(VideoEditActivity activity) {
        // state 3 means the engine is playing
        if (activity.videoPreview.getEngineState() != 3) {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            long duration = activity.timeline.getDuration();
            // Plays from the current engine position to the end of the timeline. Any other engine
            // state than playing starts playback, and playing stops it.
            activity.videoPreview.playVideo(timelineCurrentPosition, duration);
        } else {
            activity.videoPreview.stopEngine();
        }
    }

    public final void applyThemeTitle() {
        NvsTimelineCaption caption = timeline.getFirstCaption();
        boolean hasThemeTitle = false;
        // Walks captions from the first to the last and stops at the first theme title. A timeline
        // with no captions leaves hasThemeTitle false.
        while (caption != null) {
            // category 2 is a theme caption, role 1 its title
            if (caption.getCategory() == 2 && caption.getRoleInTheme() == 1) {
                hasThemeTitle = true;
                break;
            }
            caption = timeline.getNextCaption(caption);
        }
        // The title text and theme are applied only when the theme has a title caption. Otherwise
        // the timeline and AppDataStore are left untouched.
        if (hasThemeTitle) {
            String string = getResources()
                    .getString(ubit.music.video.slideshow.photovideomaker.videoeditor.R.string.theme_title);
            // The title text is set before the theme is applied again, and the same string is then
            // kept in AppDataStore.
            timeline.setThemeTitleCaptionText(string);
            TimelineUtils.applyTheme(timeline, themeId);
            AppDataStore.getInstance().themeTitle = string;
        }
    }

    public final void addWatermark() {
        ArrayList<PointF> list = new ArrayList<>();
        Point point = new Point(1017, 1017);
        list.add(new PointF(798.0F, 30.0F));
        list.add(new PointF(798.0F, 30.0F));
        list.add(new PointF(798.0F, 74.0F));
        list.add(new PointF(987.0F, 74.0F));
        list.add(new PointF(987.0F, 30.0F));
        WatermarkAsset watermark = new WatermarkAsset(list, 24, 24, 100, 36, "assets:/watermark/static_watermark_item.png", point,
                new WatermarkItem(0, 0, "assets:/watermark/static_watermark.png",
                "assets:/watermark/static_watermark_item.png"));
        watermark.offsetX = 0.0F;
        watermark.offsetY = 0.0F;
        // The watermark is stored in AppDataStore first and then applied from there, so the stored
        // copy and the applied one are the same object.
        AppDataStore.getInstance().watermark = watermark;
        WatermarkHelper.applyWatermark(timeline, AppDataStore.getInstance().watermark);
    }

    /**
     * Hands the current compound caption to the preview and decides whether its frame is shown.
     */
    public final void updateCompoundCaptionRect() {
        videoPreview.currentCompoundCaption = currentCompoundCaption;
        videoPreview.updateCompoundCaptionCoordinate(videoPreview.currentCompoundCaption);
        // While the compound caption panel is open and nothing has been added yet, there is no
        // caption to frame, so the frame is hidden whatever the mode.
        if (addedCompoundCaption == null && compoundCaptionLayout.getVisibility() == View.VISIBLE) {
            videoPreview.drawRect.setVisibility(View.GONE);
        } else {
            VideoPreview preview = videoPreview;
            // edit mode 4 is compound caption editing
            if (preview.editMode == 4) {
                long timelineCurrentPosition = preview.streamingContext.getTimelineCurrentPosition(preview.timeline);
                NvsTimelineCompoundCaption caption = preview.currentCompoundCaption;
                // Both bounds are inclusive, so the frame is shown on the in point and on the out
                // point themselves. With no current compound caption it is always hidden.
                boolean inCaption = caption != null && timelineCurrentPosition >= caption.getInPoint()
                        && timelineCurrentPosition <= preview.currentCompoundCaption.getOutPoint();
                preview.drawRect.setVisibility(inCaption ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void updateStickerRect() {
        videoPreview.currentSticker = currentSticker;
        videoPreview.updateStickerCoordinate(videoPreview.currentSticker);
        // The mute icon is updated after the preview has taken the current sticker and before the
        // frame's visibility is set.
        updateStickerMuteState();
        // While the sticker panel is open and no sticker has been added, the frame is hidden.
        // Otherwise the preview decides from its own sticker state.
        if (addedSticker == null && stickerLayout.getVisibility() == View.VISIBLE) {
            videoPreview.drawRect.setVisibility(View.GONE);
        } else {
            videoPreview.updateStickerRectVisibility();
        }
    }

    /**
     * Shows the mute icon only for stickers that carry audio and sets its index from the left
     * volume gain.
     */
    public final void updateStickerMuteState() {
        NvsTimelineAnimatedSticker sticker = this.currentSticker;
        // With no current sticker, the mute icon and index are left unchanged.
        if (sticker != null) {
            boolean hasAudio = sticker.hasAudio();
            videoPreview.drawRect.setMuteVisible(hasAudio);
            // The mute index is written only for stickers with audio. For silent stickers only the
            // icon is hidden, and the last index stays.
            if (hasAudio) {
                // The cast to int truncates the gain before the test, so any left gain below 1.0
                // (for example 0.9 becomes 0) gives mute index 1, and only a gain of 1.0 or more
                // gives index 0. The right channel is never read.
                float leftVolume = (int) currentSticker.getVolumeGain().leftVolume;
                int muteIndex = leftVolume > 0.0F ? 0 : 1;
                videoPreview.stickerMuteIndex = muteIndex;
                videoPreview.drawRect.setStickerMuteIndex(muteIndex);
            }
        }
    }
}
