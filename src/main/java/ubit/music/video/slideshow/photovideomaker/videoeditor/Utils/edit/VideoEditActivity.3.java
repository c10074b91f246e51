package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.edit.listeners.ActionClickListener;
import app.edit.listeners.AudioFxClickListener;
import app.edit.listeners.AudioRecordCallback;
import app.edit.listeners.CancelEditListener;
import app.edit.listeners.ClearFxClickListener;
import app.edit.listeners.ConfirmEditListener;
import app.edit.listeners.HideEditPanelListener;
import app.edit.listeners.HideSubPanelListener;
import app.edit.listeners.HideVolumePanelClickListener;
import app.edit.listeners.MusicActionListener;
import app.edit.listeners.MusicSelectClickListener;
import app.edit.listeners.MusicSelectListener;
import app.edit.listeners.PanelShowClickListener;
import app.edit.listeners.PlayPauseClickListener;
import app.edit.listeners.RecordClickListener;
import app.edit.listeners.RecordFxSelectListener;
import app.edit.listeners.RemoveMusicClickListener;
import app.edit.listeners.ResetClickListener;
import app.edit.listeners.ResetPreviewClickListener;
import app.edit.listeners.ResetTimelineListener;
import app.edit.listeners.SelectMusicClickListener;
import app.edit.listeners.ShowVolumePanelClickListener;
import app.edit.listeners.SqLayoutCallbackImpl;
import app.edit.listeners.StopPlaybackClickListener;
import app.edit.listeners.StopRecordClickListener;
import app.edit.listeners.ToggleButtonClickListener;
import app.edit.listeners.ToolbarClickListener;
import app.edit.listeners.VerticalVolumeListener;
import app.edit.listeners.VolumeSeekListener;
import app.editor.adapter.ThumbAdapter;
import app.editor.adapter.TransitionAdapter;
import util.DensityUtils;
import androidx.core.content.ContextCompat;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import comparator.FxOrderComparator;

import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import app.timeline.AudioClipInfo2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recording.AudioRecorder;
import recording.RecordFxAdapter;
import recording.TimelineView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R.ResourceIds;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;
import ui.BaseActivity;

// Video editing screen. The dub (voice recording) panel and the music panel are set up here.
public class VideoEditActivity extends BaseActivity {

    public TimelineView effectItem;
    public RelativeLayout playBtnLayoutMusic;
    public RelativeLayout zoomInMusicLayout;
    public RelativeLayout zoomOutMusicLayout;
    public Button musicPlayButton;
    public Button keyFrameButton;
    public TextView clipTimeLabel;
    public Button addButton2;
    public List<AudioClipInfo> audioClips = new ArrayList<>();
    public ImageView musCloseImage;
    public ImageView musDoneImage;
    public ImageButton singleMusicButton;
    public ImageButton multiMusicButton;
    public RelativeLayout multiMusicLayout;
    public ImageView trimIcon;
    public Button fadeToggleButton;
    public RelativeLayout navLayoutMusic;
    public VerticalSeekBar clipVolumeSlider;
    public Drawable fadeInIcon;
    public Drawable fadeOffIcon;
    public AudioRecorder recordItem;
    public Map<Long, AudioClipInfo2> musicTrackMap = new HashMap<>();
    public TransitionAdapter timelineHelper;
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
    public TimelineView dubSqView;
    public NvsStreamingContext streamingContext2;
    public ThumbAdapter stickerItem;
    public ImageView dubCloseImage;
    public ImageView dubDoneImage;
    public RelativeLayout recordFxLayoutDub;
    public RecyclerView recordFxRecycler;
    public ImageView dubUCloseImage;
    public ImageView dubUDoneImage;
    public RecordFxAdapter styleItem;
    public List<RecordFxListItem> recordFxItems = new ArrayList<>();
    public VerticalSeekBar volumeSlider;
    public NvsTimeline timeline;
    public MusicSqLayout musicLayout;
    public SqLayout dubSqLayout;
    public Button toolButton;
    public Button optionButton;
    public long currentPosition;

    /**
     * Builds the music panel: a thumbnail strip over video track 0, stored music segments and the
     * click handlers. The timeline must be set before this call for the strip to exist.
     */
    public final void initMusicViews() {
        Button button;
        // A fresh list on each call, so stored clips are not appended twice to this list.
        audioClips = new ArrayList<>();
        musCloseImage = findViewById(ResourceIds.mus_close);
        musDoneImage = findViewById(ResourceIds.mus_done);
        singleMusicButton = findViewById(ResourceIds.music_single_btn_muc);
        multiMusicButton = findViewById(ResourceIds.music_multi_btn_muc);
        multiMusicLayout = findViewById(ResourceIds.multi_music_layout_muc);
        navLayoutMusic = findViewById(ResourceIds.nav_layout_muc);
        trimIcon = findViewById(ResourceIds.ok_btn_muc);
        musicLayout = findViewById(ResourceIds.sq_view_muc);
        playBtnLayoutMusic = findViewById(ResourceIds.play_btn_layout_muc);
        zoomInMusicLayout = findViewById(ResourceIds.zoom_in_btn_muc);
        zoomOutMusicLayout = findViewById(ResourceIds.zoom_out_btn_muc);
        clipTimeLabel = findViewById(ResourceIds.play_cur_time_muc);
        musicPlayButton = findViewById(ResourceIds.play_btn_muc);
        addButton2 = findViewById(ResourceIds.music_add_btn_muc);
        keyFrameButton = findViewById(ResourceIds.music_del_btn_muc);
        clipVolumeSlider = findViewById(ResourceIds.music_volume_seekBar_muc);
        fadeToggleButton = findViewById(ResourceIds.fade_btn_muc);
        // A drawable has empty bounds until they are set, so each icon is sized to its minimum
        // width and height here.
        this.fadeInIcon = getResources().getDrawable(ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.fadein_select);
        this.fadeOffIcon = getResources().getDrawable(ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.fadein_unselect);
        this.fadeInIcon.setBounds(0, 0, this.fadeInIcon.getMinimumWidth(), this.fadeInIcon.getMinimumHeight());
        this.fadeOffIcon.setBounds(0, 0, this.fadeOffIcon.getMinimumWidth(), this.fadeOffIcon.getMinimumHeight());
        // Without a timeline, no thumbnails or scroll layout are built. Stored clips are still
        // added as segments below.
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
                        // Each clip is treated as video for thumbnail extraction.
                        thumbnailSequenceDesc.stillImageHint = false;
                        arrayList.add(thumbnailSequenceDesc);
                    }
                }
                // Timeline time is in microseconds, matching pixelPerMicrosecond. The cast to long
                // drops any fraction.
                double duration = timeline.getDuration();
                // Padding is taken from half the screen width. Start padding also subtracts the
                // play-button block, so time 0 sits beside that block. With a 1080px screen, a
                // 100px block and 10px margins, start is 540 - 120 = 420 and end is 540.
                int screenWidth = DensityUtils.getScreenWidth(this) / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.playBtnLayoutMusic.getLayoutParams();
                int i2 = (screenWidth - ((layoutParams.width + layoutParams.leftMargin) + layoutParams.rightMargin)) + 0;
                int i3 = screenWidth + 0;
                this.effectItem.setStartPadding(i2);
                this.effectItem.setEndPadding(i3);
                MusicSqLayout timelineContainer = this.musicLayout;
                // The same duration is stored on both the view and its container.
                long j = (long) duration;
                TimelineView timelineView = timelineContainer.timelineView;
                timelineView.totalDuration = j;
                // The current scale is passed back to the setter after totalDuration changes, so
                // it runs again with the new duration.
                timelineView.setPixelPerMicrosecond(timelineView.pixelPerMicrosecond);
                timelineView.setThumbnailSequenceDescArray(arrayList);
                timelineContainer.totalDuration = j;
                timelineContainer.scrollLayout = new LinearLayout(timelineContainer.context);
                // -1 is match_parent in both directions.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
                timelineContainer.addView(timelineContainer.scrollLayout, layoutParams2);
                timelineContainer.contentLayout = new RelativeLayout(timelineContainer.context);
                // The sequence width is read only after the duration, scale and thumbnails are
                // set, so it reflects all three.
                int width = timelineContainer.timelineView.getSequenceWidth();
                // The content is widened by a handle on each side
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((width + timelineContainer.handleWidth * 2), -1);
                View v1 = new View(timelineContainer.context);
                // Each spacer is narrowed by handleWidth because the content is widened by 2 ×
                // handleWidth, so the strip keeps its total width. With start 420, sequence 3000,
                // end 540 and handle 20, this gives 400 + 3040 + 520 = 3960, the same as 420 +
                // 3000 + 540. The start and end padding must be at least handleWidth, since -1 and
                // -2 mean match_parent and wrap_content.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((timelineContainer.timelineView.getStartPadding() - timelineContainer.handleWidth), -1);
                View v2 = new View(timelineContainer.context);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((timelineContainer.timelineView.getEndPadding() - timelineContainer.handleWidth), -1);
                // scrollLayout is a horizontal LinearLayout by default, so this order places
                // spacer, content, spacer from left to right.
                timelineContainer.scrollLayout.addView(v1, layoutParams4);
                timelineContainer.scrollLayout.addView(timelineContainer.contentLayout, layoutParams3);
                timelineContainer.scrollLayout.addView(v2, layoutParams5);
            }
        }
        // The time label starts at 0 before any segment is restored.
        updateClipTimeLabel(0L);
        // Clips are restored from the shared store. A null list or null entries are skipped.
        List<AudioClipInfo> list = AppDataStore.getInstance().audioClipInfos;
        if (list != null) {
            for (int i4 = 0; i4 < list.size(); i4++) {
                AudioClipInfo audioClipInfo = list.get(i4);
                if (audioClipInfo != null) {
                    this.musicLayout.addSegment(audioClipInfo.startTime, audioClipInfo.endTime);
                    this.audioClips.add(audioClipInfo);
                    // A clip starting at 0 sits under the playhead at start, so fade controls and
                    // segment visibility are refreshed for time 0. This runs once per such clip.
                    if (audioClipInfo.startTime == 0) {
                        updateFadeControls(0L);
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
        // The tag starts at 0 before the toggle listener is attached.
        this.fadeToggleButton.setTag(0);
        this.fadeToggleButton.setOnClickListener(new ToggleButtonClickListener(this));
        this.clipVolumeSlider.setOnSlideChangeListener(new VerticalVolumeListener(this));
        this.musicLayout.setHorizontalScrollListener(new MusicSelectListener(this));
        this.musicLayout.setOnSeekValueListener(new MusicActionListener(this));
    }

    /**
     * Builds the dub panel: the volume slider, the thumbnail strip over video track 0, the voice
     * effect list and the recording handlers.
     */
    public final void initDubViews() {
        // A fresh map on each call drops entries from an earlier setup.
        this.musicTrackMap = new HashMap();
        this.bottomLayoutDub = findViewById(ResourceIds.bottom_layout_dub1);
        this.dubSqLayout = findViewById(ResourceIds.sq_view_dub);
        this.playBtnLayoutDub = findViewById(ResourceIds.play_btn_layout_dub);
        this.zoomInDubLayout = findViewById(ResourceIds.zoom_in_btn_dub);
        this.zoomOutDubLayout = findViewById(ResourceIds.zoom_out_btn_dub);
        this.addButton = findViewById(ResourceIds.recordFxButton_dub);
        this.deleteButton = findViewById(ResourceIds.play_btn_dub);
        this.sliderTimeLabel = findViewById(ResourceIds.play_cur_time_dub);
        this.replaceButton = findViewById(ResourceIds.record_begin_btn_dub);
        this.speedButton = findViewById(ResourceIds.record_stop_btn_dub);
        this.splitButton = findViewById(ResourceIds.record_del_btn_dub);
        this.recordFxLayoutDub = findViewById(ResourceIds.record_fx_layout_dub);
        this.dubUCloseImage = findViewById(ResourceIds.dub_u_close);
        this.dubUDoneImage = findViewById(ResourceIds.dub_u_done);
        this.recordFxRecycler = findViewById(ResourceIds.record_fx_rv_dub);
        this.dubCloseImage = findViewById(ResourceIds.dub_close);
        this.dubDoneImage = findViewById(ResourceIds.dub_done);
        this.volumeSlider = findViewById(ResourceIds.record_volume_seekBar_dub);
        // Volume runs 0 to 100 and starts at 33.
        this.volumeSlider.setMaxProgress(100);
        this.volumeSlider.setProgress(33);
        // Thumb of 13dp by 13dp
        VerticalSeekBar seekBar = this.volumeSlider;
        Context context = seekBar.context;
        // The size is in pixels: 13dp at density 3 gives 39px. thumbRect must match the new size,
        // and invalidate redraws with it.
        int thumbWidth = DensityUtils.dpToPx(context, 13);
        int thumbHeight = DensityUtils.dpToPx(seekBar.context, 13);
        seekBar.thumbWidth = thumbWidth;
        seekBar.thumbHeight = thumbHeight;
        seekBar.thumbRect.set(0.0F, 0.0F, thumbWidth, thumbHeight);
        seekBar.invalidate();
        // The inner track is 3dp wide.
        this.volumeSlider.setmInnerProgressWidthDp(3);
        VerticalSeekBar seekBar2 = this.volumeSlider;
        seekBar2.setUnSelectColor(Color.parseColor("#979797"));
        seekBar2.setSelectColor(Color.parseColor("#4A90E2"));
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
                this.dubSqView.setStartPadding(i2);
                this.dubSqView.setEndPadding(i3);
                SqLayout dubSqLayout = this.dubSqLayout;
                long j = (long) duration;
                TimelineView timelineView = dubSqLayout.timelineView;
                timelineView.totalDuration = j;
                timelineView.setPixelPerMicrosecond(timelineView.pixelPerMicrosecond);
                timelineView.setThumbnailSequenceDescArray(arrayList);
                dubSqLayout.scrollLayout = new LinearLayout(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
                dubSqLayout.addView(dubSqLayout.scrollLayout, layoutParams2);
                dubSqLayout.contentLayout = new RelativeLayout(dubSqLayout.context);
                int width = dubSqLayout.timelineView.getSequenceWidth();
                // The dub strip has no handles, so content and spacers take the plain sequence
                // width and paddings.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width, -1);
                View v1 = new View(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(dubSqLayout.timelineView.getStartPadding(), -1);
                View v2 = new View(dubSqLayout.context);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dubSqLayout.timelineView.getEndPadding(), -1);
                dubSqLayout.scrollLayout.addView(v1, layoutParams4);
                dubSqLayout.scrollLayout.addView(dubSqLayout.contentLayout, layoutParams3);
                dubSqLayout.scrollLayout.addView(v2, layoutParams5);
            }
        }
        this.recordFxItems = new ArrayList();
        // The effect list is built only once, while no adapter exists, and only when a streaming
        // context is present. Otherwise recordFxItems stays empty and the recycler gets no
        // adapter.
        if (this.styleItem == null && this.streamingContext2 != null) {
            RecordFxListItem recordFxListItem = new RecordFxListItem();
            // fxID "None" is the key that selectFx uses below. This display name is overwritten by
            // effect_list[0] when that array is not empty.
            recordFxListItem.fxID = "None";
            recordFxListItem.fxName = "无";
            recordFxListItem.image_drawable = ContextCompat.getDrawable(this, ubit.music.video.slideshow.photovideomaker.videoeditor.R.drawable.record_none_fx);
            this.recordFxItems.add(recordFxListItem);
            ArrayList arrayList2 = new ArrayList();
            // Voice effects come from the bundled record/record.json asset
            try {
                // The file is read as UTF-8. Line breaks are dropped on append, which JSON does
                // not need.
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
                // The asset must be an object holding a "record_fx" array, and each entry needs
                // "name", "builtin_fx_name" and "rank". A missing key or an unreadable file stops
                // parsing. The entries read so far are still added below, but unsorted.
                JSONArray jSONArray = new JSONObject(sb.toString()).getJSONArray("record_fx");
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i4);
                    RecordFxListItem recordFxListItem2 = new RecordFxListItem();
                    recordFxListItem2.fxName = jSONObject.getString("name");
                    recordFxListItem2.fxID = jSONObject.getString("builtin_fx_name");
                    recordFxListItem2.index = jSONObject.getInt("rank");
                    // Icons follow the entry's position in the file, not its rank, and are set
                    // before sorting so each icon moves with its entry. Only the first eight
                    // entries get an icon here.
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
                // FxOrderComparator orders the parsed effects. The "None" entry is kept out of
                // this sort.
                Collections.sort(arrayList2, new FxOrderComparator());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // "None" was added first and so stays ahead of the sorted effects.
            this.recordFxItems.addAll(arrayList2);
            // Display names are replaced by the localized ones from resources
            String[] stringArray = getResources().getStringArray(ubit.music.video.slideshow.photovideomaker.videoeditor.R.array.effect_list);
            // Localized names are assigned by position after sorting, and index 0 renames the
            // "None" entry. The effect_list array must not be longer than recordFxItems, or get()
            // throws IndexOutOfBoundsException.
            for (int i5 = 0; i5 < stringArray.length; i5++) {
                this.recordFxItems.get(i5).fxName = stringArray[i5];
            }
            // Orientation 0 is horizontal, not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
            this.styleItem = new RecordFxAdapter(this, this.recordFxItems);
            this.recordFxRecycler.setLayoutManager(linearLayoutManager);
            this.recordFxRecycler.setAdapter(this.styleItem);
            // The listener is attached after the initial "None" selection, so that selection is
            // made with no listener set.
            this.styleItem.selectFx("None");
            this.styleItem.selectListener = new RecordFxSelectListener(this);
        }
        this.recordItem = AudioRecorder.getInstance();
        // The slider time label starts at 0.
        updateSliderTimeLabel(0L);
        // throw null raises a NullPointerException when the store instance is null.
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
        // The recorder callback is replaced on each call, so only this activity receives recording
        // events.
        this.recordItem.recordCallback = new AudioRecordCallback(this);
        this.volumeSlider.setOnSlideChangeListener(new VolumeSeekListener(this));
    }
}
