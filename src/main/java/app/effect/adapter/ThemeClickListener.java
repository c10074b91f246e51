/*
 * Handles a tap on a theme row. When the adapter has a selection listener, it treats the adapter's
 * context as the video editor, applies the tapped package's theme to its timeline and plays. Then,
 * if the tap changed the highlight, it refreshes the old and new rows and reports the position to
 * the listener.
 */
package app.effect.adapter;

import android.view.View;

import app.edit.listeners.PlaybackController;

import java.util.ArrayList;

import util.TimelineUtils;

import app.timeline.AppDataStore;
import app.timeline.EditAudioItem;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ThemeClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeAdapter adapter;

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The theme list is the editor's: the adapter was made with the editor as its context.
        ThemeAdapter.ThemeSelectionListener listener = this.adapter.listener;
        if (listener != null) {
            // Apply the chosen theme to the editor's timeline and restart playback
            VideoEditActivity activity = (VideoEditActivity) this.adapter.context;
            // Stored before the theme changes so the check below can tell whether applying it
            // changed the timeline length; for example, 30000 before and 24000 after leads to a
            // seek to 0.
            activity.lastTimelineDuration = activity.timeline.getDuration();
            // Checked against the editor's fileList, not the adapter's themes; an out-of-range tap
            // skips playback but still updates the highlight.
            if (this.position >= 0 && this.position < activity.fileList.size()) {
                PlaybackController controller;
                // Tapping the package already applied only resumes playback; the theme is rebuilt
                // only for a new package.
                if (activity.selectedPanelIndex == this.position) {
                    controller = activity.playbackController;
                } else {
                    activity.selectedPanelIndex = this.position;
                    AppDataStore.getInstance().themeTitle = "";
                    AppDataStore.getInstance().themeEnding = "";
                    activity.selectedClipId = activity.fileList.get(this.position).packageId;
                    TimelineUtils.applyTheme(activity.timeline, activity.selectedClipId);
                    activity.playbackController.stop();
                    long duration = activity.timeline.getDuration();
                    if (activity.lastTimelineDuration != duration) {
                        activity.lastTimelineDuration = duration;
                        activity.playbackController.seekTo(0L);
                    }
                    activity.onTimelineChanged();
                    ArrayList<EditAudioItem> audioItems = AppDataStore.getInstance().captionList;
                    // Captions are applied again after the theme, from the shared store's caption
                    // list.
                    TimelineUtils.applyCaptions(activity.timeline, audioItems);
                    controller = activity.playbackController;
                }
                controller.play();
            }
        }

        if (this.adapter.selectedIndex == this.position) {
            return;
        }

        // notifyItemChanged only schedules a rebind, which reads selectedIndex later, so the old
        // row redraws unselected after the assignment below.
        adapter.notifyItemChanged(this.adapter.selectedIndex);

        this.adapter.selectedIndex = this.position;
        adapter.notifyItemChanged(this.position);
        // The panel's listener keeps the tapped position, which its Done button applies.
        if (listener != null) {
            listener.onThemeSelected(view, this.position);
        }
    }
}
