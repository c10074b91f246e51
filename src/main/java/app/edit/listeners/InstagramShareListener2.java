/*
 * On click, checks whether the Instagram package is installed and stores the result in the
 * activity's instagramInstalled flag. It then shares to that package, or shows a short toast when
 * the package is missing.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.Toast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class InstagramShareListener2 implements View.OnClickListener {
    public final ShareVideoShowActivity activity;

    public InstagramShareListener2(ShareVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The check runs on every click, so an install made after the screen opened is picked up.
        activity.instagramInstalled = AdLoader.isPackageInstalled(activity, "com.instagram.android");
        if (activity.instagramInstalled) {
            activity.shareTo("com.instagram.android");
        } else {
            Toast.makeText(activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
