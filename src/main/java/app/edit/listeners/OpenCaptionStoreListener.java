/*
 * Pauses the player and opens the asset download screen for more compound caption styles. The
 * screen is started for a result from whichever activity ActivityRouter reports as the top one.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class OpenCaptionStoreListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public OpenCaptionStoreListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pausing first stops playback from continuing behind the download screen.
        activity.playerFragment.pause();
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreCompoundCaptionStyle);
        bundle.putInt("assetType", 16);
        // The activity that receives the result must match request code 108 to recognise this
        // return.
        ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), AssetDownloadActivity.class, bundle, 108);
    }
}
