/*
 * When the playback controller reports it has finished, sets playbackActive to false, which lets
 * PlaybackControlListener handle timeline-end events again.
 */
package app.edit.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class PlaybackFinishListener implements PlaybackController.PlaybackFinishCallback {
    public final VideoEditActivity activity;

    public PlaybackFinishListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onFinished() {
        activity.playbackActive = false;
    }
}
