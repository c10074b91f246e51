/*
 * Leaves the filter panel and applies the filter selected by the shared AdLoader.adLoadCount
 * index. It switches back to the main panel, copies the index into selectedPanelIndex, and resets
 * the intensity control. It then fills the activity's musicInfo with either no filter, a named
 * built-in filter or a package filter, and pushes musicInfo to the timeline through
 * TimelineUtils.applyFilter. The preview is refreshed only when the engine is not in state 3,
 * while the editor is refreshed in every case. FilterDoneClickListener copies in the opposite
 * direction, from selectedPanelIndex into adLoadCount.
 */
package app.edit.listeners;

import android.view.View;

import java.util.List;

import app.share.listeners.AdLoader;
import app.session.FilterItem;
import util.TimelineUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class FilterCloseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public FilterCloseClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        List<FilterItem> items;
        FilterItem filterItem;
        activity.switchPanel(activity.filterBottomLayout, activity.mainBottomLayout);
        // The shared static counter becomes the style index. 0 means no filter; any other value
        // indexes filterItems and must be below its size.
        activity.selectedPanelIndex = AdLoader.adLoadCount;
        // Intensity is set back to 100 on every apply, and musicInfo.intensity to 1.0 whenever an
        // item is chosen.
        activity.filterView.setIntensitySeekBarProgress(100);
        if (AdLoader.adLoadCount == 0) {
            activity.filterView.setIntensityLayoutVisible(View.INVISIBLE);
            // Index 0 hides the intensity control and clears the name, so the parameters applied
            // below carry no name.
            activity.musicInfo.setMode(0);
            activity.musicInfo.filterId = null;
        } else {
            activity.filterView.setIntensityLayoutVisible(View.VISIBLE);
            items = activity.filterItemsList;
            // items.get throws IndexOutOfBoundsException when the index is at or past the list
            // size, for example index 5 on a five-item list.
            filterItem = items.get(AdLoader.adLoadCount);
            // Type 0 items go in by name with their min, default and max values. Other types
            // pass their package id, in mode 1, as the back key and a tap do.
            if (filterItem.mode == 0) {
                // Type 0 also copies the cartoon, grayscale and stroke-only flags. The package
                // branch leaves those flags as they were on musicInfo.
                String filterName = filterItem.filterName;
                activity.musicInfo.setMode(0);
                activity.musicInfo.filterId = filterName;
                activity.musicInfo.isCartoon = filterItem.isCartoon;
                activity.musicInfo.isGrayScale = filterItem.isGrayScale;
                activity.musicInfo.isStrokeOnly = filterItem.isStrokeOnly;
            } else {
                String assetPath = filterItem.packageId;
                activity.musicInfo.setMode(1);
                activity.musicInfo.filterId = assetPath;
            }
            // Intensity 1.0 on musicInfo pairs with the seek bar progress of 100 set above.
            activity.musicInfo.intensity = 1.0f;
        }
        // Parameters are applied to the timeline in every case, before the preview refresh check.
        TimelineUtils.applyFilter(activity.timeline, activity.musicInfo);
        // refresh the preview unless the engine is playing back (state 3)
        if (activity.streamingContext.getStreamingEngineState() != 3) {
            activity.playerFragment.refresh();
        }
        activity.refreshEditor();
    }
}
