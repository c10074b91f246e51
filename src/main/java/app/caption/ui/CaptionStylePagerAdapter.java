package app.caption.ui;

import androidx.fragment.app.Fragment;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

/**
 * Both methods read the activity's fragment list on every call, so page count and order always
 * follow that list.
 */
public class CaptionStylePagerAdapter extends r0.q_2 {

    public final CaptionStyleActivity activity;

    public CaptionStylePagerAdapter(CaptionStyleActivity activity, r0.j_2 fm) {
        super(fm);
        this.activity = activity;
    }

    // number of style pages
    @Override
    public int a() {
        return activity.fragments.size();
    }

    // style page at the given position
    @Override
    public Fragment a_4(int position) {
        // position must lie within the activity's fragment list, or get throws
        // IndexOutOfBoundsException.
        return activity.fragments.get(position);
    }
}
