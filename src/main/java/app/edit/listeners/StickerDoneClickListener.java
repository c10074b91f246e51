/*
 * Handles the sticker panel's done button by clearing the activity's sticker mode and asking the
 * sticker timeline editor to confirm its current edit.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public StickerDoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sticker mode is left before the editor keeps the edit.
        activity.stickerMode = false;
        activity.stickerTimelineEditor.confirmEdit();
    }
}
