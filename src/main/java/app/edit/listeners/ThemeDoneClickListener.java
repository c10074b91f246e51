/*
 * Applies the theme picked in the theme panel when done is tapped. It closes the panel and looks
 * up the picked entry in fileList through AdLoader.adClickCount, then applies that entry's package
 * id. After that it rewinds if the length changed, rebuilds the timeline views, re-applies the
 * stored captions and refreshes the preview and UI.
 */
package app.edit.listeners;

import android.view.View;

import java.util.ArrayList;

import util.TimelineUtils;
import app.timeline.AppDataStore;
import app.timeline.EditAudioItem;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ThemeDoneClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ThemeDoneClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Duration is taken before the template is applied so a change can be detected afterwards.
        activity.lastTimelineDuration = activity.timeline.getDuration();
        activity.switchPanel(activity.themeBottomLayout, activity.mainBottomLayout);
        // A negative adClickCount means nothing was picked; the menu listener sets one when no
        // clip matched. In that case the panel closes and the timeline is left as it is.
        if (AdLoader.adClickCount < 0) {
            return;
        }
        // AdLoader.adClickCount serves both as the selected filter index and as the index into
        // fileList.
        activity.selectedPanelIndex = AdLoader.adClickCount;
        // Template key and path are cleared before the new template is applied.
        AppDataStore.getInstance().themeTitle = "";
        AppDataStore.getInstance().themeEnding = "";
        // fileList must still hold the stored index. The menu listener stores only positions that
        // were inside the list when they were tapped.
        activity.selectedClipId = activity.fileList.get(AdLoader.adClickCount).packageId;
        TimelineUtils.applyTheme(activity.timeline, activity.selectedClipId);
        activity.playerFragment.stopPlayback();
        long newDur = activity.timeline.getDuration();
        // Playback is rewound to 0 only when the template changed the timeline length.
        if (activity.lastTimelineDuration != newDur) {
            // The stored duration changes only here. For example, going from 300 to 320 rewinds
            // once, and a later done that leaves it at 320 does not move the playhead.
            activity.lastTimelineDuration = newDur;
            activity.playerFragment.seekTo(0L);
        }
        activity.updateTimelineViews();
        ArrayList<EditAudioItem> audioData = AppDataStore.getInstance().captionList;
        // Stored audio items are applied again after the template has been applied.
        TimelineUtils.applyCaptions(activity.timeline, audioData);
        activity.playerFragment.refreshPreview();
        activity.refreshUi();
    }
}
