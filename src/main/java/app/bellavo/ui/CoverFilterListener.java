/*
 * Turns filter-panel actions into timeline changes. A tapped item fills the activity's shared
 * filter parameters, TimelineUtils applies them to the timeline, and the fragment seeks and then
 * plays from the current position. The more-filters action opens the asset download screen for a
 * result. Slider moves rescale the intensity directly on the clip effects of video track 0,
 * skipping four named built-in effects, and refresh the preview frame when the engine is not
 * playing.
 */
package app.bellavo.ui;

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
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class CoverFilterListener implements FilterView.FilterActionListener {
    public final BellaVoActivity activity;

    public CoverFilterListener(BellaVoActivity act) {
        this.activity = act;
    }

    @Override
    public void onFilterItemClick(View view, int index) {
        int itemCount = activity.filterItems.size();
        // Out-of-range indexes and taps on the already selected item are ignored, so the timeline
        // is rebuilt only on a real change; with 5 items, for example, index 5 or the current
        // index does nothing.
        if (index >= 0 && index < itemCount && activity.selectedFilterIndex != index) {
            // Item 0 clears the filter: the intensity slider is hidden and filterId is null.
            if (index == 0) {
                activity.filterView.setIntensityLayoutVisible(View.INVISIBLE);
                activity.filterParams.setMode(0);
                activity.filterParams.filterId = null;
            } else {
                activity.filterView.setIntensityLayoutVisible(View.VISIBLE);
                FilterItem item = activity.filterItems.get(index);
                // Mode 0 items name a built-in filter and carry its cartoon, stroke and grayscale
                // flags; any other mode stores the item's package id and sets parameter mode 1.
                if (item.mode == 0) {
                    String name = item.filterName;
                    activity.filterParams.isCartoon = item.isCartoon;
                    activity.filterParams.isStrokeOnly = item.isStrokeOnly;
                    activity.filterParams.isGrayScale = item.isGrayScale;
                    activity.filterParams.setMode(0);
                    activity.filterParams.filterId = name;
                } else {
                    String packageId = item.packageId;
                    activity.filterParams.setMode(1);
                    activity.filterParams.filterId = packageId;
                }
                // A newly chosen filter starts at full strength: slider 100 and intensity 1.0, on
                // the same 0–100 to 0–1 scale that onIntensityChanged uses.
                activity.filterView.setIntensitySeekBarProgress(100);
                activity.filterParams.intensity = 1.0f;
            }
            // Recorded so that the guard above skips a repeat tap on this item.
            activity.selectedFilterIndex = index;
            TimelineUtils.applyFilter(activity.timeline, activity.filterParams);
            // The seek redraws the filtered frame at the current position; playback then runs from
            // that position to the timeline's end on the fragment's own context and timeline.
            activity.singleClipFragment.seekToWithFlag(
                    activity.streamingContext.getTimelineCurrentPosition(activity.timeline), 0);
            SingleClipFragment fragment = activity.singleClipFragment;
            long pos = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            fragment.streamingContext.playbackTimeline(
                    fragment.timeline, pos, fragment.timeline.getDuration(), 1, true, 0);
        }
    }

    @Override
    public void onMoreFilterClick() {
        // open the filter asset download page
        Bundle params = new Bundle();
        // The bundle keys give the download screen its title and asset type, and request code 1020
        // identifies the result when it comes back.
        params.putInt("titleResId", R.string.moreFilter);
        params.putInt("assetType", 2);
        ActivityRouter.getInstance().startActivityForResult(
                ActivityRouter.getInstance().getTopActivity(),
                AssetDownloadActivity.class,
                params,
                1020);
        // The button is disabled here, and this listener never re-enables it.
        activity.filterView.setMoreFilterClickable(false);
    }

    @Override
    public void onIntensityChanged(int progress) {
        // Progress 0–100 maps to 0.0–1.0 (progress 40 gives 0.4), and the value is stored on both
        // the activity and the filter parameters.
        float value = (float) progress / 100f;
        activity.intensity = value;
        activity.filterParams.intensity = value;
        NvsTimeline timeline = activity.timeline;
        if (timeline == null) return;
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack == null) return;
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = videoTrack.getClipByIndex(i);
            if (clip == null) continue;
            int fxCount = clip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx fx = clip.getFxByIndex(j);
                if (fx == null) continue;

                String fxName = fx.getBuiltinVideoFxName();
                if (fxName == null) continue;
                // Effects with these four built-in names keep their intensity unchanged; Transform
                // 2D is the effect the fragment's touch handling updates.
                if (fxName.equals("Color Property")
                        || fxName.equals("Vignette")
                        || fxName.equals("Sharpen")
                        || fxName.equals("Transform 2D")) {
                    continue;
                }
                fx.setFilterIntensity(value);
            }
        }
        // State 3 is what the fragment treats as playing; while playing, later frames show the new
        // intensity, and otherwise a seek redraws the paused frame.
        if (activity.singleClipFragment.streamingContext.getStreamingEngineState() != 3) {
            activity.singleClipFragment.seekTo(
                    activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
        }
    }
}
