/*
 * Preset ShareScanListener with an image MIME type, no text and a null package, which makes
 * onScanCompleted open the system chooser titled "Share via".
 */
package app.share.listeners;

import android.content.Context;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Shares the scanned photo through the chooser.
 */
public class OtherShareCallback extends ShareScanListener {
    public OtherShareCallback(PhotoShareNewActivity activity, Context context) {
        super(activity, null, context, "image/*", null);
    }
}
