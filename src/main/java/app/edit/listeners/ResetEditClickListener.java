/*
 * Undoes an in-progress compound-caption edit on click: it restores panels and the playhead,
 * tidies caption state along one of two branches, then clears selections and unlocks the modify
 * button.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ResetEditClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    @Override
    public void onClick(View v) {
        activity.updateClipVolumeUi(activity.scrollOffset);
        activity.switchPanel(activity.captionAssetLayout, activity.compoundCaptionEditLayout);
        activity.seekToPosition(activity.scrollOffset);
        // A caption added in this session only needs undo state refreshed; otherwise the playhead
        // seeks to zoomLevel, which must happen before zoomLevel is reset to 0 below.
        if (activity.addedCompoundCaption != null) {
            activity.updateUndoState();
        } else {
            activity.seekToPosition(activity.zoomLevel);
            activity.exitCaptionMode();
            if (activity.currentCompoundCaption != null) {
                activity.removeCompoundCaptionSpan();
            } else {
                activity.compoundCaptionTimelineEditor.refreshLayout();
            }
        }
        // Runs after both branches; -1 means no font is selected.
        activity.addedCompoundCaption = null;
        activity.zoomLevel = 0;
        activity.selectedIndex = -1;
        if (activity.fontAdapter != null) {
            activity.fontAdapter.selectedIndex = -1;
            activity.fontAdapter.notifyDataSetChanged();
        }
        activity.modifyButton.setClickable(true);
        activity.modifyLocked = false;
    }

    public ResetEditClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

}
