/*
 * Ad listener for the share screen that keeps the activity and overrides onAdFailedToLoad to do
 * nothing, whatever error code it receives.
 */
package app.edit.listeners;

import ads.AdListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class ShareAdListener extends AdListener {
    public final ShareVideoShowActivity activity;

    public ShareAdListener(ShareVideoShowActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void onAdFailedToLoad(int pos) {
    }
}
