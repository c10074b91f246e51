/*
 * Ends sticker editing on click by clearing the activity's stickerMode flag and then telling its
 * sticker timeline editor to cancel the edit.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CancelEditClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CancelEditClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerMode = false;
        activity.stickerTimelineEditor.cancelEdit();
    }
}
