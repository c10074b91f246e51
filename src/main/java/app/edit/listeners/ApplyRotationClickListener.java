/*
 * Rotates every clip on the video track by one quarter turn from its current extra rotation and
 * stores the result in the matching entry of the shared clip list. For each index the loop loads
 * the list entry into the activity's currentFx, extraRotation and videoClip fields, then calls
 * applyTransform2D and applyExtraRotation, which work on those fields. So the fields must be set
 * before each call.
 */
package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ApplyRotationClickListener implements View.OnClickListener {
    public final VideoEditActivity editActivity;

    public ApplyRotationClickListener(VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        // Points the activity at the store's list object, so the rotation written back at the end
        // of the loop lands in the store's own entries.
        editActivity.clipInfoList = AppDataStore.getInstance().clipInfoList;

        for (int i = 0; i < editActivity.clipInfoList.size(); i++) {
            editActivity.currentFx = editActivity.clipInfoList.get(i);
            // If the clip's rotation is outside 0..3, no case in the switch matches, and this
            // stored value is what applyExtraRotation then uses.
            editActivity.extraRotation = editActivity.currentFx.rotation;
            // Assumes list index i and track clip index i refer to the same clip.
            editActivity.videoClip = editActivity.videoTrack.getClipByIndex(i);
            editActivity.applyTransform2D();
            int extraRotation = editActivity.videoClip.getExtraVideoRotation();
            // Advance the rotation by one quarter turn
            switch (extraRotation) {
                case 0:
                    editActivity.extraRotation = 1;
                    break;
                case 1:
                    editActivity.extraRotation = 2;
                    break;
                case 2:
                    editActivity.extraRotation = 3;
                    break;
                case 3:
                    editActivity.extraRotation = 0;
                    break;
            }
            editActivity.applyExtraRotation();

            // Fx item i keeps its own clip's new rotation, so the next clip starts from its own.
            editActivity.clipInfoList.get(i).rotation = editActivity.extraRotation;

            // Unless the player state is 3, seeking to the current timeline position refreshes the
            // preview with the new rotation.
            if (editActivity.playerFragment.getState() != 3) {
                long streamingPosition = editActivity.streamingContext.getTimelineCurrentPosition(editActivity.timeline);
                editActivity.seekToPosition(streamingPosition);
            }
            editActivity.transformFx = null;
        }
    }
}
