/*
 * On each timeline change, raises the trim activity's timeline bar above its sibling views and
 * passes the timeline's current position to updatePosition.
 */
package app.listeners;

import app.stickers.effect.StickerEffectView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoTrimActivity;

public class TrimTimelineListener implements StickerEffectView.TimelineListener {
    public final DouVideoTrimActivity activity;

    public TrimTimelineListener(DouVideoTrimActivity item) {
        this.activity = item;
    }

    @Override
    public void onTimelineChanged() {
        this.activity.timelineBar.bringToFront();
        DouVideoTrimActivity douVideoTrimActivity = this.activity;
        // The position is read through the activity's current timelineView, so the timeline and
        // that view must both still exist when this runs.
        DouVideoTrimActivity.updatePosition(douVideoTrimActivity, douVideoTrimActivity.timeline.getTimelineCurrentPosition(douVideoTrimActivity.timelineView));
    }
}
