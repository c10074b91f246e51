/*
 * When the interstitial closes, the listener first asks AdLoader to load the next interstitial for
 * the trim activity. It then opens PhotoMyCreationActivity through the router, with no extras.
 */
package app.media;

import ads.AdListener;
import app.media2.ActivityRouter;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.MainTrimActivity;

/**
 * The interstitial shown after a trimmed video is saved: once it is closed the creations screen
 * opens and the next interstitial is requested.
 */
public class TrimAdListener extends AdListener {
    public final MainTrimActivity activity;

    public TrimAdListener(MainTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialG(activity);
        ActivityRouter.getInstance().startActivity(activity, PhotoMyCreationActivity.class, null);
    }
}
