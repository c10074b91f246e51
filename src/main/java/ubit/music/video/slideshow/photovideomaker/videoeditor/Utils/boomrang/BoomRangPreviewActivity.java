/*
 * Builds a looping "boomerang" preview from a single video and lets the user save it as an mp4.
 * The source path arrives in the intent; createBoomRangTimeline appends the same clip several
 * times, reversing every odd copy, and returns a timeline that is muted, watermarked and played in
 * the LiveWindow. The save card compiles that timeline into the output folder behind a
 * touch-blocking overlay. The compile callback drives the overlay through showPage, registers the
 * file with the media store, then shows a loaded interstitial or opens the share screen.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import app.share.listeners.AdLoader;

import util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.media2.ActivityRouter;
import util.FileUtils;

import app.timeline.AppDataStore;

import util.NamedThreadFactory;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

import util.WatermarkHelper;
import watermark.WatermarkAsset;
import watermark.WatermarkItem;

import callbacks.PlaybackCallback;
import callbacks.ShareStarter;

import ui.BaseActivity;

public class BoomRangPreviewActivity extends BaseActivity {

    /**
     * Source video from the "video_path" extra; used to build the timeline and, on save, to read
     * the source height.
     */
    public String videoPath;
    /**
     * Null when the feature is not authorised or the source cannot be read, so saving and onResume
     * check it first.
     */
    public NvsTimeline timeline;
    /**
     * Set on each save click and read back in onCompileFinished to register the written file.
     */
    public String outputPath;
    public LiveWindow liveWindow;
    public ImageView closeButton;
    public CardView saveCard;
    public LinearLayout compilePage;
    public LinearLayout progressPage;
    public TextView completedText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_boomrang;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        liveWindow=findViewById(R.id.liveWindow);
        closeButton=findViewById(R.id.boomRang_preview_closeButton);
        saveCard=findViewById(R.id.card_save_video);
        compilePage=findViewById(R.id.compilePage);
        progressPage=findViewById(R.id.boomRang_preview_ing);
        completedText=findViewById(R.id.boomRang_preview_completed);
    }

    @Override
    public void setupListeners() {
        // A null intent leaves videoPath null, so createBoomRangTimeline returns null; an empty
        // extra returns before the ad load and timeline setup.
        Intent intent=getIntent();
        if (intent != null){
            videoPath=intent.getStringExtra("video_path");
            if (videoPath == null || videoPath.isEmpty())return;
        }
        AdLoader.loadInterstitialG(this);
        NvsStreamingContext liveStreamingContext = NvsStreamingContext.getInstance();
        // The window needs the context before showTimeline runs; without it showTimeline returns
        // without playing.
        liveWindow.mStreamingContext = liveStreamingContext;
        // mPlaybackReady defaults to true in LiveWindow, so the callback is attached unless
        // something clears it.
        if (liveStreamingContext != null && liveWindow.mPlaybackReady) {
            liveStreamingContext.setPlaybackCallback(new PlaybackCallback(liveWindow));
        }
        timeline = createBoomRangTimeline(videoPath);
        if(timeline!=null) {
            // Mute the original audio
            timeline.getVideoTrackByIndex(0).setVolumeGain(0, 0);
            // The watermark's rectangle and item sizes are given in a 1017 by 1017 layout space.
            Point layoutSize = new Point(1017, 1017);
            ArrayList<PointF> boundingRectangle = new ArrayList<>();
            boundingRectangle.add(new PointF(798, 30));
            boundingRectangle.add(new PointF(798, 30));
            boundingRectangle.add(new PointF(798, 74));
            boundingRectangle.add(new PointF(987, 74));
            boundingRectangle.add(new PointF(987, 30));
            WatermarkItem watermarkItem = new WatermarkItem(boundingRectangle, 24, 24, 100, 36, "assets:/watermark/static_watermark_item.png", layoutSize, new WatermarkAsset(0, 0, "assets:/watermark/static_watermark.png", "assets:/watermark/static_watermark_item.png"));
            watermarkItem.positionX = 0.0f;
            watermarkItem.positionY = 0.0f;
            // The item is stored in AppDataStore first, and applyWatermark then reads it back from
            // there.
            AppDataStore.getInstance().watermark=watermarkItem;
            WatermarkHelper.applyWatermark(timeline, AppDataStore.getInstance().watermark);
            liveWindow.showTimeline(timeline);
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void loadData() {
        closeButton.setOnClickListener(this);
        saveCard.setOnClickListener(this);
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int i) {

            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // The spinner is replaced by the completed text first; one second later the
                // overlay is hidden and the preview restarts.
                showPage(1);
                final Runnable runnable = new Runnable() {
                    public void run() {
                        // The scheduled task runs on the executor's thread, so view changes are
                        // posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showPage(2);
                            }
                        });
                    }
                };
                // Each finished compile creates its own two-thread executor for this one delayed
                // task.
                ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("scheduleThread", new AtomicLong(0L), false, 5));
                scheduledExecutorService.schedule(runnable, 1, TimeUnit.SECONDS);
                // Make the saved video visible to the media store
                File file = new File(outputPath);
                try {
                    Uri uri = Uri.fromFile(file);
                    // A failure here is only printed, and the media store insert below still runs.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row records the file's title, mp4 mime type and absolute path in the
                // external video table.
                ContentValues values = new ContentValues(3);
                values.put("title", file.getName());
                values.put("mime_type", "video/mp4");
                values.put("_data", file.getAbsolutePath());
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                AdLoader.pendingAdIdA = outputPath;
                // A loaded interstitial is shown with ShareStarter as its listener; otherwise a
                // new ad load is requested and ShareVideoShowActivity opens directly.
                runOnUiThread(() -> {
                    if(AdLoader.interstitialAdG!=null) {
                        if (AdLoader.interstitialAdG.isLoaded()) {
                            AdLoader.interstitialAdG.show();
                            AdLoader.interstitialAdG.setAdListener(new ShareStarter(BoomRangPreviewActivity.this));
                        } else {
                            AdLoader.loadInterstitialG(BoomRangPreviewActivity.this);
                            startActivity(new Intent(BoomRangPreviewActivity.this, ShareVideoShowActivity.class));
                        }
                    }else {
                        AdLoader.loadInterstitialG(BoomRangPreviewActivity.this);
                        startActivity(new Intent(BoomRangPreviewActivity.this, ShareVideoShowActivity.class));
                    }
                });
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                // On failure the overlay is dropped and the same timeline is previewed again so
                // the user can retry.
                compilePage.setVisibility(View.GONE);
                liveWindow.showTimeline(timeline);
            }
        });
        // Swallow touches while the compile overlay is shown
        compilePage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Page 0 shows the overlay with progress, 1 keeps the overlay but swaps progress for the
     * completed text, 2 hides the overlay and resumes the preview; other values do nothing.
     */
    private void showPage(int page) {
        switch (page){
            case 0:
                compilePage.setVisibility(View.VISIBLE);
                progressPage.setVisibility(View.VISIBLE);
                completedText.setVisibility(View.GONE);
                break;
            case 1:
                progressPage.setVisibility(View.GONE);
                completedText.setVisibility(View.VISIBLE);
                break;
            case 2:
                compilePage.setVisibility(View.GONE);
                liveWindow.showTimeline(timeline);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when the feature is not authorised, the path is empty, the streaming context or
     * file info is missing, the video has no readable dimension, or the timeline or track cannot
     * be created.
     */
    private NvsTimeline createBoomRangTimeline(String path) {
        if (!NvsEffectSdkContext.functionalityAuthorised("boomerang")) {
            return null;
        }
        if (path == null || path.isEmpty())
            return null;

        NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
        if (streamingContext == null)
            return null;

        NvsAVFileInfo fileInfo = streamingContext.getAVFileInfo(path);
        if (fileInfo == null)
            return null;
        int videoStreamRotation = 0;
        NvsSize videoSize = null;
        // The dimension of stream 0 is read before the stream count check; rotation is read only
        // when a video stream exists.
        videoSize = fileInfo.getVideoStreamDimension(0);
        if (videoSize == null)
            return null;
        if (fileInfo.getVideoStreamCount() > 0)
            videoStreamRotation = fileInfo.getVideoStreamRotation(0);
        // Stream rotation and clip rotation run in opposite directions for 90 and 270 degrees
        switch (videoStreamRotation) {
            case 1:
                videoStreamRotation = 3;
                break;
            case 3:
                videoStreamRotation = 1;
                break;
        }

        // The timeline keeps the source width and height with square pixels, runs at 20 fps and
        // carries 44.1 kHz stereo audio.
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = videoSize.width;
        videoEditRes.imageHeight = videoSize.height;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(20, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        NvsTimeline timeline = streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (timeline == null)
            return null;

        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
        if (videoTrack == null)
            return null;

        // Copies 0, 2, 4 and 6 play forward and 1, 3, 5 and 7 play reversed; a copy that fails to
        // append is skipped, so the track can hold fewer than eight.
        int clipCount = 8;
        for (int i = 0; i < clipCount; ++i) {
            NvsVideoClip clip = videoTrack.appendClip(path);
            if (clip == null)
                continue;
            clip.setExtraVideoRotation(videoStreamRotation);
            if (i % 2 != 0) {
                clip.setPlayInReverse(true);
            }
        }

        // This pass uses the track's real clip count, so it covers only copies that were actually
        // appended.
        for (int i = 0, length = (int) videoTrack.getClipCount(); i < length; ++i) {
            // Clearing the transition at each index makes the copies join with hard cuts.
            videoTrack.setBuiltinTransition(i, null);
            NvsClip clip = videoTrack.getClipByIndex(i);
            if (clip != null) {
                clip.changeSpeed(2.21f);
                // The first clip keeps its start; with eight clips, clips 1 to 7 have their
                // trim-in moved to 45000 after the 2.21x speed change.
                if (i > 0) {
                    clip.changeTrimInPoint(45000L, true);
                }
            }
        }
        return timeline;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.boomRang_preview_closeButton:
                // Closing finishes the top activity through ActivityRouter.
                ActivityRouter.getInstance().finishTop();
                break;
            case R.id.card_save_video:
                if (timeline == null)
                    break;
                // The overlay goes up before compiling and, through its touch listener, blocks
                // input until the compile ends.
                showPage(0);
                // The file name comes from FileUtils.getTimeString plus ".mp4"; when no folder
                // path is returned, outputPath becomes null.
                String dir = FileUtils.getFolderPath(FileUtils.outputFolder);
                    if (dir != null) {
                        String fileName = FileUtils.getTimeString() + ".mp4";
                        outputPath = FileUtils.getFilePath(dir, fileName);
                    } else {
                        outputPath = null;
                    }
                // Output height defaults to 1280 and is replaced by the source's stream-0 height
                // when readable; for example, a 1920x1080 source compiles at height 1080.
                int videoHeight = 1280;
                NvsAVFileInfo avFileInfo = streamingContext.getAVFileInfo(videoPath);
                if (avFileInfo != null) {
                    NvsSize videoSize = avFileInfo.getVideoStreamDimension(0);
                    if (videoSize != null) {
                        videoHeight = videoSize.height;
                    }
                }
                streamingContext.setCustomCompileVideoHeight(videoHeight);
                // The whole timeline, from 0 to its duration, is compiled to outputPath.
                streamingContext.compileTimeline(timeline, 0, timeline.getDuration(), outputPath, 256, 1, 0);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here halts preview playback; onResume starts it again.
        streamingContext.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timeline == null)
            return;

        // Playback restarts from the current position unless the engine reports state 3.
        int engineState = streamingContext.getStreamingEngineState();
        if (engineState != 3)
            liveWindow.showTimeline(timeline);
    }
}
