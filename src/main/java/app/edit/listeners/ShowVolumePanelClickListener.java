/*
 * On click, opens the multi-music panel in place of the music navigation bar and shows the player
 * fragment's volume control.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ShowVolumePanelClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View v) {
        activity.switchPanel(activity.navLayoutMusic, activity.multiMusicLayout);
        activity.playerFragment.volumeView.setVisibility(View.VISIBLE);
        // Kept in step with the visibility change above.
        activity.playerFragment.volumeVisible = true;
    }

    public ShowVolumePanelClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }
}
