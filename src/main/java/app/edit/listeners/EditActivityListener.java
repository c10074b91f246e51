/*
 * Acts as TransitionAdapter's transition-selection listener, holding in a final field the
 * VideoEditActivity it was built with.
 */
package app.edit.listeners;

import app.editor.adapter.TransitionAdapter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class EditActivityListener implements TransitionAdapter.OnTransitionSelectListener {
    public final VideoEditActivity activity;
    public EditActivityListener(VideoEditActivity activity) {
        this.activity = activity;
    }

}
