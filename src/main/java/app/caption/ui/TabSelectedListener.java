package app.caption.ui;

import com.google.android.material.tabs.TabLayout;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class TabSelectedListener implements TabLayout.d_2 {

    public final CaptionStyleActivity activity;

    public TabSelectedListener(CaptionStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {
        // The tab position is used directly as the pager index, so tab order must match the
        // fragment list order.
        int index = tab.a_9;

        // show selected caption style fragment
        activity.viewPager.setCurrentItem(index);
    }
}
