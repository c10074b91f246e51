/*
 * Flips the sign of the shared scaleX. For each clip it then reapplies the 2D transform with the
 * clip's stored rotation and writes the new Scale X into both the effect and the clip's stored
 * info.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Toggles the horizontal flip of every clip, the Scale X twin of FlipClickListener.
 */
public class ApplyAdjustClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyAdjustClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Entry i must describe clip i on videoTrack, because both are read with the same index.
        activity.clipInfoList = AppDataStore.getInstance().clipInfoList;
        // One toggle covers all clips: 1 becomes -1 and -1 becomes 1, and a value of 0 also
        // becomes 1.
        activity.scaleX = activity.scaleX > 0 ? -1 : 1;
        for (int i = 0; i < activity.clipInfoList.size(); i++) {
            activity.currentFx = activity.clipInfoList.get(i);
            activity.extraRotation = activity.currentFx.rotation;
            activity.videoClip = activity.videoTrack.getClipByIndex(i);
            // The next line uses the transformFx that this call leaves set. It is cleared after
            // each clip so no clip reuses another's effect.
            activity.applyTransform2D();
            activity.transformFx.setFloatVal("Scale X", activity.scaleX);
            activity.clipInfoList.get(i).scaleX = activity.scaleX;
            activity.transformFx = null;
        }
    }
}
