package app.edit.listeners;

import android.view.View;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Keeps the panel's captions in the session and closes the caption panel. */
public class CaptionDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionDoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppDataStore.getInstance().captionList = activity.captionList;
        activity.switchPanel(activity.captionBottomLayout, activity.mainBottomLayout);
    }
}
