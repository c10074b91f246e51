package app.edit.listeners;

import app.editor.adapter.ColorAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Keeps the activity for the color-select listener and declares nothing else.
 */
public class IntervalItemClickListener implements ColorAdapter.OnColorSelectListener {
    public final VideoEditActivity activity;

    public IntervalItemClickListener(VideoEditActivity act) {
        this.activity = act;
    }
}
