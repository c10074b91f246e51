/*
 * Shows the tools panel and hides the toolbar group, split and add buttons and volume slider, then
 * calls showOnly with pausedPosition; the hidden views stay hidden until other code shows them
 * again.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ToolbarClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ToolbarClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.toolsPanel.setVisibility(View.VISIBLE);
        activity.toolbarGroup.setVisibility(View.GONE);
        activity.splitButton.setVisibility(View.GONE);
        activity.addButton.setVisibility(View.GONE);
        activity.volumeSlider.setVisibility(View.GONE);
        activity.showOnly(activity.pausedPosition);
    }
}
