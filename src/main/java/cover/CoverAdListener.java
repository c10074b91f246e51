/*
 * Ad listener for the cover editor: when the ad closes it calls loadInterstitialI with the
 * activity, then opens PhotoShareNewActivity through a plain intent, and the cover activity stays
 * open.
 */
package cover;

import android.content.Intent;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

/**
 * After the interstitial shown on saving a cover is closed, loads the next one and opens the photo
 * share screen for the saved cover.
 */
public class CoverAdListener extends AdListener {
    public final BellaVoActivity activity;

    public CoverAdListener(BellaVoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialI(activity);
        activity.startActivity(new Intent(activity, PhotoShareNewActivity.class));
    }
}
