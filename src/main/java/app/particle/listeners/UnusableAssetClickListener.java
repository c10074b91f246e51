/*
 * Lets a tap on a row's download shadow run the row's download button action, but only while that
 * row's asset is not yet usable.
 */
package app.particle.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class UnusableAssetClickListener implements View.OnClickListener {
    public final NvAsset asset;
    public final FxAdapter.ViewHolder holder;

    public UnusableAssetClickListener(FxAdapter adapter, NvAsset asset, FxAdapter.ViewHolder holder) {
        this.asset = asset;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Usability is checked at click time, so an asset that became usable after binding no
        // longer triggers a download.
        if (!asset.isUsable()) {
            // callOnClick runs the button's FxDownloadClickListener directly, even when the button
            // is hidden.
            holder.downloadButton.callOnClick();
        }
    }
}
