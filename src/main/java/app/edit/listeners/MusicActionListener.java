/*
 * Binds the edit activity as a MusicSqLayout.SeekValueListener. The class declares nothing beyond
 * the constructor that stores that activity.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.MusicSqLayout;

public class MusicActionListener implements MusicSqLayout.SeekValueListener {
    public final VideoEditActivity activity;

    public MusicActionListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
