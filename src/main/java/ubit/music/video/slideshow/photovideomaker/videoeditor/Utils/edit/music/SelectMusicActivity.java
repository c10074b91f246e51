/*
 * Lets the user pick a music track from two pager tabs, preview it, choose a trim range and return
 * it to the caller under the "select_music" extra. Device audio comes from a LoaderManager loader
 * into the local-music fragment, and bundled tracks under assets/music are read on a background
 * thread and posted to the my-music fragment. Tapping a track calls selectMusic, which stores it
 * in singleMusicButton, lays out the cut view and starts the preview on the shared MusicPlayer
 * singleton. The cut view's callback keeps the trim points and the playback position in step, and
 * confirmSelection returns the track. setupListeners and loadData use views found in initViews, so
 * they must run after it; the player is released on confirm, back press and title-bar back, and
 * paused in onStop.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import app.media2.ActivityRouter;
import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ui.BaseActivity;

import app.music.ErrorListener;
import app.music.DurationFilterLoader;
import app.music.LocalMusicFragment;
import app.music.MusicAdapter;
import app.music.MusicPagerAdapter;
import app.music.MusicPlayer;
import app.music.MusicQuery;
import app.music.MyMusicFragment;
import app.music.PlaybackCompletionListener;
import app.music.PreparedListener;
import app.music.AllAudioLoader;
import app.music.TabPageChangeListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomViewPager;

/**
 * Views are public fields filled in initViews, and singleMusicButton holds the current selection
 * or null, which is what confirmSelection returns.
 */
public class SelectMusicActivity extends BaseActivity {
    /**
     * False while the first (local) tab's indicator is shown and true for the second; the tab
     * click handlers check it so that tapping the tab already shown neither animates nor changes
     * page.
     */
    public boolean dubPositionUs = false;
    public RelativeLayout actionButton;
    public Button fadeInUnselectDrawable;
    public View localMusicSelectView;
    public View myMusicSelectView;
    public RelativeLayout fadeInSelectDrawable;
    public TextView selectMusicName;
    public TextView recordFxButton;
    public CutMusicView cutMusicView;
    public Button selectMusicUseButton;
    public CustomViewPager viewPager;
    public String[] titles;
    public List<Fragment> fragments;
    public LocalMusicFragment localMusicFragment;
    public MyMusicFragment myMusicFragment;
    /**
     * Defaults to 5002 and is replaced in setupListeners by the "select_music_from" extra; 5001
     * fixes the trim length in confirmSelection and selectMusic, and 5003 locks the pager on its
     * second page.
     */
    public int sourceFrom = 5002;
    public MusicQuery musicQuery;
    public AudioClipInfo singleMusicButton;
    public TextView myMusicText;
    public TextView multiMusicButton;
    public CustomTitleBar titleBar;
    public RelativeLayout cutLayout;
    /**
     * 15,000,000 microseconds, i.e. 15 seconds: the trim length applied when sourceFrom is 5001
     * and also the cut view's minimum in that case.
     */
    public int durationLimitUs = 15000000;

    /**
     * Static, so it takes the activity explicitly; both the use button and the no-music button
     * call it.
     */
    public static void confirmSelection(SelectMusicActivity activity)
    {
        Intent data = new Intent();

        AudioClipInfo music = activity.singleMusicButton;
        // Clamp for 5001: the end becomes trimStart plus the limit, but never past the track's
        // end. With a 40 s track, trimStart 30 s leaves 10 s, so trimEnd is 40 s; trimStart 5 s
        // gives trimEnd 20 s.
        if (music != null && activity.sourceFrom == 5001)
        {
            if (music.duration - music.trimStart <= activity.durationLimitUs)
            {
                music.trimEnd = music.duration;
            }
            else
            {
                music.trimEnd = music.trimStart + activity.durationLimitUs;
            }
        }
        // After the no-music button cleared singleMusicButton, this puts a null track into the
        // result.
        data.putExtra("select_music", activity.singleMusicButton);
        activity.setResult(Activity.RESULT_OK, data);

        // The preview player is released before the screen is finished, so nothing keeps playing
        // after the result is handed back.
        MusicPlayer.getInstance(activity.getApplicationContext()).release();
        ActivityRouter router = ActivityRouter.getInstance();
        router.finishTop();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_select_music;
    }

    @Override
    public void initViews()
    {
        actionButton = findViewById(R.id.tab_layout);
        titleBar = findViewById(R.id.title_bar);

        myMusicText = findViewById(R.id.my_music_text);
        multiMusicButton = findViewById(R.id.local_music_text);

        myMusicSelectView = findViewById(R.id.my_music_select_view);
        localMusicSelectView = findViewById(R.id.local_music_select_view);

        viewPager = findViewById(R.id.viewpager);

        fadeInSelectDrawable = findViewById(R.id.have_select_layout);
        selectMusicName = findViewById(R.id.select_music_name);
        recordFxButton = findViewById(R.id.select_music_time);
        cutMusicView = findViewById(R.id.select_music_cut_view);
        selectMusicUseButton = findViewById(R.id.select_music_use_btn);

        fadeInUnselectDrawable = findViewById(R.id.no_music_btn);
        fadeInUnselectDrawable.getPaint().setFakeBoldText(true);//设置粗体
        cutLayout = findViewById(R.id.select_music_cut_layout);
        // The list holds the local-music fragment first and the my-music fragment second; the tab
        // handlers and the 5003 case address pages 0 and 1 through setCurrentItem.
        fragments = new ArrayList<Fragment>();
        //添加Fragment 到ViewPager 中
        localMusicFragment = new LocalMusicFragment();
        myMusicFragment = new MyMusicFragment();
        fragments.add(localMusicFragment);
        fragments.add(myMusicFragment);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        MusicPagerAdapter mAdapter = new MusicPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData()
    {
        titleBar.setTextCenter(R.string.select_music);
    }

    /**
     * A missing intent or bundle keeps the default of 5002; a missing key also yields 5002.
     */
    @Override
    public void setupListeners()
    {
        Intent intent = getIntent();
        if (null != intent)
        {
            Bundle bundle = intent.getExtras();
            if (null != bundle)
            {
                sourceFrom = bundle.getInt("select_music_from", 5002);
            }
        }

        titles = this.getResources().getStringArray(R.array.music_fragment_title);
        musicQuery = new MusicQuery(this);
        //选择单音乐跳到第二页
        if (sourceFrom == 5003)
        {
            // Hides the tab bar and the no-music button and disables swiping, so the user stays on
            // the second page.
            viewPager.setCurrentItem(1);
            actionButton.setVisibility(View.GONE);
            fadeInUnselectDrawable.setVisibility(View.GONE);
            titleBar.setBackImageVisible(View.VISIBLE);
            viewPager.setPagingEnabled(false);
        }

        // Replaces the local fragment's tracks only when the loader delivers a non-empty list;
        // null or empty results leave the current list on screen.
        MusicQuery.ResultListener resultListener = new ResultCallback()
        {
            @Override
            public void onResult(List<AudioClipInfo> data)
            {
                LocalMusicFragment fragment = localMusicFragment;
                if (fragment != null && data != null && !data.isEmpty())
                {
                    fragment.tracks.clear();
                    fragment.tracks.addAll(data);
                    MusicAdapter adapter = fragment.adapter;
                    if (adapter != null)
                    {
                        // The adapter is pointed at the fragment's own list, so both share one
                        // list and later changes to it reach the adapter.
                        adapter.tracks = fragment.tracks;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };

        // Loads the device's audio files through the loader manager
        LoaderManager loaderManager;
        LoaderManager.LoaderCallbacks<Cursor> callbacks;
        // API 29 and above use AllAudioLoader, older versions DurationFilterLoader; both get
        // loader id 1, the same listener and the context held by musicQuery.
        if (Build.VERSION.SDK_INT >= 29)
        {
            loaderManager = LoaderManager.getInstance(musicQuery.context);
            callbacks = new AllAudioLoader(musicQuery, 1, resultListener);
        }
        else
        {
            loaderManager = LoaderManager.getInstance(musicQuery.context);
            callbacks = new DurationFilterLoader(musicQuery, 1, resultListener);
        }
        // LoaderManager reuses an existing loader with id 1 rather than creating a second one, so
        // repeated calls do not start duplicate queries.
        loaderManager.initLoader(1, null, callbacks);

        // Asset listing and metadata reads run off the main thread; the finished list is posted
        // back with runOnUiThread, because fragment lists and adapters are touched there.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                SelectMusicActivity activity = SelectMusicActivity.this;
                MusicQuery query = activity.musicQuery;
                final List<AudioClipInfo> result = new ArrayList<>();
                try
                {
                    String[] fileNames = activity.getAssets().list("music");
                    if (fileNames != null)
                    {
                        for (int i = 0; i < fileNames.length; i++)
                        {
                            String fileName = fileNames[i];
                            // Only names that musicQuery accepts as audio become entries; other
                            // files in assets/music are skipped.
                            if (query.isAudioFile(fileName))
                            {
                                AudioClipInfo info = new AudioClipInfo();
                                info.fromAssets = true;
                                info.path = "assets:/music/" + fileName;
                                // For "song.mp3" this gives path "assets:/music/song.mp3", lrcPath
                                // "assets:/music/song.lrc", assetPath "music/song.mp3" and, below,
                                // title "song".
                                info.lrcPath = "assets:/music/" + fileName.substring(0, fileName.lastIndexOf(".")) + ".lrc";
                                info.assetPath = "music/" + fileName;
                                String title = fileName.substring(0, fileName.lastIndexOf("."));
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                // An asset lives inside the APK, so the retriever is given the
                                // file descriptor together with the asset's start offset and
                                // length instead of a file path.
                                AssetFileDescriptor descriptor = activity.getAssets().openFd(info.assetPath);
                                retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                        descriptor.getLength());
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                                String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                                // A missing or empty artist is stored as the text "null", which
                                // the non-5001 panel shows as the author line.
                                if (artist == null || artist.isEmpty())
                                {
                                    artist = "null";
                                }
                                // The retriever reports duration as a millisecond string; the
                                // fallback's value is divided by 1000 before joining that same
                                // string form.
                                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (duration == null)
                                {
                                    // the host reads no audio headers: the engine measures the song's frames
                                    duration = String.valueOf(activity.streamingContext.getAVFileInfo(info.path).getDuration() / 1000);
                                }
                                // A duration string of "215000" ends as duration and trimEnd of
                                // 215,000,000 with trimStart 0, so each asset track starts fully
                                // selected.
                                info.title = title;
                                info.author = artist;
                                // milliseconds to microseconds
                                info.trimEnd = info.duration = Integer.valueOf(duration).intValue() * 1000;
                                info.trimStart = 0L;
                                result.add(info);
                            }
                        }
                    }
                }
                catch (IOException e)
                {
                    // An IOException from listing or opening ends the scan, but tracks gathered
                    // before it are still posted below.
                    e.printStackTrace();
                }
                // Runs on the main thread; an empty result leaves the my-music list as it was.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MyMusicFragment fragment = myMusicFragment;
                        if (fragment != null)
                        {
                            if (result != null && !result.isEmpty())
                            {
                                fragment.tracks.clear();
                                fragment.tracks.addAll(result);
                                MusicAdapter adapter = fragment.adapter;
                                if (adapter != null)
                                {
                                    adapter.tracks = fragment.tracks;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void loadData()
    {
        // Local tab: highlights its own label with colorHover and turns the other one white on
        // every tap.
        multiMusicButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                multiMusicButton.setTextColor(ContextCompat.getColor(SelectMusicActivity.this, R.color.colorHover));
                myMusicText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this, R.color.white));

                if (dubPositionUs)
                {
                    dubPositionUs = false;
                    //动画起始位 toXDelta:X坐标的终点值，即到哪里去。否则会重置
                    TranslateAnimation animation = new TranslateAnimation(myMusicSelectView.getX(), localMusicSelectView.getX(), myMusicSelectView.getY(), localMusicSelectView.getY());
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    // Both handlers animate localMusicSelectView as the moving indicator, over 300
                    // ms; setFillAfter keeps it at its end position after the animation finishes.
                    localMusicSelectView.startAnimation(animation);
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // My-music tab: mirrors the local tab handler, moving the indicator the other way and
        // showing page 1.
        myMusicText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                myMusicText.setTextColor(ContextCompat.getColor(SelectMusicActivity.this, R.color.colorHover));
                multiMusicButton.setTextColor(ContextCompat.getColor(SelectMusicActivity.this, R.color.white));

                if (!dubPositionUs)
                {
                    dubPositionUs = true;
                    //动画起始位 toXDelta:X坐标的终点值，即到哪里去。否则会重置
                    TranslateAnimation animation = new TranslateAnimation(localMusicSelectView.getX(), myMusicSelectView.getX(), localMusicSelectView.getY(), myMusicSelectView.getY());
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    localMusicSelectView.startAnimation(animation);
                    viewPager.setCurrentItem(1);
                }
            }
        });

        selectMusicUseButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                confirmSelection(SelectMusicActivity.this);
            }
        });

        //音乐剪切点改变
        cutMusicView.setOnSeekBarChangedListener(new CutMusicView.OnSeekBarChangedListener()
        {

            // The trim points are copied to the selection on every change; the seek and the
            // indicator update happen only when showVisible is true.
            @Override
            public void onSeekBarChanged(boolean showVisible, long start, long end)
            {
                if (singleMusicButton != null)
                {
                    singleMusicButton.trimStart = start;
                    singleMusicButton.trimEnd = end;
                }

                if (showVisible)
                {
                    if (singleMusicButton != null && singleMusicButton.playing)
                    {
                        MusicPlayer player = MusicPlayer.getInstance(SelectMusicActivity.this);
                        // Cut positions are microseconds and MediaPlayer seeks in milliseconds: a
                        // start of 12,345,678 becomes 12345, and the seek runs only if that lies
                        // in [0, duration).
                        long positionMs = start / 1000L;
                        if (positionMs < player.mediaPlayer.getDuration() && positionMs >= 0L)
                        {
                            player.mediaPlayer.seekTo((int) positionMs);//播放器的seek只找整数位置。
                        }
                    }
                    cutMusicView.setIndicator(start);
                }
            }
        });

        // Replaces whatever listener the singleton had with one bound to this activity.
        MusicPlayer.getInstance(this).listener = new PlayerCallback(this);

        fadeInUnselectDrawable.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clearing the selection first makes confirmSelection skip the trim clamp and
                // return no track.
                singleMusicButton = null;
                confirmSelection(SelectMusicActivity.this);
            }
        });

        // Back on the title bar only releases the preview player; the center and right clicks do
        // nothing.
        final TitleBarClickListener listener = new TitleBarClickListener()
        {
            @Override
            public void onBackClick()
            {
                MusicPlayer.getInstance(getApplicationContext()).release();
            }

            @Override
            public void onCenterClick()
            {

            }

            @Override
            public void onRightClick()
            {

            }
        };
        titleBar.setOnTitleBarClickListener(listener);
    }

    @Override
    public void onBackPressed()
    {
        // Releases the player and finishes through ActivityRouter after the default back handling
        // has run.
        super.onBackPressed();
        MusicPlayer.getInstance(getApplicationContext()).release();
        ActivityRouter router = ActivityRouter.getInstance();
        router.finishTop();
    }

    //点击我的音乐或者其他音乐后的反应
    public void selectMusic(AudioClipInfo music, boolean myMusic)
    {
        // A null track is ignored. myMusic chooses whose adapter has its selection cleared: the
        // my-music adapter when true, the local one when false. Tapping the playing track pauses
        // it and hides the panel; any other tap shows the panel, resets the trim and reloads the
        // player.
        if (music == null)
            return;
        if (myMusic)
        {
            MusicAdapter adapter = myMusicFragment.adapter;
            if (adapter != null)
                adapter.clearSelection();
        }
        else
        {
            MusicAdapter adapter = localMusicFragment.adapter;
            if (adapter != null)
                adapter.clearSelection();
        }


        singleMusicButton = music;

        // The playing flag makes a second tap on the current track act as a pause.
        if (music.playing)
        {
            fadeInSelectDrawable.setVisibility(View.GONE);
            MusicPlayer.getInstance(this).pause();
        }
        else
        {
            fadeInSelectDrawable.setVisibility(View.VISIBLE);
            // Deferred by 100 ms so the panel, just switched from GONE, has been laid out before
            // cutLayout's width is read.
            cutLayout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Reads singleMusicButton when it runs, so a newer selection made within the
                    // 100 ms is what gets shown.
                    selectMusicName.setText(singleMusicButton.title);
                    String total = DensityUtils.formatTimeStamp(singleMusicButton.duration);
                    // For 5001 the right handle is hidden and the minimum equals the 15 s limit,
                    // with the label "00:00/" plus the total time; otherwise both handles move,
                    // the minimum is 1,000,000 (one second) and the label shows the author.
                    if (sourceFrom == 5001)
                    {
                        recordFxButton.setText("00:00/" + total);
                        cutMusicView.setRightHandleVisiable(false);
                        cutMusicView.setMinDuration(durationLimitUs);
                    }
                    else
                    {
                        recordFxButton.setText(singleMusicButton.author);
                        cutMusicView.setRightHandleVisiable(true);
                        cutMusicView.setMinDuration(1000000);
                    }

                    cutMusicView.setCutLayoutWidth(cutLayout.getWidth());
                    cutMusicView.setCanTouchCenterMove(false);
                    cutMusicView.setMaxDuration(singleMusicButton.duration);
                    cutMusicView.setInPoint(0);
                    cutMusicView.setOutPoint(singleMusicButton.duration);

                    // Stretch the selected range over the whole track
                    CutMusicView cutView = cutMusicView;
                    // Puts the handles at both ends of the track, so the selection view spans the
                    // full width. With a trackWidth of 600 it gets width 600 and margins 0 on both
                    // sides.
                    cutView.rightHandlePos = cutView.trackWidth;
                    cutView.leftHandlePos = 0;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cutView.selectionView.getLayoutParams();
                    int right = cutView.rightHandlePos;
                    int left = cutView.leftHandlePos;
                    layoutParams.width = right - left;
                    layoutParams.setMargins(left, 0, cutView.trackWidth - right, 0);
                    cutView.selectionView.setLayoutParams(layoutParams);
                }
            }, 100);
            // Set at once rather than in the delayed task, so a confirm right after the tap
            // returns the full track, clamped for 5001.
            music.trimStart = 0;
            music.trimEnd = music.duration;

            MusicPlayer player = MusicPlayer.getInstance(this);
            AudioClipInfo current = singleMusicButton;
            if (current != null)
            {
                // Loads the new track into the shared player; prepared is cleared and pending
                // timers are cancelled before a new source is set.
                player.track = current;
                current.prepared = false;
                player.cancelTimers();
                if (player.track == null)
                {
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null)
                    {
                        try
                        {
                            mediaPlayer.stop();
                            player.mediaPlayer.release();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        player.mediaPlayer = null;
                    }
                }
                else
                {
                    // The MediaPlayer is created lazily, with completion, prepared and error
                    // listeners bound to this player.
                    if (player.mediaPlayer == null)
                    {
                        player.mediaPlayer = new MediaPlayer();
                        player.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(player));
                        player.mediaPlayer.setOnPreparedListener(new PreparedListener(player, true));
                        player.mediaPlayer.setOnErrorListener(new ErrorListener(player));
                    }
                    try
                    {
                        // reset returns the player to idle so setDataSource is accepted;
                        // exceptions here are printed and ignored, and a newly created player is
                        // already idle.
                        player.mediaPlayer.stop();
                        player.mediaPlayer.reset();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        String path;
                        // useAlternatePath selects alternatePath over path; a null result skips
                        // loading entirely.
                        if (player.track.useAlternatePath)
                        {
                            path = player.track.alternatePath;
                        }
                        else
                        {
                            path = player.track.path;
                        }
                        if (path != null)
                        {
                            // Asset tracks are opened by assetPath through a descriptor range,
                            // since "assets:/..." is not a filesystem path.
                            if (player.track.fromAssets)
                            {
                                AssetFileDescriptor descriptor = player.context.getAssets().openFd(player.track.assetPath);
                                player.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                        descriptor.getLength());
                            }
                            else
                            {
                                player.mediaPlayer.setDataSource(path);
                            }
                            player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Preparation is asynchronous; it finishes through the
                            // PreparedListener set when the player was created.
                            player.mediaPlayer.prepareAsync();
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // Called right after prepareAsync returns, before preparation has necessarily
            // finished, and while current.prepared is still false.
            MusicPlayer.getInstance(this).play();
        }
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pauses rather than releases, so the prepared player and its track stay loaded while the
        // screen is hidden.
        MusicPlayer.getInstance(SelectMusicActivity.this.getApplicationContext()).pause();
    }

    /**
     * The loaders' result listener: they cast what they are given to this type to deliver.
     */
    public interface ResultCallback extends MusicQuery.ResultListener
    {
        void onResult(List<AudioClipInfo> data);
    }

    /**
     * The preview player's listener: its progress ticks reach this screen through it.
     */
    public static class PlayerCallback implements MusicPlayer.PlayerListener
    {
        public final SelectMusicActivity this$0;

        public PlayerCallback(SelectMusicActivity activity)
        {
            // this$0 holds the activity passed in, so the player's callbacks can reach this
            // screen.
            this.this$0 = activity;
        }
    }
}
