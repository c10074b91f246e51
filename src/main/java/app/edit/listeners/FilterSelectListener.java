/*
 * Handles the filter panel: picking a filter, changing its strength and opening the filter
 * download screen. A selection updates the activity's musicInfo filter settings and passes them to
 * TimelineUtils.applyFilter. Intensity changes bypass that and write directly to the effects on
 * the first video track's clips. Both paths redraw the preview only when the streaming engine
 * state is not 3. selectedPanelIndex holds the last choice, so picking it again only refreshes the
 * preview.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;

import app.media2.ActivityRouter;
import util.TimelineUtils;
import app.session.FilterItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class FilterSelectListener implements FilterView.FilterActionListener {
    public final VideoEditActivity activity;

    public FilterSelectListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(View view, int selectedIndex) {
        int total = activity.filterItemsList.size();
        // Out-of-range indices, including any index when the list is empty, are ignored.
        if (selectedIndex < 0 || selectedIndex >= total) return;
        // Same filter picked again: the settings are left untouched and only the preview is
        // redrawn.
        if (activity.selectedPanelIndex == selectedIndex) {
            activity.playerFragment.refreshPreview();
            return;
        }
        activity.selectedPanelIndex = selectedIndex;
        // A new choice resets the slider to 100; for a real filter, the intensity is also set to
        // 1.0 below to match.
        activity.filterView.setIntensitySeekBarProgress(100);
        // Index 0 means no filter: the intensity controls are hidden and the filter id is cleared
        // to null.
        if (selectedIndex == 0) {
            activity.filterView.setIntensityLayoutVisible(View.INVISIBLE);
            activity.musicInfo.setMode(0);
            activity.musicInfo.filterId = null;
        } else {
            activity.filterView.setIntensityLayoutVisible(View.VISIBLE);
            FilterItem fi = activity.filterItemsList.get(selectedIndex);
            // Mode 0 items are keyed by filterName and also copy the cartoon, stroke-only and
            // grayscale flags. Any other mode is keyed by packageId, with musicInfo mode 1.
            if (fi.mode == 0) {
                String name = fi.filterName;
                activity.musicInfo.setMode(0);
                activity.musicInfo.filterId = name;
                activity.musicInfo.isCartoon = fi.isCartoon;
                activity.musicInfo.isStrokeOnly = fi.isStrokeOnly;
                activity.musicInfo.isGrayScale = fi.isGrayScale;
            } else {
                String path = fi.packageId;
                activity.musicInfo.setMode(1);
                activity.musicInfo.filterId = path;
            }
            activity.musicInfo.intensity = 1.0f;
        }
        // Runs for index 0 as well, then with a null filter id.
        TimelineUtils.applyFilter(activity.timeline, activity.musicInfo);
        if (activity.streamingContext.getStreamingEngineState() != 3) {
            activity.playerFragment.refreshPreview();
        }
    }

    @Override
    public void onIntensityChanged(int progress) {
        // Progress is divided by 100, so 40 becomes 0.4 and 100 becomes 1.0.
        float v = progress / 100.0f;
        activity.musicInfo.intensity = v;
        NvsTimeline tl = activity.timeline;
        if (tl != null) {
            // Only track 0 is changed; clips on any other track keep their intensity.
            NvsVideoTrack vt = tl.getVideoTrackByIndex(0);
            if (vt != null) {
                for (int i = 0; i < vt.getClipCount(); i++) {
                    NvsVideoClip vc = vt.getClipByIndex(i);
                    if (vc != null) {
                        int fxCount = vc.getFxCount();
                        for (int j = 0; j < fxCount; j++) {
                            NvsVideoFx fx = vc.getFxByIndex(j);
                            if (fx != null) {
                                String name = fx.getBuiltinVideoFxName();
                                if (name != null) {
                                    // Effects with these four built-in names keep their strength,
                                    // and effects with no built-in name are also skipped. Every
                                    // other named effect follows the slider.
                                    if (!name.equals("Color Property")
                                            && !name.equals("Vignette")
                                            && !name.equals("Sharpen")
                                            && !name.equals("Transform 2D")) {
                                        fx.setFilterIntensity(v);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Seeks to the current position so the frame is redrawn with the new intensity; this is
        // skipped in engine state 3.
        if (activity.streamingContext.getStreamingEngineState() != 3) {
            activity.playerFragment.seek(activity.streamingContext.getTimelineCurrentPosition(activity.timeline), 0);
        }
    }

    /**
     * Opens the asset download screen with asset type 2 and request code 102, launched from
     * whichever activity the router reports as top. The more-filter button is then made
     * unclickable.
     */
    @Override
    public void onMoreFilterClick() {
        Bundle bd = new Bundle();
        bd.putInt("titleResId", R.string.moreFilter);
        bd.putInt("assetType", 2);
        ActivityRouter.getInstance().startActivityForResult(
                ActivityRouter.getInstance().getTopActivity(),
                AssetDownloadActivity.class,
                bd,
                102
        );
        activity.filterView.setMoreFilterClickable(false);
    }
}
