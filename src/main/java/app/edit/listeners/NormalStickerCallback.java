/*
 * Handles taps in the normal sticker tab. Each tap adds an animated sticker to the timeline at
 * scrollOffset for defaultDuration, gives it the next z value and records the selection on the
 * activity. onAddClick and onLoaded do nothing.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimelineAnimatedSticker;

import ui.sticker.StickerAssetFragment;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The normal sticker tab: a tapped sticker is put on the timeline at the playhead, on top. */
public class NormalStickerCallback implements StickerAssetFragment.StickerAssetListener {
    public final VideoEditActivity activity;

    public NormalStickerCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String uuid = activity.stickerAssetList.get(position).uuid;
        float zValue = activity.getNextStickerZValue();
        NvsTimelineAnimatedSticker sticker = activity.timeline.addAnimatedSticker(activity.scrollOffset, activity.defaultDuration, uuid);
        // newSticker is assigned even when the add returns null. A failed add therefore clears it
        // to null and leaves the other selection fields untouched.
        activity.newSticker = sticker;
        if (sticker == null) {
            return;
        }
        sticker.setZValue(zValue);
        // targetIndex 0 is the normal sticker value; CustomStickerCallback sets 1 instead.
        activity.targetIndex = 0;
        activity.selectedStickerIndex = position;
        activity.selectedStickerUuid = uuid;
        activity.recordAddedSticker(false, null);
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onLoaded() {
    }
}
