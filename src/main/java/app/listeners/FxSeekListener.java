package app.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.FxSeekView;

/**
 * Seeks the edit activity to where the fx bar is dragged, ending a held fx first.
 */
public class FxSeekListener implements FxSeekView.FxSeekChangeListener {
    public final DouVideoEditActivity activity;

    public FxSeekListener(DouVideoEditActivity item) {
        this.activity = item;
    }

    @Override
    public void onSeekChanged(long position) {
        DouVideoEditActivity.onTouchEnded(activity);
        activity.streamingContext.seekTimeline(activity.timeline, position, 1, 0);
    }
}
