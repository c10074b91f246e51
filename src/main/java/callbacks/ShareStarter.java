/*
 * Ad listener for the boomerang preview: when the ad closes it calls loadInterstitialG with the
 * activity for the next one, then opens ShareVideoShowActivity through a plain intent without
 * extras. Unlike AdDismissCallback, it leaves its activity running.
 */
package callbacks;

import android.content.Intent;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.BoomRangPreviewActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

/**
 * After the interstitial shown on saving a boomerang is closed, loads the next one and opens the
 * video share screen for the saved video.
 */
public class ShareStarter extends AdListener {
    public final BoomRangPreviewActivity activity;

    public ShareStarter(BoomRangPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialG(activity);
        activity.startActivity(new Intent(activity, ShareVideoShowActivity.class));
    }
}
