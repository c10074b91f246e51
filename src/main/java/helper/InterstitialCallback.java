/*
 * Holds the creation screen; on onAdClosed it first calls the static
 * PhotoMyCreationActivity.proceed with it, then requests the next interstitial via
 * AdLoader.loadInterstitialH.
 */
package helper;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;

/**
 * After the interstitial shown on opening a creation is closed, opens it and loads the next ad.
 */
public class InterstitialCallback extends AdListener {
    public final PhotoMyCreationActivity activity;

    public InterstitialCallback(PhotoMyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        PhotoMyCreationActivity.proceed(activity);
        AdLoader.loadInterstitialH(activity);
    }
}
