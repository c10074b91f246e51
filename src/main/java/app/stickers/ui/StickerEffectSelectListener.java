/*
 * Applies a picked sticker effect to the activity's timeline and shows the effect view. After a
 * few checks it replaces any sticker this listener added before with a new custom animated sticker
 * that spans the whole timeline, then resets the view's range to match.
 */
package app.stickers.ui;

import android.view.View;

import listeners.ItemClickCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerEffectActivity;

public class StickerEffectSelectListener implements ItemClickCallback {

    public final CustomAnimateStickerEffectActivity activity;

    public StickerEffectSelectListener(CustomAnimateStickerEffectActivity customAnimateStickerEffectActivity) {
        activity = customAnimateStickerEffectActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position outside stickerList is ignored, so a stale or negative index never reaches
        // get.
        if (position < 0 || position >= activity.stickerList.size()) {
            return;
        }

        if (activity.hintView.getVisibility() != View.GONE) {
            activity.hintView.setVisibility(View.GONE);
        }

        if (activity.listView.getVisibility() != View.VISIBLE) {
            activity.listView.setVisibility(View.VISIBLE);
        }

        int oldposition = activity.getSelectedIndex();
        // Tapping the entry already selected only resets the range; the sticker stays as it is.
        if (oldposition >= 0 && oldposition == position) {
            activity.stickerEffectView.setRange(0, activity.timeline.getDuration());
            return;
        }

        // The previous sticker is removed first, so the timeline holds at most one sticker added
        // this way.
        if(activity.animatedSticker != null) {
            activity.timeline.removeAnimatedSticker(activity.animatedSticker);
            activity.animatedSticker = null;
        }

        activity.stickerUuid = activity.stickerList.get(position).uuid;
        // The new sticker runs from 0 to the timeline's duration and uses the activity's
        // stickerConfig.
        activity.animatedSticker = activity.timeline.addCustomAnimatedSticker(0, activity.timeline.getDuration(), activity.stickerUuid, activity.stickerConfig);

        activity.stickerEffectView.setRange(0, activity.timeline.getDuration());
    }
}
