/*
 * Clones each caption record into a new list and makes that list the session's caption list.
 * CaptionCloseClickListener later puts this list back on the timeline when edits are discarded.
 */
package app.edit.listeners;

import android.view.View;

import java.util.ArrayList;

import app.timeline.AppDataStore;
import app.timeline.EditAudioItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** Keeps the panel's captions in the session and closes the caption panel. */
public class CaptionDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CaptionDoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The session keeps copies, so later edits in the panel leave the kept captions as they are.
        ArrayList<EditAudioItem> captions = new ArrayList<>();
        for (EditAudioItem caption : activity.captionList) {
            captions.add(caption.clone());
        }
        AppDataStore.getInstance().captionList = captions;
        // The timeline already holds the edited captions, so nothing is reapplied here and only
        // the panel changes.
        activity.switchPanel(activity.captionBottomLayout, activity.mainBottomLayout);
    }
}
