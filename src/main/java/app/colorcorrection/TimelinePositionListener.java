package app.colorcorrection;

import sticker.StickerEffectView;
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
    public void onPositionChanged() {
        // Reads the controller's position for the current clip and passes it to the timeline view,
        // keeping both in step.
        long currentUs = activity.timelineController.getTimelineCurrentPosition(activity.clipIndex);
        activity.timeline.setCurrentPosition(currentUs, 2);
    }
}
