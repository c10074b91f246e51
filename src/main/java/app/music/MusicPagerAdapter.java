/*
 * Feeds the music tabs' ViewPager with the fragments and titles stored on SelectMusicActivity, so
 * the page count is activity.fragments.size().
 */
package app.music;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class MusicPagerAdapter extends FragmentPagerAdapter {

    public final SelectMusicActivity activity;

    public MusicPagerAdapter(SelectMusicActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    // 页面标题
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as fragments, so it needs at least as many
        // entries.
        return activity.titles[position];
    }

    // 页面对应的fragment
    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    // 页面数量
    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
