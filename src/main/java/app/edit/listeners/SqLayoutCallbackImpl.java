/*
 * Stores the edit activity as an SqLayout.ScrollListener; this class declares no scroll callback
 * methods of its own.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;

public class SqLayoutCallbackImpl implements SqLayout.ScrollListener {
    public final VideoEditActivity activity;

    public SqLayoutCallbackImpl(VideoEditActivity act) {
        this.activity = act;
    }
}
