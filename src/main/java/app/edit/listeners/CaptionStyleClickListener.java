/*
 * Fills the shared CaptionManager singleton with the editor's caption list, the timeline's current
 * position and the selected caption's z value, and only then starts the caption style screen for
 * result. The manager is written before startActivityForResult, so the values are already in place
 * when that screen is launched.
 */
package app.edit.listeners;

import android.content.Intent;
import android.view.View;

import app.session.CaptionManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * The caption style button: hands the captions, the playhead and the selected caption to the
 * caption style screen (opened by name: it is not written yet) for result 104.
 */
public class CaptionStyleClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionStyleClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no selected caption, nothing is written to the manager and no screen opens.
        if (activity.currentCaption == null) {
            return;
        }
        CaptionManager manager = CaptionManager.getInstance();
        manager.captionList = activity.captionList;
        manager.seekPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // The float z value is truncated to an int, so 2.7 becomes 2.
        manager.captionZValue = (int) activity.currentCaption.getZValue();
        activity.startActivityForResult(new Intent().setClassName(activity,
                "ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity"), 104);
    }
}
