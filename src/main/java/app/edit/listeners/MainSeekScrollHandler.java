package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;

/**
 * Keeps the activity for the seek callback and declares nothing else.
 */
public class MainSeekScrollHandler implements UvsMainSeek.SeekCallback {
    public final VideoEditActivity activity;

    public MainSeekScrollHandler(VideoEditActivity act) {
        this.activity = act;
    }
}
