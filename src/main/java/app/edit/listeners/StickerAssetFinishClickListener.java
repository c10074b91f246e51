/*
 * Closes the sticker asset picker when its finish button is tapped. The time label and playhead
 * are brought to scrollOffset, the toolbar is animated and the sticker bottom layout is shown. A
 * sticker still pending in newSticker is applied. Otherwise the sticker at the playhead whose
 * z-value equals selectedZ becomes current and its controls are shown, or the sticker timeline's
 * selection is cleared. Either way the pick state is reset and the current page's adapter loses
 * its highlight.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerAssetFinishClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        VideoEditActivity videoEditActivity = activity;
        VideoEditActivity.updateTimelineTimeLabel(videoEditActivity, videoEditActivity.scrollOffset);
        activity.startAnimation(activity.toolbarView, activity.toolbarAnimation);
        activity.stickerAssetBottomLayout.setVisibility(View.VISIBLE);
        // The seek must come before the lookup below, which reads the position back from the
        // engine.
        activity.streamingContext.seekTimeline(activity.timeline, activity.scrollOffset, 1, 4);
        // A pending sticker is applied; otherwise the sticker under the playhead with the selected
        // z-value becomes current.
        if (activity.newSticker != null) {
            activity.applyStickerEdit();
        } else {
            long timelineCurrentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            List<NvsTimelineAnimatedSticker> animatedStickersByTimelinePosition = activity.timeline.getAnimatedStickersByTimelinePosition(timelineCurrentPosition);
            // Find the sticker at the playhead whose z-value matches the selected one
            int i = -1;
            if (animatedStickersByTimelinePosition.size() > 0) {
                int i2 = 0;
                while (true) {
                    if (i2 >= animatedStickersByTimelinePosition.size()) {
                        break;
                    } else if (((int) animatedStickersByTimelinePosition.get(i2).getZValue()) == activity.selectedZ) {
                        i = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
            }
            // With no match, or no stickers at the playhead, currentSticker becomes null.
            activity.currentSticker = i >= 0 ? animatedStickersByTimelinePosition.get(i) : null;
            activity.updateStickerUi();
            if (activity.currentSticker != null) {
                activity.showStickerControls();
            } else {
                activity.stickerTimelineEditor.clearSelection();
            }
        }
        // Selection state is reset on both branches, so the next tap starts from nothing selected.
        activity.newSticker = null;
        activity.selectedZ = 0;
        activity.stickerAdded = false;
        activity.selectedStickerUuid = "";
        activity.selectedStickerIndex = -1;
        // Position -1 is passed to the adapter so no item stays highlighted; currentStickerPage
        // must be a valid adapter index.
        activity.stickerFragments.get(activity.targetIndex).setSelectedPosition(activity.selectedStickerIndex);
        activity.stickerFragments.get(activity.targetIndex).refresh();
    }

    public StickerAssetFinishClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
