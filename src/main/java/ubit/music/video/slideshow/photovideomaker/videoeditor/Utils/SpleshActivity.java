package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.app.Activity;
import android.os.Bundle;

import ads.InterstitialAd;
import h5.AdRequest;

import app.share.listeners.AdLoader;
import app.share.listeners.SplashCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Splash screen that requests an ad with AdLoader.nativeUnitJ. What follows is left to
 * SplashCallback, which gets both this activity and the interstitial.
 */
public class SpleshActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_splesh);
        InterstitialAd interstitialSplash = new InterstitialAd(this);
        interstitialSplash.setAdUnitId(AdLoader.nativeUnitJ);
        interstitialSplash.loadAd(new AdRequest.Builder().build());
        interstitialSplash.setAdListener(new SplashCallback(this, interstitialSplash));
    }
}
