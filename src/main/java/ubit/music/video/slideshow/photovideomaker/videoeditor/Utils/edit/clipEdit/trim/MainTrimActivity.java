package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim;

import android.view.View;
import android.widget.SeekBar;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.LiveWindow;
import ui.BaseActivity;
import util.TimelineUtils;

/**
 * The trim screen of the video picker's select_media_from 144 (no caller passes it): plays the
 * picked clips of AppDataStore, with the playhead on the seek bar. timelineView is the engine,
 * videoDuration the timeline, as the trim listeners name them.
 */
public class MainTrimActivity extends BaseActivity {
    public NvsStreamingContext timelineView;
    public NvsTimeline videoDuration;
    public SeekBar seekBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_particle_preview;
    }

    @Override
    public void initViews() {
        timelineView = streamingContext;
        videoDuration = TimelineUtils.getTimeline();
        seekBar = findViewById(R.id.playSeekBar);
        findViewById(R.id.card_save_video).setVisibility(View.GONE);
        findViewById(R.id.closeBtn).setOnClickListener(this);
        findViewById(R.id.playBtn).setOnClickListener(this);
        if (videoDuration != null) {
            timelineView.connectTimelineWithLiveWindow(videoDuration, (LiveWindow) findViewById(R.id.liveWindow));
            seekBar.setMax((int) videoDuration.getDuration());
        }
    }

    public static void updateCurrentPosition(MainTrimActivity activity, long position) {
        activity.seekBar.setProgress((int) position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.closeBtn) {
            ActivityRouter.getInstance().finishTop();
        } else if (videoDuration != null) {
            timelineView.playbackTimeline(videoDuration, timelineView.getTimelineCurrentPosition(videoDuration), -1, 1, true, 0);
        }
    }
}
