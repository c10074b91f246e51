/*
 * Shares the video whose path is in AdLoader.pendingAdIdA, together with a promotional text that
 * ends in a store link built from the app's package name.
 */
package app.edit.listeners;

import android.media.MediaScannerConnection;
import android.view.View;

import app.share.listeners.AdLoader;
import app.share.listeners.ShareScanListener;
import util.LayoutInflaterUtil;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class ShareAppListener2 implements View.OnClickListener {
    public final ShareVideoShowActivity activity;

    public ShareAppListener2(ShareVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The path comes from a static field, so it must be set before the button is clicked.
        String videoPath = AdLoader.pendingAdIdA;
        // The package name is appended to the link text, so the link points at whichever package
        // is running.
        String shareText = LayoutInflaterUtil.newBuilder("Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).toString();
        // The file is scanned first; sharing continues in ShareScanListener when the scan
        // completes.
        MediaScannerConnection.scanFile(activity, new String[]{videoPath}, null, new ShareScanListener(activity, shareText, activity));
    }
}
