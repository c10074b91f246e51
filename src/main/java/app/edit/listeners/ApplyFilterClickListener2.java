/*
 * Click handler that closes the filter panel, switching the bottom area from the filter layout
 * back to the main layout and refreshing the UI. It applies no filter itself.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyFilterClickListener2 implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyFilterClickListener2(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.filterBottomLayout, activity.mainBottomLayout);
        activity.refreshUi();
    }
}
