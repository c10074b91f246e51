/*
 * Opens the asset download screen for caption styles. It passes a title resource and asset type 3,
 * with request code 103.
 */
package app.caption.ui;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;

public class DownloadMoreClickListener implements View.OnClickListener {
	public final CaptionStyleFragment fragment;
	public DownloadMoreClickListener(CaptionStyleFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener == null) {
			return;
		}
		CaptionStylePresenter presener = (CaptionStylePresenter)fragment.listener;
		// assetDownloading blocks a second launch, so further taps do nothing while it stays true.
		if (!presener.activity.assetDownloading) {
			// The timeline selection is cleared before the download screen is started.
			presener.activity.timelineView.clearSelection();
			Bundle bundle = new Bundle();
			bundle.putInt("titleResId", R.string.moreCaptionStyle);
			bundle.putInt("assetType", 3);
			ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), AssetDownloadActivity.class, bundle, 103);
			presener.activity.assetDownloading = true;
		}
	}
}
