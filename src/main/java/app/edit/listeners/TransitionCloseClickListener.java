/*
 * Closes the transition panel and re-applies the committed transition, whose index is held in
 * AdLoader.adFailCount. The index picks an entry of clipList, and that entry's mode and name or
 * package id are written into projectInfo. TimelineUtils then applies projectInfo at the thumb
 * adapter's selected position, and a preview plays there.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import util.TimelineUtils;
import app.session.FilterItem;
import app.timeline.SelectedItemInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TransitionCloseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public TransitionCloseClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchPanel(activity.transitionBottomLayout, activity.mainBottomLayout);
        FilterItem item;
        // For example, if done stored 3 and the user then tapped 5, closing re-applies entry 3.
        int pos = AdLoader.adFailCount;
        // Position 0 clears the choice: type 0 with an empty value.
        if (pos == 0) {
            activity.projectInfo.transitionMode = 0;
            activity.projectInfo.transitionId = "";
        } else {
            // clipList must hold an entry at pos. Entry 0 is never read here, because position 0
            // is handled in the branch above.
            item = activity.clipList.get(pos);
            int itemType = item.mode;
            String effectValue;
            SelectedItemInfo projectInfo;
            // Type 0 items store their key; every other type stores its label with type 1.
            if (itemType == 0) {
                projectInfo = activity.projectInfo;
                projectInfo.transitionMode = 0;
                effectValue = item.filterName;
            } else if (itemType == 1) {
                projectInfo = activity.projectInfo;
                projectInfo.transitionMode = 1;
                effectValue = item.packageId;
            } else {
                projectInfo = activity.projectInfo;
                projectInfo.transitionMode = 1;
                effectValue = item.packageId;
            }
            projectInfo.transitionId = effectValue;
        }
        // projectInfo is updated even without a sticker item, but it is only applied to the
        // timeline when one exists.
        if (activity.thumbAdapter != null) {
            // Both calls use the same selectedPosition, so the preview plays on the clip that has
            // just received the transition.
            TimelineUtils.applyTransition(activity.timeline, activity.projectInfo, activity.thumbAdapter.selectedPosition);
            activity.playTransitionPreview(activity.thumbAdapter.selectedPosition);
        }
        activity.refreshToolbar();
    }
}
