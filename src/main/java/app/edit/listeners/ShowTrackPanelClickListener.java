/*
 * Switches from the caption tools back to the main bottom toolbar on click, then stores the ad
 * position and refreshes ad state.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ShowTrackPanelClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View v) {
        // The main toolbar replaces the caption tools.
        activity.switchPanel(activity.captionTools, activity.mainBottomLayout);
        // btnManager is static on AdLoader, so every reader sees this value.
        AdLoader.btnManager = activity.adPosition;
        activity.refreshAdState();
    }

    public ShowTrackPanelClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
