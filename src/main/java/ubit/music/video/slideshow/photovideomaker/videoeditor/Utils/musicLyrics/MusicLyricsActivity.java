/*
 * Ties a live window, a seek bar and a LyricsView to the shared timeline. initData opens the music
 * picker by class name with select_music_from 5003. The picked AudioClipInfo is applied to the
 * timeline, its .lrc text is parsed into lrcItems (the list the adapter shows), and refreshLyrics
 * lays the lines as captions before playback starts. During playback the position callback moves
 * both the seek bar and the lyrics, and a user drag on the seek bar seeks the timeline.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics;

import android.content.Intent;
import android.widget.SeekBar;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.lyrics.ui.LrcAdapter;
import app.lyrics.ui.LyricsLineClickListener;
import app.lyrics.ui.LyricsPositionCallback;
import app.media2.SimpleSeekBarListener;
import app.timeline.AudioClipInfo;
import app.timeline.EditAudioItem;
import data.LrcItem;
import ui.BaseActivity;
import util.DensityUtils;
import util.TimelineUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Puts a bundled song with its .lrc lyrics under the picked clips: the song is picked from the
 * music picker's bundled page (5003), its lines are listed and laid on the timeline as captions at
 * their times, and the list follows playback and the seek bar.
 */
public class MusicLyricsActivity extends BaseActivity {
    public static final int REQUEST_MUSIC = 1;
    /**
     * "[mm:ss.xx]text"; lines of another form (tags such as [ti:...], broken times) are skipped.
     */
    public static final Pattern LRC_LINE = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)$");
    public NvsLiveWindow liveWindow;
    public SeekBar seekBar;
    public LyricsView lyricsView;
    public NvsTimeline timeline;
    public LrcAdapter lrcAdapter;
    public ArrayList<LrcItem> lrcItems = new ArrayList<>();
    /**
     * Index of the line refreshLyrics highlights; reset to 0 for each new song.
     */
    public int selectedLine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_lyrics;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.liveWindow);
        seekBar = findViewById(R.id.play_seekBar);
        lyricsView = findViewById(R.id.lyricsView);
    }

    @Override
    public void initData() {
        timeline = TimelineUtils.getTimeline();
        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        lrcAdapter = new LrcAdapter(this);
        // The adapter shares this list, so lines added to it show after a notify.
        lrcAdapter.items = lrcItems;
        lrcAdapter.itemClickListener = new LyricsLineClickListener(this);
        lyricsView.setAdapter(lrcAdapter);
        Intent intent = new Intent();
        // The picker is started by its class name rather than a class literal.
        intent.setClassName(this, "ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity");
        intent.putExtra("select_music_from", 5003);
        startActivityForResult(intent, REQUEST_MUSIC);
    }

    @Override
    public void setupListeners() {
        streamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline playing, long position) {
                // Progress is the played fraction of the bar's max. At 15,000,000 µs of a
                // 30,000,000 µs timeline with max 100, it is 50. Math.max guards against a zero
                // duration.
                seekBar.setProgress((int) (position * seekBar.getMax() / Math.max(1, timeline.getDuration())));
                // An offset of 0 puts the current line at the top of the list.
                lyricsView.scrollTo(position, 0);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by the playback callback above would
                // otherwise seek the timeline to where it is already playing.
                if (fromUser) {
                    // The reverse mapping: progress 50 of 100 on a 30,000,000 µs timeline seeks to
                    // 15,000,000.
                    long position = timeline.getDuration() * progress / bar.getMax();
                    streamingContext.seekTimeline(timeline, position, 1, 0);
                }
            }

            /** The lyrics move to where the drag stopped. */
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                new LyricsPositionCallback(MusicLyricsActivity.this).onScrollStop();
            }
        });
    }

    /**
     * No song (canceled, or "no music") leaves the clips as they are; a song whose .lrc is missing
     * plays with no lines.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MUSIC || resultCode != RESULT_OK || data == null
                || data.getSerializableExtra("select_music") == null) {
            return;
        }
        AudioClipInfo music = (AudioClipInfo) data.getSerializableExtra("select_music");
        // The song is applied as a one-item list.
        TimelineUtils.applyMusic(timeline, Collections.singletonList(music));
        lrcItems.clear();
        // The assets:/ prefix is dropped so the rest is read as an asset path. The new lines
        // replace those of any earlier song.
        lrcItems.addAll(parseLrc(DensityUtils.readAssetText(this, music.lrcPath.replace("assets:/", ""))));
        selectedLine = 0;
        refreshLyrics();
        streamingContext.playbackTimeline(timeline, 0L, -1L, 1, true, 0);
    }

    public static ArrayList<LrcItem> parseLrc(String text) {
        ArrayList<LrcItem> items = new ArrayList<>();
        if (text == null) {
            return items;
        }
        // Splits on \n with or without a preceding \r, and trims each line before matching.
        for (String line : text.split("\r?\n")) {
            Matcher matcher = LRC_LINE.matcher(line.trim());
            if (matcher.matches()) {
                LrcItem item = new LrcItem();
                // Times are converted to µs. "[01:23.45]" gives (1 * 60 + 23.45) * 1,000,000,
                // about 83,450,000, truncated by the cast.
                item.time = (long) ((Integer.parseInt(matcher.group(1)) * 60 + Double.parseDouble(matcher.group(2))) * 1000000);
                item.name = matcher.group(3).trim();
                // Every line gets the same R.drawable.music_play icon.
                item.icon = R.drawable.music_play;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Lays the lines on the timeline as captions, each until the next line (the last until the
     * end), and highlights selectedLine.
     */
    public void refreshLyrics() {
        ArrayList<EditAudioItem> captions = new ArrayList<>();
        // Lines are taken in list order, and the loop stops at the first one starting at or after
        // the timeline's end, so it and all later lines are dropped.
        for (int i = 0; i < lrcItems.size() && lrcItems.get(i).time < timeline.getDuration(); i++) {
            EditAudioItem caption = new EditAudioItem();
            caption.text = lrcItems.get(i).name;
            caption.inPoint = lrcItems.get(i).time;
            // For example, lines at 0 and 5,000,000 on an 8,000,000 µs timeline give captions from
            // 0 to 5,000,000 and from 5,000,000 to 8,000,000. A next line past the end is cut at
            // the end.
            caption.outPoint = i + 1 < lrcItems.size() ? Math.min(lrcItems.get(i + 1).time, timeline.getDuration()) : timeline.getDuration();
            captions.add(caption);
        }
        TimelineUtils.applyCaptions(timeline, captions);
        lrcAdapter.selectedIndex = selectedLine;
        lrcAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The playback callback is cleared so it stops reaching this screen's views once the
        // screen is gone.
        streamingContext.setPlaybackCallback2(null);
        TimelineUtils.removeTimeline(timeline);
    }
}
