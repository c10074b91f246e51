/*
 * Pauses playback and sets up a new caption clip window starting at the current playhead, then
 * switches from the compound-caption edit panel to the caption-asset panel. The window is kept on
 * the activity as scrollOffset (start) and pendingPosition (length), clamped so it stays inside
 * the timeline duration.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimelineCompoundCaption;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class AddCaptionClipListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AddCaptionClipListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playerFragment.pause();
        activity.scrollOffset = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // Default length, shortened below when start plus length would pass the end of the
        // timeline.
        activity.pendingPosition = 4000000;
        long durationDiff = activity.timeline.getDuration();
        if ((activity.pendingPosition + activity.scrollOffset) > durationDiff) {
            activity.pendingPosition = durationDiff - activity.scrollOffset;
            // Example: duration 10,000,000 and start 9,500,000 leave only 500,000, so the length
            // is raised to 1,000,000 and the start pulled back to 9,000,000.
            if (activity.pendingPosition <= 1000000) {
                activity.pendingPosition = 1000000;
                activity.scrollOffset = durationDiff - activity.pendingPosition;
                //add to beginning if less than a second available to add from start
                if (durationDiff <= 1000000) {
                    activity.pendingPosition = durationDiff;
                    activity.scrollOffset = 0;
                }
            }
        }
        NvsTimelineCompoundCaption compoundCaption = activity.currentCompoundCaption;
        // With no current caption, zoomLevel keeps its previous value.
        if (compoundCaption != null) {
            activity.zoomLevel = (int) compoundCaption.getZValue();
        }
        activity.playerFragment.overlayLayout.setVisibility(View.GONE);
        activity.switchPanel(activity.compoundCaptionEditLayout, activity.captionAssetLayout);
    }
}
