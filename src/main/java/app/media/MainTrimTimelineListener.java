/*
 * Forwards each timeline change to MainTrimActivity: it reads the timeline view's current position
 * for the activity's videoDuration and passes that position, with the activity, to the static
 * updateCurrentPosition.
 */
package app.media;

import app.stickers.effect.StickerEffectView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.MainTrimActivity;

/** Handles timeline position change events for MainTrimActivity. */
public class MainTrimTimelineListener implements StickerEffectView.TimelineListener {
	public final MainTrimActivity activity;
	
	public MainTrimTimelineListener(MainTrimActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimelineChanged() {
		MainTrimActivity.updateCurrentPosition(activity, activity.timelineView.getTimelineCurrentPosition(activity.videoDuration));
	}
}
