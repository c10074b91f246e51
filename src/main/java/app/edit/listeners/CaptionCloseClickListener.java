/*
 * Rebuilds the timeline's captions from the session copy, which CaptionDoneClickListener last
 * saved, then hides the caption panel.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import util.TimelineUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Leaves the caption panel without keeping its changes. */
public class CaptionCloseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionCloseClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The captions kept in the session go back on the timeline in place of the unsaved ones.
        TimelineUtils.applyCaptions(activity.timeline, AppDataStore.getInstance().captionList);
        activity.switchPanel(activity.captionBottomLayout, activity.mainBottomLayout);
        // The refresh comes after the captions are replaced, so the preview shows the kept set.
        activity.playerFragment.refresh();
    }
}
