/*
 * On click, checks whether the target app's package is installed and stores the answer in the
 * activity's isAppInstalled field. If it is installed, sharing is handed to the activity's
 * shareToApp with that package name; otherwise a short toast is shown.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.Toast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

public class FacebookShareListener implements View.OnClickListener {
    public final CompileAndShareActivity activity;

    public FacebookShareListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This overwrites the same activity field that the other share buttons also set.
        activity.isAppInstalled = AdLoader.isPackageInstalled(activity, "com.facebook.katana");
        if (activity.isAppInstalled) {
            activity.shareToApp("com.facebook.katana");
        } else {
            Toast.makeText(activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
