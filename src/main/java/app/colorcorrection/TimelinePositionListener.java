package app.colorcorrection;

import app.stickers.effect.StickerEffectView;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor.CorrectionColorActivity;

/**
 * 时间轴位置监听
 */
public class TimelinePositionListener implements StickerEffectView.TimelineListener {
    public final CorrectionColorActivity activity;
    public TimelinePositionListener(CorrectionColorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTimelineChanged() {
        // Reads the engine's position on the timeline and shows the preview's frame there again,
        // keeping both in step.
        long currentUs = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        activity.streamingContext.seekTimeline(activity.timeline, currentUs, 1, 2);
    }
}
