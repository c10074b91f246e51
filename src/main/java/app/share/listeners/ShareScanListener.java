/*
 * Callback handed to a media scan: once the scanner reports the file's content Uri, it builds an
 * ACTION_SEND intent with that Uri as the stream and starts it. The five final fields are fixed at
 * construction, and subclasses only choose the MIME type and target package.
 */
package app.share.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the scanned file is in the media store, shares it: to the given app, or through the chooser
 * when no app is given.
 */
public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final String text;
    public final Context context;
    public final String mimeType;
    public final String packageName;

    public ShareScanListener(Activity activity, String text, Context context) {
        this(activity, text, context, "video/*", null);
    }

    public ShareScanListener(Activity activity, String text, Context context, String mimeType, String packageName) {
        this.activity = activity;
        this.text = text;
        this.context = context;
        this.mimeType = mimeType;
        this.packageName = packageName;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // EXTRA_TEXT is added only when text is given; the image presets pass null, so they share
        // the file alone.
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The read grant lets the receiving app open the content Uri; NEW_TASK lets startActivity
        // work when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null) {
            intent.setPackage(packageName);
            context.startActivity(intent);
        } else {
            // The chooser is a separate wrapping intent, so it is given NEW_TASK itself.
            context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
