/*
 * Click handler that checks whether the WhatsApp package is installed and stores the result on the
 * activity. If it is installed, it shares through the activity's shareTo with that package;
 * otherwise it shows a short toast.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.Toast;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class WhatsAppShareListener2 implements View.OnClickListener {
    public final ShareVideoShowActivity activity;

    public WhatsAppShareListener2(ShareVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.packageInstalled = AdLoader.isPackageInstalled(activity, "com.whatsapp");
        if (activity.packageInstalled) {
            activity.shareTo("com.whatsapp");
        } else {
            Toast.makeText(activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
