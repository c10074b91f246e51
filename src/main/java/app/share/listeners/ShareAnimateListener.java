/*
 * On click, makes the share activity's rl_views visible (0 is View.VISIBLE) and plays the
 * scale_zoom_out animation on iv_views, loaded with the application context.
 */
package app.share.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class ShareAnimateListener implements View.OnClickListener {
    public final PhotoShareNewActivity activity;

    public ShareAnimateListener(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.scale_zoom_out);
        this.activity.rl_views.setVisibility(0);
        this.activity.iv_views.startAnimation(anim);
    }
}
