/*
 * Holds the picker activity; its only override, onAdClosed, hands the activity to the static
 * startNextScreen.
 */
package lyrics;

import ads.AdListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics.MultiVideoSelectActivity;

/**
 * Continues the multi-video picker to its next screen once the interstitial is closed.
 */
public class SelectAdListener extends AdListener {
    public final MultiVideoSelectActivity activity;

    public SelectAdListener(MultiVideoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // No next interstitial is requested here, unlike the other ad listeners.
        MultiVideoSelectActivity.startNextScreen(activity);
    }
}
