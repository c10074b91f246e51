/*
 * Sets the shared scale and rotation back to neutral. For every clip it then reapplies the 2D
 * transform and stores scale 1, 1 and rotation 0 in the clip's info.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Resets the adjust panel: no flip and no extra rotation on every clip.
 */
public class ApplyColorClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyColorClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clipInfoList = AppDataStore.getInstance().clipInfoList;
        activity.scaleX = 1;
        activity.scaleY = 1;
        // Set once before the loop, so every clip gets the same neutral values.
        activity.extraRotation = 0;
        for (int i = 0; i < activity.clipInfoList.size(); i++) {
            activity.currentFx = activity.clipInfoList.get(i);
            activity.videoClip = activity.videoTrack.getClipByIndex(i);
            activity.applyTransform2D();
            activity.clipInfoList.get(i).scaleX = 1;
            activity.clipInfoList.get(i).scaleY = 1;
            activity.clipInfoList.get(i).rotation = 0;
            // Cleared after each clip, as in the horizontal flip listener.
            activity.transformFx = null;
        }
    }
}
