/*
 * Reacts to the closing of an ad on the export screen by asking AdLoader to load the next
 * interstitial for that activity. Only onAdClosed is overridden.
 */
package app.edit.listeners;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

/**
 * After the interstitial shown when the export is done is closed, loads the next one; the result
 * stays on screen.
 */
public class CompileAdListener extends AdListener {
    public final CompileAndShareActivity activity;

    public CompileAdListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialI(activity);
    }
}
