/*
 * Holds the video picker; onAdClosed calls its startEditor first and only then starts loading the
 * following interstitial via AdLoader.loadInterstitialF.
 */
package listeners;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.SelectVideoActivity;

/**
 * The video picker's interstitial: once it is closed the chosen editor opens and the next
 * interstitial is requested.
 */
public class AfterAdListener extends AdListener {
    public final SelectVideoActivity activity;

    public AfterAdListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startEditor();
        AdLoader.loadInterstitialF(activity);
    }
}
