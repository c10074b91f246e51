/*
 * Trims the first clip in AppDataStore and exports the result. The clip is given a timeline of its
 * own, and its trim in and out start as the range shown in CutMusicView. Moving a handle updates
 * trimIn and trimOut, seeks the preview and refreshes the time text. Save applies the range to the
 * clip and compiles the whole timeline to a new file. SaveTask receives the engine callbacks, and
 * on success it runs MediaScanRunnable on the UI thread.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;

import java.io.File;

import app.media.MainTrimTimelineListener;
import app.media.MediaScanRunnable;
import app.stickers.effect.StickerEffectView;
import app.timeline.AppDataStore;
import tasks.ExportTask;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.CutMusicView;
import ui.BaseActivity;
import util.DensityUtils;
import util.TimelineUtils;

/**
 * Trims the picked video (the first clip in AppDataStore): the range handles set its trim in and
 * out, and save writes the trimmed clip to a new file through the engine; once written, the file
 * is scanned into the media store and the next screen opens (MediaScanRunnable).
 */
public class MainTrimActivity extends BaseActivity implements CutMusicView.OnSeekBarChangedListener {
    public NvsTimeline timeline;
    public NvsVideoClip clip;
    public long trimIn;
    public long trimOut;
    public CutMusicView cutView;
    public TextView timeText;
    public StickerEffectView timelineView;
    public long videoDuration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_trim;
    }

    @Override
    public void initViews() {
        timelineView = findViewById(R.id.trim_live_window);
        cutView = findViewById(R.id.trim_cut_view);
        timeText = findViewById(R.id.trim_time);
        findViewById(R.id.trim_save).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // This is a new timeline built from the first ClipInfo, separate from the editor's shared
        // timeline, so trimming here does not touch it.
        timeline = TimelineUtils.createTimeline(AppDataStore.getInstance().clipInfoList.get(0), false);
        clip = timeline.getVideoTrackByIndex(0).getClipByIndex(0);
        trimIn = clip.getTrimIn();
        trimOut = clip.getTrimOut();
        timelineView.setTimeline(timeline);
        videoDuration = timeline.getDuration();
        // The range runs up to the clip's original trim out. It cannot be narrowed below 1000000
        // in the engine's time units.
        cutView.setMaxDuration(trimOut);
        cutView.setMinDuration(1000000);
        cutView.setCanTouchCenterMove(true);
        // The handles are placed once the view has its width.
        cutView.post(new Runnable() {
            @Override
            public void run() {
                cutView.setCutLayoutWidth(cutView.getWidth());
                cutView.setInPoint(trimIn);
                cutView.setOutPoint(trimOut);
            }
        });
        updateCurrentPosition(this, trimIn);
    }

    @Override
    public void setupListeners() {
        cutView.setOnSeekBarChangedListener(this);
        timelineView.timelineListener = new MainTrimTimelineListener(this);
    }

    @Override
    public void onSeekBarChanged(boolean showVisible, long start, long end) {
        trimIn = start;
        trimOut = end;
        // showVisible picks which edge to preview: the start when true, the end otherwise.
        long position = showVisible ? start : end;
        streamingContext.seekTimeline(timeline, position, 1, 0);
        updateCurrentPosition(this, position);
    }

    /**
     * Shows the position on the range and, beside it, the length the trim keeps.
     */
    public static void updateCurrentPosition(MainTrimActivity activity, long position) {
        // For example, with trimIn 2000000 and trimOut 5000000, the text shows the formatted
        // position, then "/", then the formatted 3000000.
        activity.cutView.setIndicator(position);
        activity.timeText.setText(DensityUtils.formatTimeStamp(position) + "/"
                + DensityUtils.formatTimeStamp(activity.trimOut - activity.trimIn));
    }

    @Override
    public void onClick(View view) {
        // The trim is set on the clip before compiling, so the timeline's duration, read on the
        // next lines, covers only the kept part.
        clip.changeTrimInPoint(trimIn, true);
        clip.changeTrimOutPoint(trimOut, true);
        // The file goes in the app's external movies folder, and its time-based name keeps each
        // export distinct.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "trim_" + System.currentTimeMillis() + ".mp4");
        streamingContext.setCompileCallback(new SaveTask(this, file.getAbsolutePath()));
        streamingContext.compileTimeline(timeline, 0, timeline.getDuration(), file.getAbsolutePath(), 256, 1, 0);
    }

    /**
     * The export of the trimmed video to filePath.
     */
    public static class SaveTask implements ExportTask {
        public final MainTrimActivity activity;
        public final String filePath;

        public SaveTask(MainTrimActivity activity, String filePath) {
            this.activity = activity;
            this.filePath = filePath;
        }

        @Override
        public void onCompileProgress(NvsTimeline timeline, int progress) {
        }

        @Override
        public void onCompileFinished(NvsTimeline timeline) {
            // The media scan and the next screen are started through runOnUiThread, so they run on
            // the UI thread.
            activity.runOnUiThread(new MediaScanRunnable(this));
        }

        @Override
        public void onCompileFailed(NvsTimeline timeline) {
        }
    }
}
