/*
 * Checks the editor's play bar. A tap on the preview shows its controls, the action button starts
 * playback, and a second preview tap stops it. A tap at the middle of the progress bar then seeks
 * the timeline to the matching time.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.edit.listeners.PlaybackController;

/** The preview's play bar in the editor: a tap shows it, its button plays and pauses, a drag on its bar seeks. */
@RunWith(RobolectricTestRunner.class)
public class PlayBarTest {

    /**
     * Sends DOWN then UP at one point and one instant: a tap with no movement.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void aTapShowsThePlayBarWhichPlaysPausesAndSeeks() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        PlaybackController player = editor.playerFragment;
        touch(player.liveWindow, 10, 10);
        assertEquals(View.VISIBLE, player.controlsView.getVisibility());

        player.actionButton.performClick();
        VideoEditActivityTest.idle(500);
        // After 500 ms of play the state is 3 and the bar has moved; after the next preview tap
        // the state is 0.
        assertEquals(3, player.getPlaybackState());
        assertTrue(player.progressBar.getProgress() > 0);
        touch(player.liveWindow, 10, 10);
        VideoEditActivityTest.idle(100);
        assertEquals(0, player.getPlaybackState());

        View bar = player.controlsView;
        // The bar is laid out at 1000×100 so the progress bar has a width to halve.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        touch(player.progressBar, player.progressBar.getWidth() / 2f, 10);
        // Each progress step is 100 000 µs; for example, a progress of 40 seeks to 4 000 000.
        assertEquals(player.progressBar.getProgress() * 100000L, editor.streamingContext.getTimelineCurrentPosition(editor.timeline));
        assertEquals(player.progressBar.getMax() / 2f, player.progressBar.getProgress(), 2);
    }
}
