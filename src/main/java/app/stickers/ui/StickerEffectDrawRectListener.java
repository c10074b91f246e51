/*
 * Resets the effect view's range to the fixed pair 1000 * 1000L and 0 whenever the view reports a
 * timeline change, using the activity's stickerEffectView.
 */
package app.stickers.ui;

import app.stickers.effect.StickerEffectView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerEffectActivity;

public class StickerEffectDrawRectListener implements StickerEffectView.TimelineListener {

    public final CustomAnimateStickerEffectActivity activity;

    public StickerEffectDrawRectListener(CustomAnimateStickerEffectActivity customAnimateStickerEffectActivity) {
        activity = customAnimateStickerEffectActivity;
    }

    @Override
    public void onTimelineChanged() {
        activity.stickerEffectView.setRange(1000 * 1000L, 0);
    }
}
