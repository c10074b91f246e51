/*
 * Picks a downloaded filter in the editor and lays the filter panel out at 1000×300 so its bar has
 * real bounds. It then taps just above the intensity bar, showing that intensityLayout passes such
 * touches on to it. The resulting progress must set the clip's filter intensity, and the panel's
 * action button must open the asset download screen.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meicam.sdk.NvsVideoFx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download.AssetDownloadActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

/** The filter panel's own pieces: a touch just above the intensity bar drags it, the "more" button opens the asset store. */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {

    @Test
    public void aTouchBesideTheBarSetsTheIntensityAndMoreOpensTheStore() throws Exception {
        // Places WARM.videofx under asset/2 so there is a filter to tap at position 1.
        VideoEditActivityTest.downloaded(2, "WARM.videofx");
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.filterMenuImage.performClick();
        VideoEditActivityTest.tap(editor.filterView.recyclerView, 1);
        FilterView panel = editor.filterView;
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 300);
        // The tap is a quarter of the way across the bar, so progress lands near 25; 3 points of
        // slack cover the bar's padding.
        float x = panel.seekBar.getLeft() + panel.seekBar.getWidth() / 4f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap is 5 px above the bar's top, outside the bar itself but inside
            // intensityLayout.
            panel.intensityLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, panel.seekBar.getTop() - 5, 0));
        }
        NvsVideoFx fx = editor.timeline.getVideoTrackByIndex(0).getClipByIndex(1).getFxByIndex(0);
        // Intensity is progress / 100, so a progress of 25 gives 0.25.
        assertEquals(panel.seekBar.getProgress() / 100f, fx.getFilterIntensity(), 0.001f);
        assertEquals(25, panel.seekBar.getProgress(), 3);

        panel.actionButton.performClick();
        assertEquals(AssetDownloadActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
