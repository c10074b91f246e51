package app.music;

import androidx.fragment.app.Fragment;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

/**
 * Pages come from activity.fragments. Titles use the same index, so titles must be at least as
 * long as fragments.
 */
public class MusicPagerAdapter extends r0.q_2 {

    public final SelectMusicActivity activity;

    public MusicPagerAdapter(SelectMusicActivity activity, r0.j_2 fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    // 页面标题
    @Override
    public CharSequence a(int position) {
        return activity.titles[position];
    }

    // 页面对应的fragment
    @Override
    public Fragment a_4(int position) {
        return activity.fragments.get(position);
    }

    // 页面数量
    @Override
    public int a() {
        return activity.fragments.size();
    }

}
