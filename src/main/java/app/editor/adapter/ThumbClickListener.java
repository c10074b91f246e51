/*
 * Handles a tap on a transition icon in ThumbAdapter. With a listener set and a video track
 * present, it passes the row index to the activity's selectClip and points projectInfo at that
 * row's entry in transitionInfoList. It then moves TransitionAdapter's highlight to
 * findTransitionPosition. Finally, if the row changed, it moves ThumbAdapter's selection and
 * refreshes both rows.
 */
package app.editor.adapter;

import android.view.View;

import app.edit.listeners.EffectListenerImpl;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ThumbClickListener implements View.OnClickListener {
    public final ThumbAdapter adapter;
    public final int position;

    public ThumbClickListener(ThumbAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if( adapter.listener != null ) {
            int index = this.position ;
            EffectListenerImpl effectListener = (EffectListenerImpl) adapter.listener;
            VideoEditActivity activity = effectListener.activity;
            if (activity.videoTrack != null) {
                activity.selectClip(index);
                // projectInfo now references the same object stored in the list, so later edits
                // through projectInfo, as in TransitionClickListener, change this clip's entry.
                effectListener.activity.projectInfo = effectListener.activity.transitionInfoList.get(index);
                VideoEditActivity current = effectListener.activity;
                TransitionAdapter transitionAdapter = current.transitionAdapter;
                if (transitionAdapter != null) {
                    transitionAdapter.setSelectedPosition(current.findTransitionPosition());
                }
            }
        }
        // Re-tapping the selected row skips the refresh, but the activity work above has already
        // run.
        if(adapter.selectedPosition == position) return;
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
