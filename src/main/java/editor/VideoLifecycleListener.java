/*
 * Stores the editor activity in a final field and overrides no VideoLifecycleCallbacks method, so
 * each video event keeps the base class behaviour.
 */
package editor;

import ads.VideoController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The native ad's video callbacks in the editor: it keeps the editor and reacts to none. */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final VideoEditActivity activity;

    public VideoLifecycleListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
