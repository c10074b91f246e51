/*
 * Serves the sticker view pager straight from the activity's stickerFragments list, so the page
 * count and page order always follow that list.
 */
package app.edit.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The sticker tabs' pages: the editor's sticker fragments, normal then custom. */
public class StickerPagerAdapter extends FragmentPagerAdapter {
    public final VideoEditActivity activity;

    public StickerPagerAdapter(VideoEditActivity activity, FragmentManager manager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the other pages stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are returned from the list rather than created here, so the list must be
        // filled before the pager asks for a page.
        return activity.stickerFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.stickerFragments.size();
    }
}
