package app.share.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Listener bound to a single share screen, set at construction.
 */
public class FullScreenAdCloseListener extends h5.o_2.a {
    public final PhotoShareNewActivity activity;

    public FullScreenAdCloseListener(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
