/*
 * Click handler that shares to the WhatsApp app when its package is installed and otherwise shows
 * a short toast. The install check is stored on the share screen's prepared flag first.
 */
package app.share.listeners;

import android.view.View;
import android.widget.Toast;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;

public class WhatsAppShareListener implements View.OnClickListener
{
    public final ShareActivity activity;

    public WhatsAppShareListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each tap rewrites the shared prepared flag, so installation is rechecked on every click.
        this.activity.prepared = AdLoader.isPackageInstalled(this.activity, "com.whatsapp");

        if (this.activity.prepared)
        {
            this.activity.shareToApp("com.whatsapp");
        }
        else
        {
            Toast.makeText(this.activity.activity, "This Application Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
