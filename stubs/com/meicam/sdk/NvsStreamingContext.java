// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The engine: plays a timeline by moving its position with the clock, seeks, and "compiles" by
 * writing the first clip's file at the output path. Callbacks come on the main looper. Without a
 * licence (the empty path the app passes) it runs unlicensed. Its one capture device sees black.
 */
public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;
    static final long FRAME_MS = 40;

    static NvsStreamingContext instance;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager(this);
    int state = STREAMING_ENGINE_STATE_STOPPED;
    NvsTimeline playing;
    long playStart;
    long playEnd;
    long playClock;
    NvsTimeline compiling;
    String compilePath;
    int compileProgress;
    int customCompileVideoHeight;
    Hashtable<String, Object> compileConfigurations;
    PlaybackCallback playbackCallback;
    PlaybackCallback2 playbackCallback2;
    StreamingEngineCallback streamingEngineCallback;
    CompileCallback compileCallback;
    CompileCallback2 compileCallback2;
    CaptureDeviceCallback captureDeviceCallback;
    CaptureRecordingDurationCallback captureRecordingDurationCallback;
    CaptureRecordingStartedCallback captureRecordingStartedCallback;
    final Runnable tick = this::tick;
    final Runnable compileStep = this::compileStep;
    OutputStream recording;
    long recordingStart;
    final Runnable recordStep = this::recordStep;

    NvsStreamingContext(Context context) {
        this.context = context;
    }

    public static NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext(context.getApplicationContext());
        }
        return instance;
    }

    public static NvsStreamingContext getInstance() {
        return instance;
    }

    public static void close() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    static NvsAVFileInfo fileInfo(String path) {
        return instance == null ? null : NvsAVFileInfo.read(instance.context, path);
    }

    public static class SdkVersion {
        public int majorVersion;
        public int minorVersion;
        public int revisionNumber;
    }

    /** The version of this stand-in. */
    public SdkVersion getSdkVersion() {
        SdkVersion version = new SdkVersion();
        version.majorVersion = 1;
        return version;
    }

    public NvsAVFileInfo getAVFileInfo(String path) {
        return NvsAVFileInfo.read(context, path);
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    /** The font files registered so far, in order. */
    public final Set<String> registeredFonts = new LinkedHashSet<>();

    /** The stand-in cannot read fonts; it keeps the file and answers with its name as family when the file is there. */
    public String registerFontByFilePath(String path) {
        try (InputStream in = NvsAVFileInfo.open(context, path)) {
            registeredFonts.add(path);
            String name = path.substring(path.lastIndexOf('/') + 1);
            return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        } catch (IOException e) {
            return "";
        }
    }

    public List<String> getAllBuiltinVideoTransitionNames() {
        return Arrays.asList("Fade", "Turning", "Swap", "Stretch In", "Page Curl", "Lens Flare", "Star",
                "Dip To Black", "Dip To White", "Push To Right", "Push To Top", "Upper Left Into");
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        if (videoRes == null || videoRes.imageWidth <= 0 || videoRes.imageHeight <= 0 || fps == null || audioRes == null) {
            return null;
        }
        return new NvsTimeline(videoRes, fps, audioRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline != null && (timeline == playing || timeline == compiling)) {
            stop();
        }
        return timeline != null;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        liveWindow.timeline = timeline;
        return true;
    }

    public int getStreamingEngineState() {
        return state;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == null ? 0 : timeline.position;
    }

    /** Plays from start to end (-1: to the end), moving the position with the clock. */
    public boolean playbackTimeline(NvsTimeline timeline, long start, long end, int videoSizeMode, boolean preload, int flags) {
        if (timeline == null) {
            return false;
        }
        stop();
        long duration = timeline.getDuration();
        playEnd = end < 0 || end > duration ? duration : end;
        if (start < 0 || start >= playEnd) {
            return false;
        }
        playing = timeline;
        playStart = start;
        playClock = SystemClock.uptimeMillis();
        timeline.position = start;
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        handler.post(() -> {
            if (playbackCallback != null) {
                playbackCallback.onPlaybackPreloadingCompletion(timeline);
            }
            if (streamingEngineCallback != null) {
                streamingEngineCallback.onFirstVideoFramePresented(timeline);
            }
        });
        handler.postDelayed(tick, FRAME_MS);
        return true;
    }

    void tick() {
        NvsTimeline timeline = playing;
        timeline.position = Math.min(playEnd, playStart + (SystemClock.uptimeMillis() - playClock) * 1000);
        if (playbackCallback2 != null) {
            playbackCallback2.onPlaybackTimelinePosition(timeline, timeline.position);
        }
        if (timeline.position < playEnd) {
            handler.postDelayed(tick, FRAME_MS);
            return;
        }
        playing = null;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (playbackCallback != null) {
            playbackCallback.onPlaybackEOF(timeline);
        }
    }

    public boolean seekTimeline(NvsTimeline timeline, long position, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        stop();
        timeline.position = Math.max(0, Math.min(position, timeline.getDuration()));
        return true;
    }

    /** Stops playback or compiling; a stopped compile fails. */
    public void stop() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(compileStep);
        NvsTimeline stopped = playing;
        playing = null;
        stopRecording();
        if (compiling != null) {
            finishCompile(false);
        }
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (stopped != null) {
            handler.post(() -> {
                if (playbackCallback != null) {
                    playbackCallback.onPlaybackStopped(stopped);
                }
            });
        }
    }

    void setState(int newState) {
        if (state != newState) {
            state = newState;
            handler.post(() -> {
                if (streamingEngineCallback != null) {
                    streamingEngineCallback.onStreamingEngineStateChanged(newState);
                }
            });
        }
    }

    public void setCustomCompileVideoHeight(int height) {
        customCompileVideoHeight = height;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    /** Writes the first clip's file at outputPath, reporting progress on the way. */
    public boolean compileTimeline(NvsTimeline timeline, long start, long end, String outputPath, int videoResolutionGrade, int bitrateGrade, int flags) {
        if (timeline == null || outputPath == null || outputPath.isEmpty() || end <= start) {
            return false;
        }
        stop();
        compiling = timeline;
        compilePath = outputPath;
        compileProgress = 0;
        setState(STREAMING_ENGINE_STATE_COMPILE);
        handler.post(compileStep);
        return true;
    }

    void compileStep() {
        if (compileCallback != null) {
            compileCallback.onCompileProgress(compiling, compileProgress);
        }
        if (compileProgress < 100) {
            compileProgress += 10;
            handler.postDelayed(compileStep, FRAME_MS);
            return;
        }
        // The first clip's source file is copied byte for byte, so start, end, the resolution and
        // bitrate grades, the custom height and the configurations have no effect in this stub,
        // unlike the SDK, which encodes the rendered timeline range.
        NvsVideoTrack track = compiling.getVideoTrackByIndex(0);
        NvsClip clip = track == null ? null : track.getClipByIndex(0);
        boolean written = false;
        if (clip != null) {
            try (InputStream in = NvsAVFileInfo.open(context, clip.filePath); OutputStream out = new FileOutputStream(compilePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                written = true;
            } catch (IOException e) {
                written = false;
            }
        }
        finishCompile(written);
        setState(STREAMING_ENGINE_STATE_STOPPED);
    }

    void finishCompile(boolean written) {
        NvsTimeline timeline = compiling;
        compiling = null;
        handler.post(() -> {
            if (compileCallback != null) {
                if (written) {
                    compileCallback.onCompileFinished(timeline);
                } else {
                    compileCallback.onCompileFailed(timeline);
                }
            }
            if (compileCallback2 != null) {
                compileCallback2.onCompileCompleted(timeline, !written);
            }
        });
    }

    /** The picture at a position: the image clip's picture or the video clip's frame, scaled to the timeline's size. */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long position, NvsRational proxyScale) {
        // Only the first video track is read, and no caption, sticker, effect or watermark is
        // drawn on the picture in this stub, unlike the SDK, which grabs the rendered timeline
        // frame.
        NvsVideoTrack track = timeline == null ? null : timeline.getVideoTrackByIndex(0);
        if (track == null) {
            return null;
        }
        for (int i = 0; i < track.getClipCount(); i++) {
            NvsVideoClip clip = track.getClipByIndex(i);
            if (position < clip.inPoint || position >= clip.outPoint) {
                continue;
            }
            Bitmap frame = null;
            try {
                if (clip.videoType == 1) {
                    try (InputStream in = NvsAVFileInfo.open(context, clip.filePath)) {
                        frame = BitmapFactory.decodeStream(in);
                    }
                } else {
                    MediaMetadataRetriever retriever = NvsAVFileInfo.retriever(context, clip.filePath);
                    frame = retriever.getFrameAtTime(clip.trimIn + (long) ((position - clip.inPoint) * clip.speed));
                    retriever.release();
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
            NvsVideoResolution res = timeline.videoRes;
            return frame == null ? null : Bitmap.createScaledBitmap(frame, res.imageWidth, res.imageHeight, true);
        }
        return null;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    // Capture: one device (index 0) with no flash, focus or exposure control; it previews and records black frames.

    public static class CaptureDeviceCapability {
        public boolean supportFlash;
        public boolean supportAutoFocus;
        public boolean supportExposureCompensation;
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    public int getCaptureDeviceCount() {
        return 1;
    }

    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        return captureDeviceIndex == 0 ? new CaptureDeviceCapability() : null;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return liveWindow != null;
    }

    /** Starts the device's preview; its capabilities, resolution and start are reported on the main looper. */
    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        if (captureDeviceIndex != 0) {
            return false;
        }
        stop();
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        handler.post(() -> {
            if (captureDeviceCallback != null) {
                captureDeviceCallback.onCaptureDeviceCapsReady(0);
                captureDeviceCallback.onCaptureDevicePreviewResolutionReady(0);
                captureDeviceCallback.onCaptureDevicePreviewStarted(0);
            }
        });
        return true;
    }

    /**
     * Nothing is focused and onCaptureDeviceAutoFocusComplete is never sent in this stub, unlike
     * the SDK, which starts focusing the capture device on the given area.
     */
    public void startAutoFocus(RectF focusRect) {
    }

    public void setAutoExposureRect(RectF exposureRect) {
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        captureRecordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        captureRecordingStartedCallback = callback;
    }

    /** Records into the file, one JPEG frame per tick; the device sees black, so every frame is black. */
    public boolean startRecording(String outputFilePath) {
        if (recording != null || outputFilePath == null || outputFilePath.isEmpty()) {
            return false;
        }
        try {
            recording = new FileOutputStream(outputFilePath);
        } catch (IOException e) {
            return false;
        }
        recordingStart = SystemClock.uptimeMillis();
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        handler.post(() -> {
            if (captureRecordingStartedCallback != null) {
                captureRecordingStartedCallback.onCaptureRecordingStarted(0);
            }
        });
        handler.post(recordStep);
        return true;
    }

    void recordStep() {
        // The file becomes a run of JPEG images, not a video container as the SDK writes.
        Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, recording);
        if (captureRecordingDurationCallback != null) {
            captureRecordingDurationCallback.onCaptureRecordingDuration(0, (SystemClock.uptimeMillis() - recordingStart) * 1000);
        }
        handler.postDelayed(recordStep, FRAME_MS);
    }

    /** Closes the recorded file and reports the recording finished, or failed when it cannot be written. */
    public void stopRecording() {
        if (recording == null) {
            return;
        }
        handler.removeCallbacks(recordStep);
        boolean written = true;
        try {
            recording.close();
        } catch (IOException e) {
            written = false;
        }
        recording = null;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        boolean finished = written;
        handler.post(() -> {
            if (captureDeviceCallback != null) {
                if (finished) {
                    captureDeviceCallback.onCaptureRecordingFinished(0);
                } else {
                    captureDeviceCallback.onCaptureRecordingError(0);
                }
            }
        });
    }
}
