/*
 * Ad listener bound to the share screen activity; a failed load, reported with an integer error
 * code, is received without any action.
 */
package app.share.listeners;

import ads.AdListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class InterstitialAdCallback extends AdListener {
    public final PhotoShareNewActivity activity;

    public InterstitialAdCallback(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
