/*
 * Click handler that clears the activity's ignoreTouch flag and then hides the caption timeline
 * editor, so touches are no longer ignored.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class PanelHideClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.ignoreTouch = false;
        this.activity.captionTimelineEditor.hide();
    }

    public PanelHideClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
