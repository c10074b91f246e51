/*
 * Feeds the caption style view pager from the activity's fragments list, reading the list on every
 * call, so the page count and pages follow it; positions must stay within its size.
 */
package app.caption.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class CaptionStylePagerAdapter extends FragmentPagerAdapter {

    public final CaptionStyleActivity activity;

    public CaptionStylePagerAdapter(CaptionStyleActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // number of style pages
    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    // style page at the given position
    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
