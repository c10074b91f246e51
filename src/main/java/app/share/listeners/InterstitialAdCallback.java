package app.share.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Callback bound to a single share screen. The activity reference is fixed at construction.
 */
public class InterstitialAdCallback extends h5.b_2 {
    public final PhotoShareNewActivity activity;

    public InterstitialAdCallback(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
