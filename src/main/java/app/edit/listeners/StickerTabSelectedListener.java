/*
 * Links the sticker tab row to the sticker view pager in one direction only, from tab to pager.
 * Unselect and reselect events do nothing, so tapping the current tab again changes nothing.
 */
package app.edit.listeners;

import com.google.android.material.tabs.TabLayout;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class StickerTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final VideoEditActivity activity;

    public StickerTabSelectedListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stores the tab's position as the selected one and moves the view pager to the same page,
        // keeping both in step.
        int tabCount = activity.targetIndex = tab.getPosition();
        activity.stickerViewPager.setCurrentItem(tabCount);
    }
}
