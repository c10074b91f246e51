/*
 * Listener for TrimActivity's timeline: on each change it takes the timeline view's position for
 * the activity's videoDuration and hands it to TrimActivity.updateCurrentPosition.
 */
package app.media;

import app.stickers.effect.StickerEffectView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.TrimActivity;

/** Handles timeline position change events for TrimActivity. */
public class TrimTimelineListener implements StickerEffectView.TimelineListener {
	public final TrimActivity activity;
	
	public TrimTimelineListener(TrimActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimelineChanged() {
		TrimActivity.updateCurrentPosition(activity, activity.timelineView.getTimelineCurrentPosition(activity.videoDuration));
	}
}
