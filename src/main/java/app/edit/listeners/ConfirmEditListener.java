/*
 * Confirms the dubbing panel by returning to the main bottom panel, stopping the recording and
 * selecting the voice clip at the stored AdLoader.lastAdTime.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ConfirmEditListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ConfirmEditListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.dubBottomLayout, activity.mainBottomLayout);
        // When not ready, the panel has already switched but the toolbar is not refreshed.
        if (!activity.isReady()) return;
        activity.recordItem.stop();
        long lastAdTime = AdLoader.lastAdTime;
        // -1 is the value CancelEditListener stores to mean there is no clip to select.
        if (lastAdTime != -1L) {
            activity.selectVoiceClip(lastAdTime);
        }
        activity.refreshToolbar();
    }
}
