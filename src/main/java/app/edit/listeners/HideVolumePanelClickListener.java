/*
 * Click handler that leaves the voice effect panel without applying anything. It clears the
 * activity's updating flag, hides the effect layout, shows the dubbing bottom bar and reselects
 * the voice clip at the paused position.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class HideVolumePanelClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public HideVolumePanelClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isUpdating = false;
        activity.recordFxLayoutDub.setVisibility(View.GONE);
        activity.bottomLayoutDub.setVisibility(View.VISIBLE);
        activity.selectVoiceClip(activity.pausedPosition);
    }
}
