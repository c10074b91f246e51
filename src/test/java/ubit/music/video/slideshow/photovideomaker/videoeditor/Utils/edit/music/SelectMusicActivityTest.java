/*
 * Tests the music picker against a fake device audio table and Robolectric's fake media player. A
 * cut range of a device track must come back to the caller in microseconds, an unreadable file
 * must be neither prepared nor played and must toast an error, and the bundled track must be
 * listed with its length. pickDeviceTrack opens the picker, waits for the background load and
 * presses play; the static drag helper is shared with the trim screen test.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.music.MusicPlayer;
import app.music.MusicQuery;
import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectMusicActivityTest {

    static final String PATH = "/sdcard/Music/song.mp3";

    /** The device's audio table with one 40 s track. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its arguments, returns the same single row, whose nine values must
         * follow the column order of MusicQuery.fileProjection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(MusicQuery.fileProjection);
            cursor.addRow(new Object[]{1, PATH, "audio/mpeg", 0, 0, 40000, 1000, "song", "band"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        MusicPlayer.instance = null;
        // Registered under the media authority so the picker's queries reach this provider;
        // MusicPlayer.instance is cleared first so each test gets a new player with fresh track
        // state.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Opens the picker as the editor does and taps the play button of the device track. */
    SelectMusicActivity pickDeviceTrack() throws InterruptedException {
        Intent intent = new Intent().putExtra("select_music_from", 5002);
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        // Polls up to 100 rounds of 20 ms, about 2 s, idling the main looper each time so results
        // posted from the loading thread are delivered; if nothing loads, getChildAt(0) below
        // returns null and the test fails there.
        for (int i = 0; i < 100 && activity.localMusicFragment.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.localMusicFragment.recyclerView.getChildAt(0).findViewById(R.id.music_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /** A drag of a range handle, as a finger makes it. */
    public static void drag(CutMusicView view, float from, float to) {
        // Every event uses y 10 and the same timestamps, so only the x position moves the handle.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void cutRangeOfThePickedTrackComesBackUnderSelectMusic() throws Exception {
        // The fake player reports a 40,000 ms duration for PATH with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(40000, 0));
        SelectMusicActivity activity = pickDeviceTrack();
        CutMusicView cut = activity.cutMusicView;
        // The left handle goes from 0 to a quarter of the track and the right from its end to
        // three quarters; on the 40 s track that is 10 s and 30 s, returned as 10,000,000 and
        // 30,000,000 µs within 200,000 µs.
        drag(cut, 0, cut.trackWidth / 4f);
        drag(cut, cut.trackWidth, cut.trackWidth * 3 / 4f);
        activity.selectMusicUseButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AudioClipInfo music = (AudioClipInfo) shadowOf(activity).getResultIntent().getSerializableExtra("select_music");
        assertEquals(PATH, music.path);
        assertEquals(10000000, music.trimStart, 200000);
        assertEquals(30000000, music.trimEnd, 200000);
    }

    @Test
    public void unreadableMusicFileIsNotPlayedAndAPlayErrorIsToasted() throws Exception {
        // setDataSource for PATH now throws this IOException, so the track never reaches the
        // prepared state.
        ShadowMediaPlayer.addException(DataSource.toDataSource(PATH), new IOException("no such file"));
        SelectMusicActivity activity = pickDeviceTrack();
        MusicPlayer player = MusicPlayer.getInstance(activity);
        assertFalse(player.track.prepared);
        assertFalse(player.mediaPlayer.isPlaying());
        // The error listener is fired by hand with what 1 and extra 0, and the picker must answer
        // with the play_error toast.
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(activity.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bundledTrackIsListedUnderMyMusicWithItsLength() throws Exception {
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        // The same polling as in pickDeviceTrack, here waiting for the my-music list.
        for (int i = 0; i < 100 && activity.myMusicFragment.tracks.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean listed = false;
        for (AudioClipInfo track : activity.myMusicFragment.tracks) {
            // Each match is ORed into listed, so one matching track among any others is enough.
            listed |= track.title.equals("sample") && track.assetPath.equals("music/sample.mp3") && track.duration == 3004000; // 115 frames of 1152 samples at 44.1 kHz
        }
        assertTrue(listed);
    }
}
