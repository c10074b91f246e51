/*
 * Preset ShareScanListener with an image MIME type, no text and a fixed target package, so
 * onScanCompleted skips the chooser.
 */
package app.share.listeners;

import android.content.Context;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Shares the scanned photo to com.whatsapp.
 */
public class WhatsAppShareCallback extends ShareScanListener {
    public WhatsAppShareCallback(PhotoShareNewActivity activity, Context context) {
        super(activity, null, context, "image/*", "com.whatsapp");
    }
}
