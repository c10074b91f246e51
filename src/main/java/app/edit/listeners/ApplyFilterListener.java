package app.edit.listeners;

import android.view.View;

import app.share.listeners.GlobalState;
import helpers.TimelineUtils;
import items.FilterItem;
import models.SelectedItemInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyFilterListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ApplyFilterListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchPanel(activity.transitionBottomLayout, activity.mainBottomLayout);
        FilterItem item;
        int pos = GlobalState.adFailCount;
        // Position 0 clears the choice: type 0 with an empty value.
        if (pos == 0) {
            activity.projectInfo.type = 0;
            activity.projectInfo.value = "";
        } else {
            item = activity.clipList.get(pos);
            int itemType = item.type;
            String effectValue;
            SelectedItemInfo projectInfo;
            // Type 0 items store their key; every other type stores its label with type 1.
            if (itemType == 0) {
                projectInfo = activity.projectInfo;
                projectInfo.type = 0;
                effectValue = item.key;
            } else if (itemType == 1) {
                projectInfo = activity.projectInfo;
                projectInfo.type = 1;
                effectValue = item.label;
            } else {
                projectInfo = activity.projectInfo;
                projectInfo.type = 1;
                effectValue = item.label;
            }
            projectInfo.value = effectValue;
        }
        // projectInfo is updated even without a sticker item, but it is only applied to the
        // timeline when one exists.
        if (activity.thumbAdapter != null) {
            TimelineUtils.applyItem(activity.timeline, activity.projectInfo, activity.thumbAdapter.selectedPosition);
            activity.playTransitionPreview(activity.thumbAdapter.selectedPosition);
        }
        activity.refreshToolbar();
    }
}
