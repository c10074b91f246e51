package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import util.LayoutInflaterUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import app.timeline.CaptionAsset;
import app.timeline.StickerAsset;
import app.edit.listeners.PlaybackController;
import timespan.TimeSpan;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ui.BaseActivity;
import util.DensityUtils;

public class VideoEditActivity extends BaseActivity
{
    public RelativeLayout compoundCaptionLayout;
    public Button captionEditButton;
    public LinearLayout editMenuLayout;
    public PlaybackController playbackController;
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineCaption currentCaption;
    public NvsVideoClip videoClip;
    public NvsTimelineEditor captionTimelineEditor;
    public CustomTitleBar titleBar;
    public long startTimeUs;
    public Drawable iconDrawable;
    public Button stickerEditButton;
    public NvsStreamingContext streamingContext;
    public NvsTimelineCompoundCaption currentCompoundCaption;
    public NvsTimelineEditor stickerTimelineEditor;
    public Button captionAddButton;
    public NvsMultiThumbnailSequenceView thumbnailSequenceView;
    public NvsTimelineEditor compoundCaptionTimelineEditor;
    public Button stickerAddButton;
    public NvsMultiThumbnailSequenceView compoundCaptionSequenceView;
    public NvsVideoFx transformFx;
    public ArrayList<CaptionAsset> captionAssets;
    public Button compoundCaptionAddButton;
    public TextView playTimeText;
    public long seekTimeUs;
    public SeekBar valueSeekBar;
    public TextView sliderTimeText;
    public long endTimeUs;
    public TextView currentTimeText;
    public ArrayList<StickerAsset> stickerAssets;
    public Button transformButton;
    public TextView previewTimeText;
    public Button compoundCaptionEditButton;
    public TextView clipTimeText;
    public Button rotateButton;
    public TextView seekBarValueText;
    public ImageView rotateImage;
    public ImageView scaleImage;
    public int sequenceWidth;
    public ImageView deleteImage;
    public ImageView playImage;
    public ImageView closeImage;
    /**
     * Scale starts at 1 and rotation at 0, so an untouched clip keeps its size and orientation.
     */
    public int scaleX = 1;
    public int rotation = 0;
    public int scaleY = 1;
    /**
     * These lists hold one entry per span created in the matching timeline editor.
     */
    public List<CompoundCaptionEntry> compoundCaptionEntries = new ArrayList<>();
    public long captionSeekPosition = 0L;
    public List<CaptionEntry> captionEntries = new ArrayList<>();
    public List<StickerEntry> stickerEntries = new ArrayList<>();
    public StringBuilder timeBuilder = new StringBuilder();

    /**
     * On message 1035, calls setVideoClipFxInfo.
     */
    public class CaptionUpdateHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding the activity alive. Once it has
         * been collected, the message is dropped.
         */
        public WeakReference<Activity> activityRef;

        public CaptionUpdateHandler(Activity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity act = activityRef.get();
            if (act == null)
                return;

            // Only message code 1035 is acted on; any other code is ignored.
            if (msg.what == 1035) {
                VideoEditActivity.setVideoClipFxInfo(VideoEditActivity.this);
            }
        }
    }

    /**
     * On message 1035, refreshes the compound caption time label and scrolls its sequence view to the start.
     */
    public class TimelineRefreshHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public TimelineRefreshHandler(Activity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity act = activityRef.get();
            if (act == null)
                return;

            if (msg.what == 1035) {
                VideoEditActivity activity = VideoEditActivity.this;
                // While the compound caption panel is shown, the label and position follow
                // captionSeekPosition. Otherwise both reset to 0.
                if (activity.compoundCaptionLayout.getVisibility() == View.VISIBLE) {
                    activity.updatePreviewTimeLabel(activity.captionSeekPosition);
                } else {
                    activity.updatePreviewTimeLabel(0L);
                }
                activity.compoundCaptionSequenceView.fullScroll(View.FOCUS_LEFT);

                if (activity.compoundCaptionLayout.getVisibility() == View.VISIBLE) {
                    activity.updateCompoundCaptionPosition(activity.captionSeekPosition);
                } else {
                    activity.updateCompoundCaptionPosition(0L);
                }
                activity.refreshCompoundCaptionUi();
            }
        }
    }

    /**
     * On message 1035, calls playVideo.
     */
    public class PlaybackHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public PlaybackHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null)
                return;

            if (msg.what == 1035) {
                VideoEditActivity.playVideo(VideoEditActivity.this);
            }
        }
    }

    /**
     * Handles full scroll action for the timeline thumbnail view.
     */
    public class FullScrollHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public FullScrollHandler(Activity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity act = activityRef.get();
            if (act == null)
                return;

            if (msg.what == 1035) {
                // Scroll the thumbnail view to the beginning
                thumbnailSequenceView.fullScroll(View.FOCUS_LEFT);
            }
        }
    }

    /**
     * Updates the current time label with the given position and the timeline duration.
     */
    public final void updateCurrentTimeLabel(long currentTime) {
        // Unlike the play and preview labels, this does not check for a null timeline.
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String currentPosition = DensityUtils.formatTimeStamp(currentTime);
        // The builder is shared by several label methods, so it is cleared first; otherwise each
        // call would append to the previous text.
        timeBuilder.setLength(0);
        timeBuilder.append(currentPosition).append("/").append(totalDuration);
        currentTimeText.setText(timeBuilder.toString());
    }

    /**
     * Updates the clip time label.
     */
    public final void updateClipTimeLabel(long currentTime) {
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String timeLabel = LayoutInflaterUtil.concat(DensityUtils.formatTimeStamp(currentTime), "/", totalDuration);
        clipTimeText.setText(timeLabel);
    }

    /**
     * Updates the slider time label.
     */
    public final void updateSliderTimeLabel(long currentTime) {
        String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
        String timeLabel = LayoutInflaterUtil.concat(DensityUtils.formatTimeStamp(currentTime), "/", totalDuration);
        sliderTimeText.setText(timeLabel);
    }

    /**
     * Updates the play time label.
     */
    public final void updateTimelineTimeLabel(long currentTime) {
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
        if (timeline != null) {
            String totalDuration = DensityUtils.formatTimeStamp(timeline.getDuration());
            String currentPosition = DensityUtils.formatTimeStamp(currentTime);
            timeBuilder.setLength(0);
            timeBuilder.append(currentPosition).append("/").append(totalDuration);
            previewTimeText.setText(timeBuilder.toString());
        }
    }

    /**
     * Shows the given value on the seek bar and its label.
     */
    public final void updateSeekBarProgress(int progress) {
        valueSeekBar.setProgress(progress);
        seekBarValueText.setText(String.valueOf(progress));
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.videoEdit);
        titleBar.setCardVisible(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int res = v.getId();
        // The finish button only hides the edit menu.
        if (res == R.id.finish) {
            editMenuLayout.setVisibility(View.GONE);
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
        // 75 becomes 0.75. Values are not clamped, so 150 gives 1.5.
        return var / 100f;
    }

    /**
     * Applies rotation to the video clip.
     */
    public final void applyExtraRotation() {
        videoClip.setExtraVideoRotation(rotation);
    }

    /**
     * Returns the maximum Z-value among all captions, plus one.
     */
    public final float getMaxZValue() {

        NvsTimelineCaption firstCaption = timeline.getFirstCaption();
        float maxZval = 0.0f;
        while (firstCaption != null) {
            float temp = firstCaption.getZValue();
            if (temp > maxZval) {
                maxZval = temp;
            }
            firstCaption = timeline.getNextCaption(firstCaption);
        }
        // The result is one above the highest caption Z value, so a new caption goes on top. For Z
        // values 0, 2 and 5 it returns 6. With no captions, or only negative ones, it returns 1,
        // because the search starts from 0.
        return (float)(maxZval + 1);
    }

    /**
     * Adds a compound caption span to the compound caption timeline editor.
     * @param start The start time of the compound caption span.
     * @param end The end time of the compound caption span.
     * @return The TimeSpan object added to the timeline.
     */
    public final TimeSpan addCompoundCaptionTimeSpan(long start, long end) {
        compoundCaptionTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timelineSpan = compoundCaptionTimelineEditor.addTimeSpan(start, end);
        // Null means the editor did not create a span. No listeners are attached, and callers skip
        // the entry.
        if (timelineSpan == null)
            return null;

        // The in-point and out-point listeners are registered separately on the same span.
        timelineSpan.setOnChangeListener(new TimeSpan.OnInPointChangeListener() {
            @Override
            public void onInPointChanged(long inPoint, boolean finished) {

                VideoEditActivity.playerFragmentSeekTimeline(VideoEditActivity.this, inPoint);
                updatePreviewTimeLabel(inPoint);
                playbackController.onCompoundCaptionSeek();
                // While dragging, only the preview and label follow the handle. The caption and
                // its asset are changed only once the drag is finished.
                if (finished) {
                    if (currentCompoundCaption == null)
                        return;

                    currentCompoundCaption.changeInPoint(inPoint);
                    // The Z value is truncated to an int and used as the key into captionAssets,
                    // so 3.0 and 3.7 both look up 3. The asset is updated only when a non-negative
                    // index is found.
                    int var = (int) currentCompoundCaption.getZValue();
                    int index = getCaptionAssetIndex(var);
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
                // The preview seeks 40000 µs (40 ms) before the out point so that it shows a frame
                // the span still covers. The label still shows the out point itself.
                VideoEditActivity.playerFragmentSeekTimeline(VideoEditActivity.this, outPoint - 40000);
                updatePreviewTimeLabel(outPoint);
                playbackController.onCompoundCaptionSeek();
                if (finished) {
                    if (currentCompoundCaption == null)
                        return;

                    currentCompoundCaption.changeOutPoint(outPoint);
                    int var = (int) currentCompoundCaption.getZValue();
                    int index = getCaptionAssetIndex(var);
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
        stickerTimelineEditor.setTimeSpanType("NvsTimelineTimeSpan");
        TimeSpan timelineSpan = stickerTimelineEditor.addTimeSpan(startPosition, endPosition);
        // Null means the editor did not create a span. No listeners are attached, and callers skip
        // the entry.
        if (timelineSpan == null)
            return null;

        timelineSpan.setOnChangeListener(new TimeSpan.OnInPointChangeListener() {
            @Override
            public void onInPointChanged(long inPoint, boolean finished) {

                VideoEditActivity.playerFragmentSeekTimeline(VideoEditActivity.this, inPoint);
                playbackController.onStickerSeek();
                updateCurrentTimeLabel(inPoint);
                // While dragging, only the preview and label follow the handle. The sticker and
                // its asset are changed only once the drag is finished.
                if (finished) {
                    if (currentSticker == null)
                        return;

                    currentSticker.changeInPoint(inPoint);
                    // The Z value is truncated to an int and used as the key into stickerAssets.
                    // The asset takes the in point the sticker reports after the change, not the
                    // raw dragged value.
                    int stickerIndex = (int) currentSticker.getZValue();
                    int index = getStickerAssetIndex(stickerIndex);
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

                // The preview seeks 40000 µs (40 ms) before the out point so that it shows a frame
                // the span still covers. The label still shows the out point itself.
                VideoEditActivity.playerFragmentSeekTimeline(VideoEditActivity.this, outPoint - 40000);
                updateCurrentTimeLabel(outPoint);
                playbackController.onStickerSeek();
                if (finished) {
                    if (currentSticker == null)
                        return;

                    currentSticker.changeOutPoint(outPoint);
                    int var = (int) currentSticker.getZValue();
                    int index = getStickerAssetIndex(var);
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
        long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCaption> captionList = timeline.getCaptionsByTimelinePosition(timelineCurrentPos);
        int count = captionList.size();
        if (count > 0) {
            int index = 0;
            float maxZval = captionList.get(0).getZValue();
            for (int i = 0; i < count; i++) {
                float temp = captionList.get(i).getZValue();
                // A strict greater-than keeps the earlier caption when two share the top Z value.
                if (temp > maxZval) {
                    maxZval = temp;
                    index = i;
                }
            }
            currentCaption = captionList.get(index);
            // Theme captions with a role other than 0 cannot be edited
            if(currentCaption.getCategory() == 2 &&
                    currentCaption.getRoleInTheme() != 0){
                currentCaption = null;
                captionEditButton.setVisibility(View.GONE);
            } else {
                captionEditButton.setVisibility(View.VISIBLE);
            }
        } else {
            currentCaption = null;
            captionEditButton.setVisibility(View.GONE);
        }

    }

    /**
     * Selects a caption by the given Z-value.
     * @param zValue The Z-value of the caption.
     */
    public final void selectCaptionByZ(int zValue) {
        if (timeline != null) {
            long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
            List<NvsTimelineCaption> captionList = timeline.getCaptionsByTimelinePosition(timelineCurrentPos);
            int count = captionList.size();
            if (count < 1){
                currentCaption = null;
                captionEditButton.setVisibility(View.GONE);
                return;

            }

            int temp;
            for (int i = 0; i < count; i++) {
                temp = (int) captionList.get(i).getZValue();
                // Captions are matched on the truncated Z value, the same int key used for
                // captionAssets. Only captions under the playhead are searched.
                if (zValue == temp) {
                    currentCaption = captionList.get(i);
                    break;
                }
            }

            if (currentCaption != null){
                captionEditButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Applies 2D transformation effects to the video clip.
     */
    public final void applyTransform2D() {
        // The rotation is applied first, so it takes effect even when no transform effect can be
        // obtained.
        applyExtraRotation();
        int count = videoClip.getFxCount();
        // The clip is searched for an existing Transform 2D effect before one is appended, so
        // repeated calls reuse it instead of stacking duplicates.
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
        if (transformFx == null) {
            transformFx = videoClip.appendBuiltinFx("Transform 2D");
        }
        // appendBuiltinFx can return null; the scale values are then not applied.
        if (transformFx == null)
            return;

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
        NvsTimelineCompoundCaption compoundCaption = timeline.getFirstCompoundCaption();
        while (compoundCaption != null) {
            TimeSpan timeSpan = addCompoundCaptionTimeSpan(compoundCaption.getInPoint(), compoundCaption.getOutPoint());
            // Only captions that received a span get an entry, so entries and editor spans stay
            // paired.
            if (timeSpan != null) {
                CompoundCaptionEntry entry = new CompoundCaptionEntry(compoundCaption, timeSpan);
                compoundCaptionEntries.add(entry);
            }
            compoundCaption = timeline.getNextCaption(compoundCaption);
        }
    }

    /**
     * Loads caption spans into the caption timeline editor.
     */
    public final void loadSubtitleSpans() {
        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null) {
            int category = caption.getCategory();
            int roleInTheme = caption.getRoleInTheme();
            // These are the same theme captions that selectCaptionAtPlayhead refuses to edit, so
            // they never get a span in the editor.
            if(category == 2 && roleInTheme != 0){
                // The next caption is fetched before continue; without it the loop would keep
                // seeing the same caption and never end.
                caption = timeline.getNextCaption(caption);
                continue;
            }
            TimeSpan timeSpan = addCaptionTimeSpan(caption.getInPoint(), caption.getOutPoint());
            if (timeSpan != null) {
                CaptionEntry entry = new CaptionEntry(caption, timeSpan);
                captionEntries.add(entry);
            }
            caption = timeline.getNextCaption(caption);
        }
    }

    /**
     * Passes the span of the current caption to the caption timeline editor.
     */
    public final void selectCaptionSpan() {
        for (int i = 0; i < captionEntries.size(); i++) {
            // The entry is matched by identity with the current caption. Nothing happens when none
            // is selected or no entry matches.
            if (currentCaption != null && captionEntries.get(i).caption == currentCaption) {
                captionTimelineEditor.selectTimeSpan(captionEntries.get(i).span);
                break;
            }
        }
    }

    /**
     * Passes the span of the current compound caption to the compound caption timeline editor.
     */
    public final void removeCompoundCaptionSpan() {
        // The entry is matched by identity with the current compound caption. Nothing happens when
        // none is selected.
        for (int i = 0; i < compoundCaptionEntries.size(); i++) {
            if (currentCompoundCaption != null && compoundCaptionEntries.get(i).compoundCaption == currentCompoundCaption) {
                compoundCaptionTimelineEditor.selectTimeSpan(compoundCaptionEntries.get(i).span);
                break;
            }
        }
    }

    /**
     * Removes a sticker span from the timeline editor.
     */
    public final void removeStickerSpan(NvsTimelineAnimatedSticker sticker) {
        for (int i = 0; i < stickerEntries.size(); i++) {
            if (sticker != null && stickerEntries.get(i).sticker == sticker) {
                // The editor span and its entry are removed together so the list stays in step
                // with the editor. Only the first match is removed, and a null sticker removes
                // nothing.
                stickerTimelineEditor.deleteTimeSpan(stickerEntries.get(i).span);
                stickerEntries.remove(i);
                break;
            }
        }
    }


    /**
     * Selects the topmost compound caption at the current playhead position.
     */
    public final void selectCompoundCaptionAtPlayhead() {
        long timelineCurrentPos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCompoundCaption> captionList = timeline.getCompoundCaptionsByTimelinePosition(timelineCurrentPos);
        int count = captionList.size();
        if (count > 0) {
            int index = 0;
            float maxZval = captionList.get(0).getZValue();
            for (int i = 0; i < count; i++) {
                float temp = captionList.get(i).getZValue();
                // A strict greater-than keeps the earlier compound caption when two share the top
                // Z value.
                if (temp > maxZval) {
                    index = i;
                    maxZval = temp;
                }
            }
            currentCompoundCaption = captionList.get(index);
            compoundCaptionEditButton.setVisibility(View.VISIBLE);
        } else {
            compoundCaptionEditButton.setVisibility(View.GONE);
            currentCompoundCaption = null;
        }

    }

    /**
     * Pairs a timeline sticker with its span in the sticker editor. Lookups compare the sticker by
     * identity.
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
     * Pairs a timeline caption with its span in the caption editor. Lookups compare the caption by
     * identity.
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
     * Pairs a compound caption with its span in the compound caption editor. Lookups compare the
     * caption by identity.
     */
    public class CompoundCaptionEntry {
        public NvsTimelineCompoundCaption compoundCaption;
        public TimeSpan span;

        public CompoundCaptionEntry(NvsTimelineCompoundCaption compoundCaption, TimeSpan span) {
            this.compoundCaption = compoundCaption;
            this.span = span;
        }
    }
}
