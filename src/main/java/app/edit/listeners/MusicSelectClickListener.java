/*
 * Opens the music picker on click, handing it a Bundle with the launch source and a request code
 * for the returned result.
 */
package app.edit.listeners;

import android.os.Bundle;
import android.view.View;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

/**
 * Click listener for "Add music" that opens SelectMusicActivity for a result.
 */
public class MusicSelectClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public MusicSelectClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // SelectMusicActivity receives 5002 under the "select_music_from" key.
        args.putInt("select_music_from", 5002);
        // The router's top activity, not the stored field, is used to launch; request code 109
        // marks this request.
        ActivityRouter.getInstance().startActivityForResult(
                ActivityRouter.getInstance().getTopActivity(),
                SelectMusicActivity.class, args,
                109);
    }

}
