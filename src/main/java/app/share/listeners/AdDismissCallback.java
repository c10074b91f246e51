/*
 * Ad listener for the photo share screen: when the ad closes, it requests a fresh interstitial
 * with the activity and then finishes that activity.
 */
package app.share.listeners;

import ads.AdListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * After the interstitial shown on leaving the photo share screen is closed, loads the next one and
 * leaves.
 */
public class AdDismissCallback extends AdListener {
    public final PhotoShareNewActivity activity;

    public AdDismissCallback(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialI(activity);
        // finish() comes after the request, so the user leaves the share screen only once the ad
        // is gone.
        activity.finish();
    }
}
