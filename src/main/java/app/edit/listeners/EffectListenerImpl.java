/*
 * Stores the edit activity as a ThumbAdapter.OnThumbSelectListener; this class declares no
 * callback methods of its own.
 */
package app.edit.listeners;

import app.editor.adapter.ThumbAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class EffectListenerImpl implements ThumbAdapter.OnThumbSelectListener {
    public final VideoEditActivity activity;

    public EffectListenerImpl(VideoEditActivity act) {
        this.activity = act;
    }
}
