/*
 * Keeps the music tab headers in step with ViewPager swipes by running the click handling of the
 * matching header view on the activity.
 */
package app.music;

import androidx.viewpager.widget.ViewPager;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SelectMusicActivity activity;

    public TabPageChangeListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 clicks multiMusicButton, page 1 clicks myMusicText, and any other page does
        // nothing. performClick runs the view's click listener just as a tap would.
        switch (position) {
            case 0:
                activity.multiMusicButton.performClick();
                break;
            case 1:
                activity.myMusicText.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
