/*
 * On click, first notifies finishCallback. Then, unless the controller is blocked, it either
 * reveals hidden controls on a seekable timeline or forwards the click to actionButton.
 */
package app.edit.listeners;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final PlaybackController timeline;

    public PlayClickListener(PlaybackController timeline) {
        this.timeline = timeline;
    }

    @Override
    public void onClick(View view) {
        if (timeline.finishCallback != null) {
            timeline.finishCallback.onFinish();
        }
        // The block check comes after the callback, so finishCallback fires even when the click is
        // otherwise ignored.
        if (timeline.blocked) {
            return;
        }
        if (timeline.seekable && timeline.controlsView.getVisibility() == View.INVISIBLE) {
            // The position is saved before the controls appear and playback is enabled.
            timeline.savedPosition = timeline.streamingContext.getTimelineCurrentPosition(timeline.nvsTimeline);
            timeline.controlsView.setVisibility(View.VISIBLE);
            timeline.setPlaybackEnabled(true);

        } else {
            timeline.actionButton.callOnClick();
        }
    }
}
