/*
 * Stores the edit activity as a ColorAdapter.OnColorSelectListener; this class declares no
 * callback methods of its own.
 */
package app.edit.listeners;

import app.editor.adapter.ColorAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ClipListenerImpl implements ColorAdapter.OnColorSelectListener {
    public final VideoEditActivity activity;

    public ClipListenerImpl(VideoEditActivity act) {
        this.activity = act;
    }
}
