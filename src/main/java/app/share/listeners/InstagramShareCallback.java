/*
 * Preset ShareScanListener with an image MIME type, no text and a fixed target package, so
 * onScanCompleted sends the file straight to that app without a chooser.
 */
package app.share.listeners;

import android.content.Context;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

/**
 * Shares the scanned photo to com.instagram.android.
 */
public class InstagramShareCallback extends ShareScanListener {
    public InstagramShareCallback(PhotoShareNewActivity activity, Context context) {
        super(activity, null, context, "image/*", "com.instagram.android");
    }
}
