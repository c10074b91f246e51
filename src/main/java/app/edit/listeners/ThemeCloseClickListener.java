/*
 * Dismisses the theme panel without touching the timeline or AdLoader.adClickCount. Unlike the
 * done button it reads no index, so a theme picked in the panel is left unapplied.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ThemeCloseClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ThemeCloseClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the template panel and refreshes; it applies nothing itself.
        activity.switchPanel(activity.themeBottomLayout, activity.mainBottomLayout);
        activity.refreshUi();
    }
}
