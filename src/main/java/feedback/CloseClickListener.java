/*
 * Click handler that finishes the given feedback activity, closing that screen when the view is
 * tapped.
 */
package feedback;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.feedback.FeedBackActivity;

public class CloseClickListener implements View.OnClickListener {

    public final FeedBackActivity activity;

    public CloseClickListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
