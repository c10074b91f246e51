/*
 * Keeps the caption style view pager in step with the tab bar; unselect and reselect do nothing.
 */
package app.caption.ui;

import com.google.android.material.tabs.TabLayout;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final CaptionStyleActivity activity;

    public TabSelectedListener(CaptionStyleActivity activity) {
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
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        int index = tab.getPosition();

        // show selected caption style fragment
        activity.viewPager.setCurrentItem(index);
    }
}
