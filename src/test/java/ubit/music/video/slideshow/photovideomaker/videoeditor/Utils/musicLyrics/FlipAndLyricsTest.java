/*
 * Covers two screens reached from the video picker: the flip-caption editor and the music-lyrics
 * screen. setUp resets the AppDataStore and TimelineUtils singletons and backs MediaStore with an
 * in-memory SQLite table holding one 4 s, 1280x720 video. It also makes background tasks run
 * inline. pickFromTile opens MultiVideoSelectActivity with a tile's extras, picks that video and
 * builds whatever screen it starts. Child activities are built by hand from captured intents, and
 * their results are handed back through receiveResult. Timelines are compared as
 * "text@inPoint,colour" strings.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.timeline.AppDataStore;
import util.TimelineUtils;
import app.media2.TaskExecutors;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionEditActivity;
import util.ColorConverter;
import util.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class FlipAndLyricsTest {

    /** MediaStore's provider: one in-memory table for the video rows. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate; SQLiteDatabase.create(null) makes an in-memory database, so the
         * rows exist only as long as this provider instance.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns match the keys setUp puts into its row; date_modified is left null.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER, _size INTEGER,"
                    + " date_added INTEGER, _display_name TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every URI, image queries included, reads the same video table; the projection,
            // selection and sort order are passed through unchanged, so the picker's own query
            // shapes the result.
            return db.query("video", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends with the new row id; db.insert returns -1 on failure, which
            // would give a URI ending in -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The Robolectric application; as a field initialiser it runs once for each test instance.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared so no clips or timeline from an earlier test leak into this
        // one.
        AppDataStore.instance = null;
        TimelineUtils.timeline = null;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        TaskExecutors.executor = Runnable::run;
        // Every permission returned by DensityUtils.getRequiredPermissions is granted before any
        // screen starts.
        shadowOf(app).grantPermissions(DensityUtils.getRequiredPermissions().toArray(new String[0]));
        File video = new File(app.getCacheDir(), "walk.mp4");
        // Only the path matters; the file is empty, and its duration and size come from the shadow
        // retriever's metadata keyed on that path.
        new FileOutputStream(video).close();
        // Durations are given in milliseconds as strings: "4000" is 4 s, matching the row's
        // duration column.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ContentValues row = new ContentValues();
        row.put("_data", video.getPath());
        row.put("duration", 4000);
        row.put("_size", 1);
        // date_added is stored in seconds, hence the division of the millisecond clock by 1000.
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("_display_name", "walk.mp4");
        // EXTERNAL_CONTENT_URI uses the "media" authority, so this insert lands in
        // MediaProvider.insert.
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The home tile's intent to the picker; picks the one video and returns the screen it opens. */
    <T extends Activity> T pickFromTile(int from, Class<T> next) {
        Intent tile = new Intent(app, MultiVideoSelectActivity.class);
        tile.putExtra("select_media_from", from);
        tile.putExtra("media_type", 1);
        tile.putExtra("limitMediaCount", -1);
        MultiVideoSelectActivity picker = Robolectric.buildActivity(MultiVideoSelectActivity.class, tile).setup().get();
        // Idling lets the grid load before position 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.media_recycleView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The views card must become visible after one pick; otherwise the assertion fails before
        // any click.
        assertEquals(View.VISIBLE, picker.viewsCard.getVisibility());
        picker.viewsCard.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // The next screen is built from the exact intent the picker started, so all its extras
        // reach it.
        return Robolectric.buildActivity(next, started).setup().get();
    }

    /**
     * Walks the captions from first to last through getFirstCaption and getNextCaption, formatting
     * each as text@inPoint,colour; for example "Hello" at 1000000 in the picked red gives
     * "Hello@1000000,#FFE53935". A timeline with no captions returns an empty list.
     */
    static List<String> captionTexts(NvsTimeline timeline) {
        List<String> texts = new ArrayList<>();
        for (NvsTimelineCaption c = timeline.getFirstCaption(); c != null; c = timeline.getNextCaption(c)) {
            texts.add(c.getText() + "@" + c.getInPoint() + "," + ColorConverter.toHex(c.getTextColor()));
        }
        return texts;
    }

    @Test
    public void flipCaptionsOnTheTimelineCarryTheEditedTextAndColour() {
        FlipCaptionActivity flip = pickFromTile(4005, FlipCaptionActivity.class);
        flip.findViewById(R.id.flipCaptionEdit).performClick();
        // The editor is started for result; its intent is used both to build it and to route its
        // result back.
        Intent editIntent = shadowOf(flip).getNextStartedActivityForResult().intent;
        FlipCaptionEditActivity edit = Robolectric.buildActivity(FlipCaptionEditActivity.class, editIntent).setup().get();
        RecyclerView rows = edit.findViewById(R.id.flipCaptionContentList);
        // Row 1 is the second caption, which the final assertion expects as "Hello" with an in
        // point of 1000000.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) row.findViewById(R.id.flipCaptionText)).setText("Hello");
        // The row is selected before the colour button is tapped, so the colour applies to that
        // row.
        row.findViewById(R.id.selectedItem).performClick();
        edit.findViewById(R.id.colorRectButton).performClick();
        // Idling populates the swatch list before position 2 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView swatches = edit.findViewById(R.id.flipCaptionColorList);
        swatches.findViewHolderForAdapterPosition(2).itemView.performClick();
        edit.findViewById(R.id.captionColorFinish).performClick();
        edit.findViewById(R.id.captionEditFinish).performClick();

        // Robolectric does not carry results between separately built activities, so the editor's
        // result code and data are delivered here by hand.
        shadowOf(flip).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // In points are in microseconds, one second apart; only the edited second caption differs
        // in text and colour.
        assertEquals(List.of("Caption 1@0,#FFFFFFFF", "Hello@1000000,#FFE53935", "Caption 3@2000000,#FFFFFFFF",
                "Caption 4@3000000,#FFFFFFFF"), captionTexts(flip.timeline));
    }

    /** The lyrics screen with the bundled song chosen in the music picker it opens (row 0 morning_walk, row 1 sample). */
    MusicLyricsActivity lyricsWith(int song) throws InterruptedException {
        MusicLyricsActivity lyrics = pickFromTile(4006, MusicLyricsActivity.class);
        // The lyrics screen opens the music picker for result by itself as soon as it is set up.
        Intent musicPicker = shadowOf(lyrics).getNextStartedActivityForResult().intent;
        assertEquals(5003, musicPicker.getIntExtra("select_music_from", 0));
        // the host's player plays whatever song the picker previews
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Polls up to 100 times with 20 ms sleeps, about 2 s in all, idling between sleeps so work
        // outside the main looper can finish; if no tracks arrive, the view holder lookup below
        // returns null.
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class, musicPicker).setup().get();
        for (int i = 0; i < 100 && picker.myMusicFragment.tracks.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = picker.myMusicFragment.recyclerView;
        // An explicit 1080x1920 layout creates the row view holders that
        // findViewHolderForAdapterPosition needs.
        rows.layout(0, 0, 1080, 1920);
        // Tapping the row's play button chooses that song before the use button confirms it.
        rows.findViewHolderForAdapterPosition(song).itemView.findViewById(R.id.music_play_btn).performClick();
        picker.selectMusicUseButton.performClick();
        shadowOf(lyrics).receiveResult(musicPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return lyrics;
    }

    @Test
    public void lyricLinesBecomeCaptionsAtTheirTimesAndTheHighlightFollowsTheSeekPosition() throws Exception {
        MusicLyricsActivity lyrics = lyricsWith(0);
        // the song's 230 frames of 1152 samples at 44.1 kHz
        assertEquals(6_008_000, lyrics.timeline.getAudioTrackByIndex(0).getClipByIndex(0).getOutPoint());
        // the title tag and the line with a broken time are skipped; the last line runs to the end
        assertEquals(List.of("Out the door at break of day@500000,#FFFFFFFF", "Every step along the way@2000000,#FFFFFFFF",
                "Morning light to guide us home@3500000,#FFFFFFFF"), captionTexts(lyrics.timeline));
        // The first line ends at 2000000, where the next line starts, so each caption runs until
        // the following one begins.
        assertEquals(2000000, lyrics.timeline.getFirstCaption().getOutPoint());
        // After 3.7 s of looper time, playback is expected to have passed 3500000, the third
        // line's start, so index 2 is highlighted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        assertEquals(2, lyrics.lrcAdapter.selectedIndex);

        // Progress 750 is expected to seek to 3000000, which lies after the second line (2000000)
        // and before the third (3500000), so the highlight moves back to index 1.
        lyrics.seekBar.setProgress(750);
        // The listener is called by hand with fromUser set to true, because setProgress alone does
        // not count as a user drag.
        shadowOf(lyrics.seekBar).getOnSeekBarChangeListener().onProgressChanged(lyrics.seekBar, 750, true);
        shadowOf(lyrics.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(lyrics.seekBar);
        assertEquals(1, lyrics.lrcAdapter.selectedIndex);
        assertEquals(3000000, lyrics.streamingContext.getTimelineCurrentPosition(lyrics.timeline));
    }

    @Test
    public void aSongWithoutLyricsPlaysWithNoLines() throws Exception {
        // Row 1 in the picker is the bundled song that has no lyrics, so the screen is expected to
        // have no lines and no captions.
        MusicLyricsActivity lyrics = lyricsWith(1);
        assertEquals(0, lyrics.lrcAdapter.getItemCount());
        assertEquals(List.of(), captionTexts(lyrics.timeline));
    }
}
