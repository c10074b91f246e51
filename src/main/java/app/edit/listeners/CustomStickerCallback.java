/*
 * Connects the custom sticker fragment to the editor activity. Item taps and the add button call
 * back into the activity. onLoaded switches the fragment's adapter into custom mode and hands it
 * the activity's custom sticker list, so that list must be filled before taps index into it.
 */
package app.edit.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import ui.sticker.StickerAssetAdapter;
import ui.sticker.StickerAssetFragment;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * The custom sticker tab lists the kept custom stickers: a tapped one is put on the timeline at
 * the playhead; the add button asks the system's image picker for a picture (request 111), which
 * the editor hands to the custom sticker screen to cut.
 */
public class CustomStickerCallback implements StickerAssetFragment.StickerAssetListener {
    public final VideoEditActivity activity;

    public CustomStickerCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // targetIndex 1 marks the custom sticker case; NormalStickerCallback sets 0 instead.
        activity.targetIndex = 1;
        activity.addCustomSticker(position, activity.customStickerList.get(position).imagePath);
    }

    @Override
    public void onAddClick() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 111);
    }

    @Override
    public void onLoaded() {
        StickerAssetAdapter adapter = activity.customStickerFragment.adapter;
        adapter.showCustom = true;
        // The adapter receives the same list object, not a copy, so later changes to
        // customStickerList are visible to it.
        adapter.customStickers = activity.customStickerList;
    }
}
