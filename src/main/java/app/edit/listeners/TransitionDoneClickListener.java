/*
 * Copies the panel's selectedPanelIndex into AdLoader.adFailCount, then swaps the transition panel
 * for the main controls and refreshes the toolbar. Nothing is applied to the timeline here.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Keeps the transition chosen in the panel and closes it. */
public class TransitionDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public TransitionDoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The chosen transition becomes the committed one that back and close restore.
        AdLoader.adFailCount = activity.selectedPanelIndex;
        activity.switchPanel(activity.transitionBottomLayout, activity.mainBottomLayout);
        activity.refreshToolbar();
    }
}
