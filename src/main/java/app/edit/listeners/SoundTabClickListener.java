/*
 * Hands the click to the activity's static switchToolPanel with the key "img_sound_view".
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The sound tab: shows the sound tools. */
public class SoundTabClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public SoundTabClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditActivity.switchToolPanel(activity, "img_sound_view");
    }
}
