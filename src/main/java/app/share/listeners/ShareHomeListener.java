/*
 * Click listener that leaves the share screen for the main screen.
 */
package app.share.listeners;

import android.content.Intent;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class ShareHomeListener implements View.OnClickListener {
    public final PhotoShareNewActivity activity;

    public ShareHomeListener(PhotoShareNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // finish only marks the activity to close, so it can still start MainActivity on the next
        // line.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
