/*
 * Interstitial ad listener for the splash screen. It shows the ad as soon as it loads. It starts
 * the main screen either when the ad is closed or when it fails to load.
 */
package app.share.listeners;

import android.content.Intent;

import ads.AdListener;
import ads.InterstitialAd;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.SpleshActivity;

public class SplashCallback extends AdListener
{
    public final SpleshActivity activity;
    public final InterstitialAd loader;

    public SplashCallback(SpleshActivity activity, InterstitialAd loader)
    {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onAdClosed()
    {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onAdLeftApplication()
    {
    }

    @Override
    public void onAdLoaded()
    {
        // show is called only from this callback, so it is never called on an ad that hasn't
        // loaded.
        loader.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // A load failure takes the same route as closing the ad, so the main screen opens either
        // way.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onAdOpened()
    {
    }

    @Override
    public void onAdClicked()
    {

    }
}
