/*
 * Applies a transition chosen in TransitionAdapter. After moving the highlight, it records the
 * choice on the activity's projectInfo. It then applies that to the timeline at ThumbAdapter's
 * selected slot through TimelineUtils.applyTransition. Next it writes the choice, its icon source
 * and projectInfo's parameter fields into that slot's transitionInfoList entry. Last, it refreshes
 * ThumbAdapter so the new icon shows. Everything after the highlight needs a listener set.
 */
package app.editor.adapter;

import android.view.View;

import app.edit.listeners.EditActivityListener;

import java.util.ArrayList;

import util.TimelineUtils;

import app.timeline.SelectedItemInfo;

import app.session.FilterItem;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TransitionClickListener implements View.OnClickListener {

    public final TransitionAdapter adapter;
    public final int position;

   public TransitionClickListener(TransitionAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        // Re-tapping the highlighted entry returns at once, so the same choice is not applied
        // twice in a row.
        if( adapter.selectedPosition == this.position) {
            return;
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(adapter.selectedPosition);
        if(adapter.listener != null ) {

            int itemIndex=this.position;
            EditActivityListener activityListener = (EditActivityListener) adapter.listener;
            VideoEditActivity activity = activityListener.activity;
            // selectedPanelIndex is stored before the range check, so it is set even when the
            // index is outside clipList.
            activity.selectedPanelIndex = itemIndex;
            // The index is checked against activity.clipList, while the block below reads
            // adapter.items.
            if (itemIndex >= 0 && itemIndex < activity.clipList.size()) {
                if (itemIndex == 0) {
                    // The first item clears the transition
                    SelectedItemInfo currentInfo = activityListener.activity.projectInfo;
                    // projectInfo must be non-null here or this throws NullPointerException;
                    // ThumbClickListener assigns it when a thumbnail icon is tapped.
                    currentInfo.transitionMode = 0;
                    currentInfo.transitionId = "";
                } else {
                    FilterItem selectedItem = activityListener.activity.clipList.get(itemIndex);
                    String transitionId;
                    int transitionType;
                    // Mode 0 maps to mode 0 with filterName as id. Every other mode, 1 and 2
                    // included, maps to mode 1 with packageId.
                    if (selectedItem.mode == 0) {
                        transitionId = selectedItem.filterName;
                        transitionType = 0;
                    } else {
                        transitionId = selectedItem.packageId;
                        transitionType = 1;
                    }
                    SelectedItemInfo currentInfo = activityListener.activity.projectInfo;
                    currentInfo.transitionMode = transitionType;
                    currentInfo.transitionId = transitionId;
                }
                VideoEditActivity current = activityListener.activity;
                ThumbAdapter thumbAdapter = current.thumbAdapter;
                if (thumbAdapter != null) {
                    // The slot index is ThumbAdapter's selectedPosition. That is the same index
                    // ThumbClickListener used to set projectInfo, so the timeline slot and
                    // projectInfo refer to the same clip.
                    TimelineUtils.applyTransition(current.timeline, current.projectInfo, thumbAdapter.selectedPosition);
                    VideoEditActivity editActivity = activityListener.activity;
                    editActivity.selectClip(editActivity.thumbAdapter.selectedPosition);
                }
            }

            // This second pass runs even when the range check above failed.
            FilterItem item = adapter.items.get(this.position);
            try {
                // Store the chosen transition on the selected clip
                SelectedItemInfo clipInfo = activityListener.activity.transitionInfoList.get(activityListener.activity.thumbAdapter.selectedPosition);
                String transitionId;
                int transitionType = 1;
                // Same mapping as above: mode 0 keeps mode 0 and filterName, and any other mode
                // stores mode 1 and packageId.
                if (item.mode == 0) {
                    transitionId = item.filterName;
                    transitionType = 0;
                } else {
                    transitionId = item.packageId;
                }
                clipInfo.transitionMode = transitionType;
                clipInfo.transitionId = transitionId;
                // Only the icon field matching the mode is written. The other keeps its old value,
                // and ThumbAdapter picks which one to show from transitionMode.
                if (item.mode == 0) {
                    clipInfo.thumbResId = item.imageId;
                } else {
                    clipInfo.thumbPath = item.imageUrl;
                }
                if (activityListener.activity.projectInfo != null) {
                    clipInfo.parameterValue = activityListener.activity.projectInfo.parameterValue;
                    clipInfo.parameter = activityListener.activity.projectInfo.parameter;
                }
                ThumbAdapter thumbAdapter = activityListener.activity.thumbAdapter;
                ArrayList<SelectedItemInfo> transitionInfos = activityListener.activity.transitionInfoList;
                if (transitionInfos != null) {
                    // Assigning the activity's list makes ThumbAdapter read the entries just
                    // edited when it rebinds.
                    thumbAdapter.transitionInfos = transitionInfos;
                }
                thumbAdapter.notifyDataSetChanged();
                activityListener.activity.thumbAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
