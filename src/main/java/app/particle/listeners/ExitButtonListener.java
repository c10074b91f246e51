/*
 * Handles the exit button: it removes the activity's timeline when both the streaming context and
 * the timeline exist, then asks ActivityRouter to finish every tracked activity.
 */
package app.particle.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimeline;

import app.media2.ActivityRouter;
import util.TimelineUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

import android.view.View.OnClickListener;

public class ExitButtonListener implements OnClickListener {
    public final ParticleEditActivity activity;

    public ExitButtonListener(ParticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((activity.streamingContext != null) && (activity.timeline != null)) {
            TimelineUtils.removeTimeline(activity.timeline);
            // Nulling the field makes the check above skip removal if the button is clicked again.
            activity.timeline = null;
        }
        ActivityRouter.getInstance().finishAll();
    }
}
