/*
 * Toggles vertical flip for every clip. It flips scaleY between 1 and -1, then for each clip index
 * applies the 2D transform and writes the new Scale Y into both the transform effect and the
 * stored clip info.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class FlipClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public FlipClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppDataStore videoCollectionDb = AppDataStore.getInstance();

        activity.clipInfoList = videoCollectionDb.clipInfoList;
        // A positive value becomes -1, and anything else, including 0, becomes 1.
        activity.scaleY = activity.scaleY > 0 ? -1 : 1;
        for (int i = 0; i < activity.clipInfoList.size(); i++) {
            // currentFx, extraRotation and videoClip are set for index i before applyTransform2D
            // runs. transformFx is read right after the call and then cleared, so each clip starts
            // with transformFx null.
            activity.currentFx = activity.clipInfoList.get(i);
            activity.extraRotation = activity.currentFx.rotation;
            activity.videoClip = activity.videoTrack.getClipByIndex(i);
            activity.applyTransform2D();
            activity.transformFx.setFloatVal("Scale Y", activity.scaleY);
            activity.clipInfoList.get(i).scaleY = activity.scaleY;
            activity.transformFx = null;
        }
    }
}
