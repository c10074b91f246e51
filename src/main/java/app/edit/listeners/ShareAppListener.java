/*
 * Shares the exported video by scanning the file whose path is held in AdLoader.pendingAdIdA with
 * MediaScannerConnection. ShareScanListener gets the scan result together with a promotional
 * message made of fixed text plus this app's store link, which ends in its package name.
 */
package app.edit.listeners;

import android.media.MediaScannerConnection;
import android.view.View;

import app.share.listeners.AdLoader;
import app.share.listeners.ShareScanListener;
import util.LayoutInflaterUtil;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

public class ShareAppListener implements View.OnClickListener {
    public final CompileAndShareActivity activity;

    public ShareAppListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String path = AdLoader.pendingAdIdA;
        String text = LayoutInflaterUtil.newBuilder("Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
        // A null MIME type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(this.activity, new String[]{path}, null, new ShareScanListener(this.activity, text, activity));
    }
}
