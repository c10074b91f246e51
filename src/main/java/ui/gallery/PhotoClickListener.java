/*
 * Reacts to a tap on a row's play button. It reads the path at its stored position from the
 * activity behind the adapter's listener, copies it into two static AdLoader fields, sets the
 * activity's next action, then calls showAdThenNext.
 */
package ui.gallery;

import android.view.View;

import app.share.listeners.AdLoader;
import app.share.listeners.CreationActivityHolder;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoGalleryAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener; otherwise the listener must be a
        // CreationActivityHolder, or the cast below throws ClassCastException.
        if (adapter.listener != null) {
            int position = PhotoClickListener.this.position;

            PhotoMyCreationActivity activity = ((CreationActivityHolder) (PhotoClickListener.this.adapter.listener)).activity;
            AdLoader.pendingAdIdA = activity.filePaths.get(position).toString();
            AdLoader.pendingAdIdB = activity.filePaths.get(position).toString();

            // Tell the activity whether the chosen file is a video or an image
            activity.nextAction = activity.filePaths.get(position).toString().contains(".mp4") ? "mp4" : "jpg";
            // The extension test matches anywhere in the path, so "/a/clip.mp4" gives "mp4" and
            // "/a/pic.png" gives "jpg"; nextAction is set before this call so it is in place when
            // the call runs.
            activity.showAdThenNext();
        }
    }
}
