/*
 * Click handler that applies the current effect to every clip in the activity's list. It does this
 * only when both an effect object and its name are set; otherwise the click does nothing.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyVolumeToAllClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyVolumeToAllClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentFx2 != null && activity.currentEffectName != null) {
            for (int i = 0; i < activity.clipInfoList.size(); i++) {
                activity.applyEffectToClip(i);
            }
        }
    }
}
