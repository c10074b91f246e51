/*
 * Records where the next sticker starts and how long it lasts, then swaps the bottom panel to the
 * sticker list.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The sticker panel's add button: opens the sticker list (back closes it again). */
public class AddStickerClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AddStickerClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A sticker picked next starts at the playhead and lasts 4 s, or up to the end.
        activity.scrollOffset = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // Near the end the remainder wins. With a 10 s timeline and the playhead at 8 s,
        // defaultDuration is 2,000,000.
        activity.defaultDuration = Math.min(4000000L, activity.timeline.getDuration() - activity.scrollOffset);
        activity.switchPanel(activity.stickerAssetBottomLayout, activity.stickerAssetLayout);
    }
}
