/*
 * Keeps the sticker screen in step with timeline playback. The end event finishes playback unless
 * endHandled is set; position updates, skipped while clipPanel is visible, refresh the time label,
 * sticker timeline and current sticker; play-state changes swap the play/pause icon, set isPaused
 * and the playing flag on the sticker adapters.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimeline;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ui.sticker.StickerAssetAdapter;

public class PlaybackTimelineListener implements PlaybackController.TimelinePlaybackListener {
    public final VideoEditActivity activity;

    public PlaybackTimelineListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onTimelineEnd(NvsTimeline timeline) {
        if (activity.endHandled) {
            return;
        }
        activity.finishPlayback();
    }

    @Override
    public void onTimelineRefresh(NvsTimeline timeline) {
        // Queues message 1035 on the sticker handler, so the refresh work runs later on the
        // handler's thread rather than inside this callback.
        activity.stickerPlaybackEndHandler.sendEmptyMessage(1035);
    }

    @Override
    public void onPlaybackPosition(NvsTimeline timeline, long positionUs) {
        activity.playerFragment.overlayLayout.setVisibility(View.GONE);
        if (activity.clipPanel.getVisibility() != View.VISIBLE) {
            activity.updateCurrentTimeLabel(positionUs);
            activity.stickerTimelineEditor.refresh();
            // The sticker under the playhead becomes the current one, as the caption panels do.
            activity.selectStickerAtPlayhead();
            VideoEditActivity.syncTimelinePosition(activity, positionUs);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 3: the engine is playing back
        if (playState == 3) {
            activity.stickerPlayButton.setBackgroundResource(R.mipmap.icon_edit_pause);
            activity.isPaused = false;
            // Only the adapter of the fragment at targetIndex is marked playing; targetIndex must
            // be a valid index into stickerFragments or get throws.
            StickerAssetAdapter adapter = activity.stickerFragments.get(activity.targetIndex).adapter;
            if (adapter != null) {
                adapter.playing = true;
            }
        } else {
            activity.stickerPlayButton.setBackgroundResource(R.mipmap.icon_edit_play);
            activity.isPaused = true;
            // Stopping clears the flag on the adapter of every fragment, not only the target, so
            // none stays marked as playing.
            int count = activity.stickerFragments.size();
            for (int index = 0; index < count; index++) {
                StickerAssetAdapter adapter = activity.stickerFragments.get(index).adapter;
                if (adapter != null) {
                    adapter.playing = false;
                }
            }
        }
        // With clipPanel visible, every sticker fragment is refreshed after any state change,
        // playing or stopped.
        if (activity.clipPanel.getVisibility() == View.VISIBLE) {
            int count = activity.stickerFragments.size();
            for (int index = 0; index < count; index++) {
                activity.stickerFragments.get(index).refresh();
            }
        }
    }
}
