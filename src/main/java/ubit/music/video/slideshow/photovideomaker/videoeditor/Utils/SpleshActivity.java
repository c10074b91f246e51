package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.app.Activity;
import android.os.Bundle;

import h5.d_2;
import h5.j_2;

import app.share.listeners.AdLoader;
import app.share.listeners.SplashCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Splash screen that requests an ad with AdLoader.nativeUnitJ. What follows is left to
 * SplashCallback, which gets both this activity and the j_2 instance.
 */
public class SpleshActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_splesh);
        j_2 interstitialSplash = new j_2(this);
        interstitialSplash.a(AdLoader.nativeUnitJ);
        interstitialSplash.a(new d_2.a().a());
        interstitialSplash.a(new SplashCallback(this, interstitialSplash));
    }
}
