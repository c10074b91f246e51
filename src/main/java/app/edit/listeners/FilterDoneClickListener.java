/*
 * Confirms the filter panel. It stores the activity's selectedPanelIndex in the static
 * AdLoader.adLoadCount, switches back to the main bottom panel and refreshes the editor, without
 * applying anything to the timeline itself.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class FilterDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public FilterDoneClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Copies styleIndex into the shared static counter. ApplyStyleClickListener reads it back
        // as the style index, so the two must stay in step.
        AdLoader.adLoadCount = activity.selectedPanelIndex;
        activity.switchPanel(activity.filterBottomLayout, activity.mainBottomLayout);
        activity.refreshEditor();
    }
}
