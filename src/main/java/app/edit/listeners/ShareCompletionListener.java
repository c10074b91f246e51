package app.edit.listeners;

import callbacks.ResultNotifier;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class ShareCompletionListener extends ResultNotifier.Callback {
    public final ShareVideoShowActivity activity;

    public ShareCompletionListener(ShareVideoShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when sharing completes; the callback is only needed to satisfy the notifier.
     */
    @Override
    public void onComplete() {
        // no-op
    }
}
