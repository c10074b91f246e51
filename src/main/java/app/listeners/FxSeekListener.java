package app.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.FxSeekView;

/**
 * Declares no methods of its own; it only keeps the edit activity it was built with.
 */
public class FxSeekListener implements FxSeekView.FxSeekChangeListener {
    public final DouVideoEditActivity activity;

    public FxSeekListener(DouVideoEditActivity item) {
        this.activity = item;
    }
}
