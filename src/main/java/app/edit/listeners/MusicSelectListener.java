/*
 * Binds the edit activity as a MusicSqLayout.HorizontalScrollListener. The class declares nothing
 * beyond the constructor that stores that activity.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;

public class MusicSelectListener implements MusicSqLayout.HorizontalScrollListener {
    public final VideoEditActivity activity;

    public MusicSelectListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
