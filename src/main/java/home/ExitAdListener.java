/*
 * Holds the home activity; when the interstitial closes, it first starts loading the next one
 * through AdLoader.loadInterstitialF and then starts ExitActivity over the home screen.
 */
package home;

import android.content.Intent;

import ads.AdListener;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ExitActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

/**
 * After the interstitial shown on back from home is closed, loads the next one and opens the exit
 * screen.
 */
public class ExitAdListener extends AdListener {
    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdLoader.loadInterstitialF(activity);
        // The home activity is not finished here, so ExitActivity's no button returns to it.
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }
}
