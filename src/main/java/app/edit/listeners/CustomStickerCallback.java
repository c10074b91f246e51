package app.edit.listeners;

import android.content.Intent;
import android.view.View;

import ui.sticker.StickerAssetFragment;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * The custom sticker tab: a tapped sticker is put on the timeline at the playhead; the add button
 * opens the custom sticker screen (by name: that screen is not written yet).
 */
public class CustomStickerCallback implements StickerAssetFragment.StickerAssetListener {
    public final VideoEditActivity activity;

    public CustomStickerCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.targetIndex = 1;
        activity.addCustomSticker(position, activity.customStickerList.get(position).imagePath);
    }

    @Override
    public void onAddClick() {
        activity.startActivity(new Intent().setClassName(activity,
                "ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker.CustomAnimateStickerActivity"));
    }

    @Override
    public void onLoaded() {
    }
}
