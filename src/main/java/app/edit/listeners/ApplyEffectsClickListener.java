/*
 * Reloads the clip list from the shared data store, copies the saved scale and rotation into the
 * activity's working fields, then applies them to each clip and records them on its clip entry.
 * Afterwards it plays the slide-in animation and refreshes the panels. Index i selects both the
 * clip-info entry and the track clip, so the two lists are assumed to line up.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyEffectsClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View view) {
        activity.clipInfoList = AppDataStore.getInstance().clipInfoList;
        VideoEditActivity videoEditActivity = activity;
        // The restore must happen before the loop, because the loop writes these working values
        // into each transform effect and clip entry.
        videoEditActivity.scaleX = videoEditActivity.savedScaleX;
        VideoEditActivity videoEditActivity2 = activity;
        videoEditActivity2.scaleY = videoEditActivity2.savedScaleY;
        VideoEditActivity videoEditActivity3 = activity;
        videoEditActivity3.extraRotation = videoEditActivity3.savedRotation;
        // Apply the pending scale and rotation to every clip and store it on the clip data
        int i = 0;
        while (i < activity.clipInfoList.size()) {
            activity.currentFx = activity.clipInfoList.get(i);
            activity.videoClip = activity.videoTrack.getClipByIndex(i);
            activity.applyTransform2D();
            activity.applyExtraRotation();
            activity.videoClip.setPanAndScan(0.0f, 0.0f);
            activity.transformFx.setFloatVal("Scale X", activity.scaleX);
            activity.transformFx.setFloatVal("Scale Y", activity.scaleY);
            activity.clipInfoList.get(i).scaleX = activity.scaleX;
            activity.clipInfoList.get(i).scaleY = activity.scaleY;
            activity.clipInfoList.get(i).rotation = activity.extraRotation;
            // The effect reference is cleared after each clip, so the next iteration's helpers run
            // without the previous clip's effect still attached.
            activity.transformFx = null;
            i++;
        }
        activity.startAnimation(activity.slideInAnimation, activity.fadeAnimation);
        activity.refreshPanels();
    }

    public ApplyEffectsClickListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
