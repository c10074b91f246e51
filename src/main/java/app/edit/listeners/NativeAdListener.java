/*
 * Ad listener for the editor that overrides only onAdFailedToLoad, with an empty body, so a failed
 * load triggers no action here.
 */
package app.edit.listeners;

import ads.AdListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class NativeAdListener extends AdListener {
    public final VideoEditActivity activity;

    public NativeAdListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

}
