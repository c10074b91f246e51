package app.edit.listeners;

import com.google.android.material.tabs.TabLayout;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class TimelineTabSelectedListener implements TabLayout.d_2 {
    public final VideoEditActivity activity;

    public TimelineTabSelectedListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Stores the tab's a_9 as the selected position and moves the view pager to the same page,
        // keeping both in step.
        int tabCount = activity.targetIndex = tab.a_9;
        activity.stickerViewPager.setCurrentItem(tabCount);
    }
}
