package app.edit.listeners;

import app.editor.adapter.ThumbAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Keeps the activity for the thumbnail-select listener and declares nothing else.
 */
public class ThumbItemClickListener implements ThumbAdapter.OnThumbSelectListener {
    public final VideoEditActivity activity;

    public ThumbItemClickListener(VideoEditActivity act) {
        this.activity = act;
    }
}
