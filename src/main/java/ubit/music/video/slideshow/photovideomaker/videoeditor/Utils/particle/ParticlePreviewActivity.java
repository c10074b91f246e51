/*
 * Plays a shared editing timeline in a preview window, with a play/pause button, a seek bar, a
 * close button and a save card that opens CompileAndShareActivity. getLayoutId caches the activity
 * context and the streaming-context singleton. setupListeners fetches the timeline from
 * TimelineUtils, connects it to the LiveWindow and rewinds it to 0. loadData registers click
 * handlers and three engine callbacks, which read the timeline field. The position callback moves
 * the seek bar and hides the play button once playback is 3 seconds past playbackPosition, and the
 * state callback shows the button again and swaps its icon whenever playback stops.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import app.particle.listeners.PreviewSizeAdjuster;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import app.media2.ActivityRouter;
import util.TimelineUtils;

import app.share.listeners.AdLoader;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.LiveWindow;
import ui.BaseActivity;

public class ParticlePreviewActivity extends BaseActivity {
    public ImageButton playButton;
    public CardView saveVideoCard;
    public Button closeButton;
    public Context activityContext = null;
    public SeekBar playSeekBar;
    public LiveWindow liveWindow;
    public NvsTimeline timeline;
    public NvsStreamingContext streamingContext3;

    @Override
    public int getLayoutId() {
        activityContext = this;
        // The streaming context is a process-wide singleton, so every handler in this activity
        // drives the same engine.
        streamingContext3 = NvsStreamingContext.getInstance();
        return R.layout.activity_particle_preview;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.liveWindow);
        closeButton = findViewById(R.id.closeBtn);
        saveVideoCard = findViewById(R.id.card_save_video);
        playSeekBar = findViewById(R.id.playSeekBar);
        playButton = findViewById(R.id.playBtn);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePreview();
            }
        });
        saveVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeline reaches the next screen through a static field on AdLoader, not
                // through the intent.
                AdLoader.timeline = timeline;
                Intent intent = new Intent(ParticlePreviewActivity.this, CompileAndShareActivity.class);
                startActivity(intent);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback. Stopping sets playbackPosition to -1, which turns off the
                // auto-hide check in the position callback. Starting resumes from the engine's
                // current position and records that position as the start of the hide countdown.
                int engineState = streamingContext3.getStreamingEngineState();
                if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                    streamingContext3.stop();
                    playbackPosition = -1;
                } else {
                    playbackPosition = streamingContext3.getTimelineCurrentPosition(timeline);
                    streamingContext3.playbackTimeline(timeline, playbackPosition, -1, 1, true, 0);
                }
            }
        });

        liveWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the preview first shows a hidden play button and restarts the 3-second
                // countdown from the current position. A tap while the button is already visible
                // acts like a press on it.
                if (playButton.getVisibility() != View.VISIBLE) {
                    playbackPosition = streamingContext3.getTimelineCurrentPosition(timeline);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButton.performClick();
                }
            }
        });

        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the engine. The position callback also calls setProgress,
                // and without this check each of those calls would issue another seek.
                if (fromUser) {
                    streamingContext3.seekTimeline(timeline, progress, 1, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        streamingContext3.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                // At the end of the timeline, this rewinds to 0 and resets the bar. Play resumes
                // from the current position, so without it the next press would start at the end.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        streamingContext3.seekTimeline(timeline, 0, 1, 0);
                        playSeekBar.setProgress(0);
                    }
                });
            }

            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });

        streamingContext3.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                // 播放超过3秒后隐藏播放按钮
                if (playbackPosition != -1) {
                    // Positions are in microseconds. For example, if play started at 2,000,000 and
                    // the callback reports 5,000,000, the difference is 3,000,000 and the button
                    // is hidden.
                    long progress = l - playbackPosition;
                    if (progress >= 3000000) {
                        playButton.setVisibility(View.GONE);
                    }
                }
                // The seek bar works in the same microsecond units as its max, which
                // setupListeners sets from the timeline duration.
                playSeekBar.setProgress((int) l);
            }
        });


        //监听StreamingEngineCallBack
        streamingContext3.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {
            @Override
            public void onStreamingEngineStateChanged(int state) {
                // Any state other than playback, such as a stop or the end of the timeline, brings
                // the button back with the play icon.
                if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                    playButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.particle_pause));
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.particle_play));
                }
            }

            @Override
            public void onFirstVideoFramePresented(NvsTimeline timeline) {

            }
        });


    }

    @Override
    public void setupListeners() {
        AdLoader.loadInterstitialI(this);
        timeline = TimelineUtils.getTimeline();
        // Without a timeline the screen stays unconnected, so the seek bar keeps its default max
        // and the window shows nothing.
        if (streamingContext3 == null || timeline == null || liveWindow == null) {
            return;
        }
        playSeekBar.setMax((int) timeline.getDuration());
        // The size adjustment is queued on the window's message queue rather than run now.
        liveWindow.post(new PreviewSizeAdjuster(this));
        streamingContext3.connectTimelineWithLiveWindow(timeline, liveWindow);
        streamingContext3.seekTimeline(timeline, 0, 1, 0);

    }

    /**
     * Finishes the top activity, stops playback if it is running, then drops the timeline from
     * TimelineUtils. Setting the field to null makes a second call return before the removal step.
     */
    public final void closePreview() {
        ActivityRouter.getInstance().finishTop();
        if (streamingContext3.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            streamingContext3.stop();
        }
        if (streamingContext3 == null || timeline == null) {
            return;
        }
        TimelineUtils.removeTimeline(timeline);
        timeline = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePreview();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        // The singleton outlives this activity, and these callbacks hold its views, so they are
        // detached before teardown.
        streamingContext3.setPlaybackCallback(null);
        streamingContext3.setPlaybackCallback2(null);
        streamingContext3.setStreamingEngineCallback(null);
        super.onDestroy();
    }

    /**
     * -1 means the auto-hide countdown is off. Any other value is the timeline position, in
     * microseconds, from which the 3 seconds are counted.
     */
    public long playbackPosition = -1;
}
