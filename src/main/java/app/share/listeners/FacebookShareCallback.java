/*
 * Preset ShareScanListener with an image MIME type, no text and a fixed target package, so
 * onScanCompleted sends the file straight to that app without a chooser.
 */
package app.share.listeners;

import android.content.Context;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Shares the scanned photo to com.facebook.katana.
 */
public class FacebookShareCallback extends ShareScanListener {
    public FacebookShareCallback(PhotoShareNewActivity activity, Context context) {
        super(activity, null, context, "image/*", "com.facebook.katana");
    }
}
