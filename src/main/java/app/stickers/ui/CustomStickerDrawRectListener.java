/*
 * Keeps a reference to the custom animated sticker activity for the draw-rect listener interface;
 * the class adds no callback bodies of its own.
 */
package app.stickers.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomStickerDrawRect;

public class CustomStickerDrawRectListener implements CustomStickerDrawRect.OnDrawRectListener {

    public final CustomAnimateStickerActivity activity;

    public CustomStickerDrawRectListener(CustomAnimateStickerActivity customAnimateStickerActivity) {
        activity = customAnimateStickerActivity;
    }

}
