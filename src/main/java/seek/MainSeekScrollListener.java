/*
 * The strip calls onScrollChanged with its new scroll offset, and the offset is converted to
 * timeline time with UvsMainSeek's pixelPerMicrosecond and timelineDuration.
 */
package seek;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.UvsMainSeek;

/**
 * Turns a scroll of the main thumbnail strip into the timeline position under the playhead and
 * hands it to the strip's seek callback.
 */
public class MainSeekScrollListener implements NvsMultiThumbnailSequenceView.OnScrollChangeListener {
    final UvsMainSeek seek;

    public MainSeekScrollListener(UvsMainSeek seek) {
        this.seek = seek;
    }

    @Override
    public void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX) {
        if (seek.seekCallback != null) {
            // Example: x = 500 px at 0.0001 px per microsecond gives 5,000,000, which is capped at
            // timelineDuration, so scrolling past the end reports the last position.
            seek.seekCallback.onSeek(Math.min(seek.timelineDuration, Math.round(x / seek.pixelPerMicrosecond)));
        }
    }
}
