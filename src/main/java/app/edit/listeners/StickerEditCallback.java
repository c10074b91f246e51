/*
 * Links sticker gestures from PlaybackController to VideoEditActivity. A touch selects a sticker
 * and refreshes the UI. Transform, flip and translate events copy the live sticker's values into
 * the matching stickerAssets entry, and delete removes the sticker from the assets, the timeline
 * and the fragments. Entries are matched by the sticker's Z value, cast to int, through
 * findStickerIndexByZ.
 */
package app.edit.listeners;

import android.graphics.PointF;
import android.view.View;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;

public class StickerEditCallback implements PlaybackController.CaptionCallback {
    public final VideoEditActivity activity;

    public StickerEditCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouched(PointF pointF) {
        // Touches are ignored while volumeUpLayout is visible.
        if (View.VISIBLE == activity.volumeUpLayout.getVisibility()) {
            return;
        }
        PlaybackController playerFragment = activity.playerFragment;
        NvsTimeline nvsTimeline = playerFragment.timeline;
        if (nvsTimeline != null) {
            // Only stickers that are active at the current playback position are candidates.
            List<NvsTimelineAnimatedSticker> stickers = nvsTimeline.getAnimatedStickersByTimelinePosition(playerFragment.streamingContext.getTimelineCurrentPosition(nvsTimeline));
            // With overlapping stickers, pick the one under the touch point
            if (stickers.size() > 1) {
                for (int i = 0; i < stickers.size(); i++) {
                    NvsTimelineAnimatedSticker sticker = stickers.get(i);
                    // Vertices are converted to view coordinates so they can be compared with the
                    // touch point, whose coordinates are truncated to int. The first sticker that
                    // contains the point wins.
                    List<PointF> vertices = playerFragment.toViewCoordinates(sticker.getBoundingRectangleVertices());
                    if (playerFragment.drawRect.isPointInRect(vertices, (int) pointF.x, (int) pointF.y)) {
                        DrawRect drawRect = playerFragment.drawRect;
                        drawRect.vertices = vertices;
                        drawRect.mode = 1;
                        drawRect.invalidate();
                        playerFragment.selectedSticker = sticker;
                        break;
                    }
                }
            }
        }
        // This runs even when the timeline is null, copying whatever selection the player fragment
        // already holds.
        activity.currentSticker = activity.playerFragment.selectedSticker;
        activity.playerFragment.selectSticker(activity.currentSticker);
        activity.refreshTimeline();
        activity.playerFragment.refresh();
        activity.updateUi();
    }

    /**
     * Z changes are not recorded in stickerAssets.
     */
    @Override
    public void onZChanged(int zVal) {

    }

    @Override
    public void onStickerTransformed() {
        if (null == activity.currentSticker) {
            return;
        }
        // An index below 0 means no asset has this Z value, and the change is not stored.
        int index = activity.findStickerIndexByZ((int) activity.currentSticker.getZValue());
        if (index >= 0) {
            activity.stickerAssets.get(index).translation = activity.currentSticker.getTranslation();
            activity.stickerAssets.get(index).scale = activity.currentSticker.getScale();
            activity.stickerAssets.get(index).rotation = activity.currentSticker.getRotationZ();
        }
    }

    @Override
    public void onFlipChanged(boolean isFlip) {
        if (null == activity.currentSticker) {
            return;
        }
        int zVal = (int) activity.currentSticker.getZValue();
        int index = activity.findStickerIndexByZ(zVal);
        if (index >= 0) {
            activity.stickerAssets.get(index).horizontalFlip = activity.currentSticker.getHorizontalFlip();
        }
    }

    @Override
    public void onStickerTranslated() {
        if (null == activity.currentSticker) {
            return;
        }
        int zVal = (int) activity.currentSticker.getZValue();
        int index = activity.findStickerIndexByZ(zVal);
        if (index >= 0) {
            activity.stickerAssets.get(index).translation = activity.currentSticker.getTranslation();
        }
    }

    @Override
    public void onStickerDeleted() {
        // Requires currentSticker to be non-null, because it is dereferenced without a check.
        int zVal = (int) activity.currentSticker.getZValue();
        int index = activity.findStickerIndexByZ(zVal);
        if (index >= 0) {
            activity.stickerAssets.remove(index);
        }
        // The span and timeline sticker are removed before currentSticker is cleared, since both
        // calls take it as their argument.
        activity.newSticker = null;
        activity.removeStickerSpan(activity.currentSticker);
        activity.timeline.removeAnimatedSticker(activity.currentSticker);
        activity.currentSticker = null;
        activity.refreshStickerUi();
        activity.seekToPosition(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
        // -1 means no selection. It is pushed to every sticker fragment, and each then refreshes
        // its highlighted item.
        activity.selectedStickerIndex = -1;

        for (int i = 0, count = activity.stickerFragments.size(); i < count; i++) {
            activity.stickerFragments.get(i).setSelectedIndex(activity.selectedStickerIndex);
            activity.stickerFragments.get(i).refreshSelection();
        }
    }
}
