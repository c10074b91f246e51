/*
 * Keeps the export activity in a final field and overrides only onVideoEnd, with an empty body;
 * every other video callback keeps VideoLifecycleCallbacks' behaviour.
 */
package listeners;

import ads.VideoController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

/**
 * Video events of the native ad on the export screen; the end of its video does nothing.
 */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final CompileAndShareActivity activity;

    public VideoLifecycleListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
