package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class ShareAdListener extends h5.b_2 {
    public final ShareVideoShowActivity activity;

    public ShareAdListener(ShareVideoShowActivity act) {
        super();
        this.activity = act;
    }

    /**
     * Ignores the callback; the class only keeps the share activity reference.
     */
    @Override
    public void a(int pos) {
    }
}
