/*
 * Playback-finish callback that clears the activity's seekPending flag, so any check of that flag
 * after playback ends reads false.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ResetFlagListener implements PlaybackController.PlaybackFinishCallback {
    public final VideoEditActivity activity;

    public ResetFlagListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackFinish() {
        activity.seekPending = false;
    }
}
