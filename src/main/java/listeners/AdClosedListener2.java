/*
 * Adds nothing to AdClosedListener; only its constructor narrows the accepted activity to
 * ShareVideoShowActivity.
 */
package listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

/**
 * The same for the saved-video screen.
 */
public class AdClosedListener2 extends AdClosedListener {
    public AdClosedListener2(ShareVideoShowActivity activity) {
        super(activity);
    }
}
