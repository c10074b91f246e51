/*
 * Click listener that closes the share screen by finishing its activity, without setting a result
 * or starting another screen.
 */
package app.share.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class ShareFinishListener implements View.OnClickListener {
    public final PhotoShareNewActivity activity;

    public ShareFinishListener(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
