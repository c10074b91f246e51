/*
 * Cancel-button handler for the trim activity that removes its timeline view, clears the field,
 * drops pending handler work and finishes the top activity.
 */
package app.listeners;

import android.view.View;

import android.view.View.OnClickListener;
import app.media2.ActivityRouter;
import util.TimelineUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoTrimActivity;

public class TrimCancelClickListener implements OnClickListener {
    public final DouVideoTrimActivity trimActivity;

    public TrimCancelClickListener(DouVideoTrimActivity activity) {
        this.trimActivity = activity;
    }

    @Override
    public void onClick(View view) {
        TimelineUtils.removeTimeline(this.trimActivity.timelineView);
        this.trimActivity.timelineView = null;
        // A null token removes every pending callback and message, so no queued update reaches the
        // timeline after it is removed.
        this.trimActivity.handler.removeCallbacksAndMessages(null);
        ActivityRouter.getInstance().finishTop();
    }
}
