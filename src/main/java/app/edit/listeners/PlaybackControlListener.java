/*
 * Keeps the compound-caption screen in step with timeline playback: at the end it selects a
 * caption and resets the controls, on each position update it syncs clip audio, overlay and
 * caption position, and on state changes it swaps the play/pause icon and isPaused.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class PlaybackControlListener implements PlaybackController.TimelinePlaybackListener {
    public final VideoEditActivity activity;

    public PlaybackControlListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onTimelineEnd(NvsTimeline timeline) {
        // While playbackActive is true the end event is ignored; PlaybackFinishListener sets it
        // back to false when its callback fires.
        if (activity.playbackActive) {
            return;
        }
        activity.selectCaptionAtPlayhead();
        activity.resetPlaybackUi();
        // With a current compound caption its span is removed; otherwise only the caption timeline
        // editor is redrawn.
        if (activity.currentCompoundCaption != null) {
            activity.removeCompoundCaptionSpan();
        } else {
            activity.compoundCaptionTimelineEditor.refresh();
        }
    }

    @Override
    public void onTimelineRefresh(NvsTimeline timeline) {
        // sendEmptyMessage queues message 1035 on the handler, so the refresh work runs later on
        // the handler's thread instead of inside this callback.
        activity.compoundCaptionPlaybackEndHandler.sendEmptyMessage(1035);
    }

    @Override
    public void onPlaybackPosition(NvsTimeline timeline, long positionUs) {
        VideoEditActivity.syncClipAudio(activity, positionUs);
        activity.playerFragment.overlayLayout.setVisibility(View.GONE);
        activity.compoundCaptionTimelineEditor.refresh();
        activity.selectCompoundCaptionAtPlayhead();
        VideoEditActivity.syncCaptionPosition(activity, positionUs);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 3: the engine is playing back
        if (3 == playState) {
            activity.isPaused = false;
            activity.playButton.setBackgroundResource(R.mipmap.icon_edit_pause);
        } else {
            activity.playButton.setBackgroundResource(R.mipmap.icon_edit_play);
            activity.isPaused = true;
        }
    }
}
