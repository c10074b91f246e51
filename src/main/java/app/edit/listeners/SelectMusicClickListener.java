/*
 * Opens SelectMusicActivity for a result from the activity that ActivityRouter reports as topmost,
 * with request code 110, so the pick comes back to that activity's result handling under that
 * code.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class SelectMusicClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public SelectMusicClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // The bundle carries select_music_from set to 5002 to the opened activity.
        extras.putInt("select_music_from", 5002);
        ActivityRouter.getInstance().startActivityForResult(
                ActivityRouter.getInstance().getTopActivity(),
                SelectMusicActivity.class, extras, 110);
    }
}
