/*
 * On click, checks whether the target app's package is installed and records the result in the
 * activity's isAppInstalled field. It then either passes that package name to the activity's
 * shareToApp or shows a short toast.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.Toast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

public class InstagramShareListener implements View.OnClickListener {
    public final CompileAndShareActivity activity;

    public InstagramShareListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This overwrites the same activity field that the other share buttons also set.
        activity.isAppInstalled = AdLoader.isPackageInstalled(activity, "com.instagram.android");
        if (activity.isAppInstalled) {
            activity.shareToApp("com.instagram.android");
        } else {
            Toast.makeText(activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
