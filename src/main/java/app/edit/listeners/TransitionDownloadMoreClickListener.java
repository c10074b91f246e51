/*
 * Opens the shared asset download screen for transitions. It is launched for a result from the
 * router's top activity, with a bundle holding the title resource and asset type 5.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TransitionDownloadMoreClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public TransitionDownloadMoreClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the sticker download button, this one does not stop playback before the screen
        // opens.
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreTransition);
        bundle.putInt("assetType", 5);
        // Started for result with request code 103, distinct from the 108 used by
        // OpenCaptionStoreListener, so the two results can be told apart.
        ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), AssetDownloadActivity.class, bundle, 103);
    }
}
