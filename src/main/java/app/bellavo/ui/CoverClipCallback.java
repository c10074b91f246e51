/*
 * Holds the owning activity so the clip fragment's clip-callback slot can be filled with an object
 * tied to that activity.
 */
package app.bellavo.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

public class CoverClipCallback implements SingleClipFragment.ClipCallback {
    public final BellaVoActivity activity;

    public CoverClipCallback(BellaVoActivity act) {
        this.activity = act;
    }
}
