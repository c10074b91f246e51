package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import app.edit.listeners.PlaybackController;
import app.editor.adapter.TransitionAdapter;
import ui.BaseActivity;
import util.DensityUtils;
import util.LayoutInflaterUtil;
import java.util.ArrayList;
import java.util.List;
import app.timeline.AppDataStore;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.StickerAsset;
import app.session.FilterItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.NvsTimelineEditor;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public class VideoEditActivity extends BaseActivity {
    public ImageView actionIcon;
    public ImageView previewIcon;
    public Button addButton;
    public LinearLayout seekbarParent;
    public PlaybackController playerFragment;
    public NvsMultiThumbnailSequenceView thumbnailScroll;
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineCaption currentCaption;
    public NvsVideoFx colorFx;
    public NvsVideoTrack videoTrack;
    public String currentEffectName;
    public ArrayList<ClipInfo> clipInfoList;
    public TransitionAdapter timelineHelper;
    public MusicSqLayout musicLayout;
    public NvsTimelineEditor captionTimelineEditor;
    public Button deleteButton;
    public NvsMultiThumbnailSequenceView timelineScroll;
    public NvsStreamingContext streamingContext;
    public NvsVideoFx vignetteFx;
    public NvsTimelineEditor stickerTimelineEditor;
    public Button btnAsp;
    public NvsVideoFx sharpenFx;
    public Button btnBorder;
    public ArrayList<CaptionAsset> captionAssets;
    public Button btnMusic;
    public SeekBar seekBar_1;
    public NvsVideoFx currentFx2;
    public NvAssetManager assetManager;
    public long pausedPosition;
    public ArrayList<StickerAsset> stickerRanges;
    public Button btnTrans;
    public TextView tvCurrentTime;
    public ImageView undoIcon;
    public ImageView redoIcon;
    public ImageView trimIcon;
    public ImageView splitIcon;
    public int zoomLevel;
    public ImageView confirmIcon;
    public float currentEffectValue = 0.0F;
    public NvsTimelineAnimatedSticker pendingSticker = null;
    public StringBuilder timeTextBuilder = new StringBuilder();
    public ArrayList<FilterItem> clipList = new ArrayList<>();
    public int categoryId = 5;

    public final void loadTransitions() {
        // Both tables are indexed by a builtin transition's position, so their order must follow
        // the order returned by getAllBuiltinVideoTransitionNames.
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

        clipList.clear();
        // first entry stands for "no transition"
        FilterItem filterItem = new FilterItem();
        filterItem.setMode(0);
        filterItem.filterName = "";
        filterItem.imageId = R.mipmap.no;
        clipList.add(filterItem);

        List<String> builtinVideoTransitions = streamingContext.getAllBuiltinVideoTransitionNames();
        int builtinCount = builtinVideoTransitions.size();
        for (int i = 0; i < builtinCount; ++i) {
            String transName = builtinVideoTransitions.get(i);
            FilterItem itemBean = new FilterItem();
            itemBean.filterName = transName;
            // Only the first 12 builtins get an icon.
            if (i < 12) {
                itemBean.imageId = id_resouce[i];
            }
            itemBean.title = getResources().getString(string_resouce[i]);
            itemBean.setMode(0);
            clipList.add(itemBean);
        }

        ArrayList<NvAsset> assetArray = assetManager.getUsableAssets(categoryId, 31, 0);
        DensityUtils.readAssetInfo(this, assetArray, "transition/info.txt");
        int curAspectRatio = AppDataStore.getInstance().aspectRatio;
        // aspectRatio is treated as a bit set. An asset with bits 1|2 against a current ratio of 4
        // ANDs to 0 and is left out.
        for (NvAsset asset : assetArray) {
            // skip assets that do not support the current aspect ratio
            if ((asset.aspectRatio & curAspectRatio) == 0)
                continue;

            FilterItem itemBean = new FilterItem();
            // Reserved assets get mode 1 and a cover bundled under the app's transition assets,
            // named by uuid. This overwrites the asset's own coverUrl. Other assets use mode 2 and
            // keep their cover.
            if (asset.isReserved) {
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
        // The index is looked up after the list is rebuilt, so it refers to the new entries.
        // Before the adapter exists, the selection is not applied.
        int selectedPosition = findClipIndexByName();
        if (timelineHelper != null) {
            timelineHelper.setSelectedPosition(selectedPosition);
        }
    }

    public final void removeCurrentSticker() {
        if (pendingSticker != null) {
            // The range entry is looked up by z value while the sticker is still on the timeline.
            // The z value is truncated to int to match the stored ranges.
            int zVal = (int) pendingSticker.getZValue();
            int stickerIndex = findStickerIndexByZ(zVal);
            if (stickerIndex >= 0) {
                stickerRanges.remove(stickerIndex);
            }
            removeStickerSpan(pendingSticker);
            // The sticker is removed from the timeline last, after its range and span are dropped.
            // The references are then cleared so nothing points at the removed sticker.
            timeline.removeAnimatedSticker(pendingSticker);
            pendingSticker = null;
            playerFragment.selectedSticker = null;
            playerFragment.updateStickerCoordinate();
        }
    }

    public final void selectStickerAtPlayhead() {
        long currentTime = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineAnimatedSticker> animatedStickers = timeline.getAnimatedStickersByTimelinePosition(currentTime);
        final int choiceCount = animatedStickers.size();

        // pick the sticker with the highest z value at the current position
        NvsTimelineAnimatedSticker topSticker = null;
        int focusIndex = 0;
        if (choiceCount > 0) {
            float focusZ = animatedStickers.get(focusIndex).getZValue();
            // The strict comparison keeps the earliest sticker when z values tie. An empty list
            // leaves currentSticker null and clears the span selection.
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
        updateStickerFrame();
        if (currentSticker != null) {
            selectStickerSpan();
        } else {
            stickerTimelineEditor.unSelectAllSpans();
        }
    }

    public final void showCaptionEditor() {
        selectCaptionAtPlayhead();
        // The chained assignment gives the fragment's selectedCaption and its current caption the
        // same value, which may be null.
        playerFragment.setCurCaption(playerFragment.selectedCaption = currentCaption);
        playerFragment.updateCaptionCoordinate();
        if (currentCaption != null) {
            int alignVal = currentCaption.getTextAlignment();
            playerFragment.alignView.setAlignIndex(alignVal);
        }
        if (currentCaption != null) {
            removeCaptionSpan();
        } else {
            captionTimelineEditor.unSelectAllSpans();
        }
    }

    public static void resetToStart(VideoEditActivity activity) {
        activity.seekTimeline(0L);
        activity.updatePlayhead(0L);
        // 17 is View.FOCUS_LEFT
        activity.thumbnailScroll.fullScroll(17);
    }

    public static void updatePreviewTimeLabel(VideoEditActivity activity, long position) {
        activity.timeline.getDuration();
        String timeText = DensityUtils.formatTimeStamp(position);
        // The builder is cleared before each append so the reused builder holds only the latest
        // time.
        activity.timeTextBuilder.setLength(0);
        activity.timeTextBuilder.append(timeText);
        activity.tvCurrentTime.setText(activity.timeTextBuilder.toString());
    }

    public static void scrollTimelineTo(VideoEditActivity activity, long position) {
        if (activity.timelineScroll != null) {
            // map the timeline position onto the sequence width
            int scrollX = Math.round((float) position / activity.timeline.getDuration() * activity.stickerTimelineEditor.getSequenceWidth());
            activity.timelineScroll.smoothScrollTo(scrollX, 0);
        }
    }

    public final int findCaptionIndexByZ(int zVal) {
        int count = captionAssets.size();
        for (int i = 0; i < count; i++) {
            // Z values serve as caption identifiers. The first match wins, and -1 means there is
            // no match.
            if (zVal == captionAssets.get(i).zValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * index must be a valid clip index for both videoTrack and clipInfoList, and currentEffectName
     * must be non-null.
     */
    public final void resetClipEffect(int index) {
        NvsVideoClip clip = videoTrack.getClipByIndex(index);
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
        // Effects missing from the clip are appended once, so later calls find them in the scan.
        if (colorFx == null) {
            colorFx = clip.appendBuiltinFx("Color Property");
        }
        if (vignetteFx == null) {
            vignetteFx = clip.appendBuiltinFx("Vignette");
        }
        if (sharpenFx == null) {
            sharpenFx = clip.appendBuiltinFx("Sharpen");
        }

        // Each branch keeps the effect it used in currentFx2 and then nulls the cached field, so
        // on the next call that field is set only by the scan or a fresh append. An unmatched name
        // resets nothing, though missing effects were already appended above.
        if (currentEffectName.equals("Brightness")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToColorValue(50);
            currentFx2.setFloatVal("Brightness", currentEffectValue);
            seekBar_1.setProgress(50);
            clipInfoList.get(index).brightness = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Contrast")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToColorValue(50);
            seekBar_1.setProgress(50);
            currentFx2.setFloatVal("Contrast", currentEffectValue);
            clipInfoList.get(index).contrast = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Saturation")) {
            currentFx2 = colorFx;
            currentEffectValue = progressToColorValue(50);
            seekBar_1.setProgress(50);
            currentFx2.setFloatVal("Saturation", currentEffectValue);
            clipInfoList.get(index).saturation = currentEffectValue;
            colorFx = null;
        } else if (currentEffectName.equals("Degree")) {
            currentFx2 = vignetteFx;
            currentEffectValue = percentToFloat(0);
            seekBar_1.setProgress(0);
            currentFx2.setFloatVal("Degree", currentEffectValue);
            clipInfoList.get(index).vignette = currentEffectValue;
            vignetteFx = null;
        } else if (currentEffectName.equals("Amount")) {
            currentFx2 = sharpenFx;
            currentEffectValue = percentToFloat(0);
            seekBar_1.setProgress(50);
            currentFx2.setFloatVal("Amount", currentEffectValue);
            clipInfoList.get(index).sharpen = currentEffectValue;
            sharpenFx = null;
        }
    }

}
