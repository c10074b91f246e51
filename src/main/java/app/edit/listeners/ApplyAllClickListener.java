/*
 * Click handler that runs the activity's per-clip effect application over every entry of its clip
 * list. It then switches the bottom area from the correction layout back to the main layout and
 * refreshes the UI.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyAllClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyAllClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.clipInfoList.size(); i++) {
            activity.applyEffectToClip(i);
        }
        activity.switchPanel(activity.correctBottomLayout, activity.mainBottomLayout);
        activity.refreshUi();
    }
}
