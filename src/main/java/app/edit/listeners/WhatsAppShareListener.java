/*
 * On click, checks whether the target app's package is installed and stores the result in the
 * activity's isAppInstalled field. It then either calls the activity's shareToApp with that
 * package name or shows a short toast.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.Toast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

public class WhatsAppShareListener implements View.OnClickListener {
    public final CompileAndShareActivity activity;

    public WhatsAppShareListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This overwrites the same activity field that the other share buttons also set.
        activity.isAppInstalled = AdLoader.isPackageInstalled(activity, "com.whatsapp");
        if (activity.isAppInstalled) {
            activity.shareToApp("com.whatsapp");
        } else {
            Toast.makeText(activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
