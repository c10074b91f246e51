/*
 * Share button handler that media-scans the file path held in AdLoader.pendingAdIdA. It hands a
 * ShareScanListener a promo message ending in this app's store link.
 */
package app.share.listeners;

import android.media.MediaScannerConnection;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;

public class ShareAppListener implements View.OnClickListener
{
    public final ShareActivity activity;

    public ShareAppListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String path = AdLoader.pendingAdIdA;

        // The null mime type lets the scanner infer the type from the file extension. The
        // follow-up happens in ShareScanListener, which the scanner calls when the scan completes.
        MediaScannerConnection
                .scanFile(
                        this.activity.activity,
                        new String[]{path},
                        null,
                        new ShareScanListener(this.activity, "Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=" + this.activity.getPackageName(), this.activity.activity));
    }
}
