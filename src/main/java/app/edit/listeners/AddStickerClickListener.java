package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The sticker panel's add button: opens the sticker list (back closes it again). */
public class AddStickerClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AddStickerClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchPanel(activity.stickerAssetBottomLayout, activity.stickerAssetLayout);
    }
}
