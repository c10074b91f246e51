/*
 * Each opening mutes the player fragment and builds a new ThemeAdapter over fileList. It
 * preselects the clip found by findClipIndexByName and installs a selection callback. The chosen
 * position is kept in AdLoader.adClickCount, which the done listener later reads to apply the
 * theme.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Shows the theme panel in place of the list panel and rebuilds the theme adapter over the
 * activity's file list.
 */
public class ThemeMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity editActivity;

    public ThemeMenuClickListener(VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        // The player fragment's volume is set to 0 here, and nothing in this listener sets it
        // back.
        editActivity.playerFragment.volume = 0;
        editActivity.themeBottomLayout.setVisibility(View.VISIBLE);
        editActivity.mainBottomLayout.setVisibility(View.GONE);

        Animation slideUp = AnimationUtils.loadAnimation(editActivity, R.anim.bottomup_swipe);
        editActivity.themeBottomLayout.startAnimation(slideUp);

        // Each opening replaces the adapter, so a selection from a previous opening carries over
        // only through selectedPanelIndex.
        editActivity.themeAdapter = new app.effect.adapter.ThemeAdapter(editActivity);
        // The adapter holds the activity's own list object, so later changes to fileList show up
        // in the adapter.
        editActivity.themeAdapter.themes = editActivity.fileList;
        editActivity.selectedPanelIndex = editActivity.findClipIndexByName();
        // adClickCount follows the selected clip index here and the tapped position below; here it
        // is set even when the index is negative.
        AdLoader.adClickCount = editActivity.selectedPanelIndex;

        // A negative index means no clip was found, so the adapter keeps its default selection.
        if (editActivity.selectedPanelIndex >= 0) {
            editActivity.themeAdapter.selectedIndex = editActivity.selectedPanelIndex;
        }

        // A new horizontal layout manager is attached on every opening, so the list starts again
        // at its first item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(editActivity, LinearLayoutManager.HORIZONTAL, false);
        editActivity.themeRecyclerView.setLayoutManager(layoutManager);
        editActivity.themeRecyclerView.setAdapter(editActivity.themeAdapter);

        // Taps outside the theme list are ignored, leaving both the selection and adClickCount
        // unchanged.
        editActivity.themeAdapter.listener = new app.effect.adapter.ThemeAdapter.ThemeSelectionListener() {
            @Override
            public void onThemeSelected(View v, int position) {
                // The bounds check uses the adapter's list, which is fileList itself. For example,
                // with 5 themes, positions 0 to 4 are stored and 5 or -1 are dropped.
                int childCount = editActivity.themeAdapter.themes.size();
                if (position >= 0 && position < childCount) {
                    AdLoader.adClickCount = position;
                    editActivity.themeAdapter.selectedIndex = position;
                }
            }
        };
    }
}
