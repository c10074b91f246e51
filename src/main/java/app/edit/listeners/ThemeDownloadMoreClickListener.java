/*
 * Opens the shared asset download screen for themes. It is started for a result from the router's
 * current top activity, with a bundle holding the title resource and the asset type.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ThemeDownloadMoreClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ThemeDownloadMoreClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The title resource and assetType 1 travel in the bundle; 101 is passed as the request
        // code, so any result handling must match it.
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreTheme);
        bundle.putInt("assetType", 1);
        ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), AssetDownloadActivity.class, bundle, 101);
    }
}
