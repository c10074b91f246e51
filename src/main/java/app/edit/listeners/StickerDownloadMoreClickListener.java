/*
 * Opens the shared asset download screen for animated stickers. Preview playback is stopped first,
 * and the screen is started for a result with a bundle holding the title resource and asset type.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerDownloadMoreClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        // Playback is stopped first so the preview does not keep running behind the download
        // screen.
        activity.streamingContext.stop();
        // The router launches from its current top activity, not from the editor reference this
        // listener holds.
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreAnimatedSticker);
        // Asset type 4 is what sets this request apart from the theme (1) and transition (5)
        // download buttons, which open the same screen.
        bundle.putInt("assetType", 4);
        // Started with request code 106; the returned result is matched on that code.
        ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), AssetDownloadActivity.class, bundle, 106);
    }

    public StickerDownloadMoreClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
