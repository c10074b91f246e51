/*
 * Shows one timeline in an NvsLiveWindow with a play bar, and lets touch gestures pan and zoom the
 * picture through the Transform 2D effect. onViewCreated reads the layout arguments, sizes the
 * player box for the chosen ratio, binds the timeline to the window, and registers the playback,
 * position, engine-state and touch listeners. The timeline field must be set before the view is
 * created, because onViewCreated reads its duration unconditionally. The listener classes keep a
 * reference to this fragment and read and write its public fields directly, so those fields are
 * the state they share.
 */
package app.bellavo.ui;

import android.app.Fragment;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import util.DensityUtils;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class SingleClipFragment extends Fragment {
    public NvsLiveWindow liveWindow;
    public NvsStreamingContext streamingContext;

    public RelativeLayout playBarLayout;
    public RelativeLayout playerLayout;
    public RelativeLayout playLayout;
    public ImageView playImage;
    public TextView currentPlayTime;
    public SeekBar seekBar;
    public TextView totalDuration;
    /**
     * When false, the play bar is hidden and the end of playback does not rewind.
     */
    public boolean playBarVisible = true;

    /**
     * The listeners cast these to CoverClipCallback and BellaVoActivity.CoverPlaybackCallback, so
     * any value set here must be of those types.
     */
    public ClipCallback clipCallback;
    public PlayStateCallback playStateCallback;

    public NvsTimeline timeline;

    /**
     * Aspect code from the arguments: 1 gives 16:9 landscape, 2 square, 4 9:16, 8 4:3 and 16 3:4;
     * any other value falls back to 16:9.
     */
    public int ratio = 1;

    public enum TouchMode { NONE, DRAG, ZOOM }

    public PointF lastTouchPoint = new PointF();
    public float pinchDistance = 1.0f;
    /**
     * Holds a TouchMode ordinal rather than the enum, so every comparison goes through ordinal().
     */
    public int touchMode = TouchMode.NONE.ordinal();

    // Transform2D parameters
    public double scale = 1.0;
    /**
     * The touch handling resends rotation unchanged, while scale, transX and transY accumulate
     * across gestures and are sent as a whole each time.
     */
    public double rotation = 0.0;
    public double transX = 0.0;
    public double transY = 0.0;
    /**
     * Pointer distance at the previous zoom step, compared against the new distance to choose
     * between growing and shrinking.
     */
    public float lastPinchDistance;

    public interface ClipCallback {
    }

    public interface PlayStateCallback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_clip, container, false);
        liveWindow = rootView.findViewById(R.id.liveWindow);
        playBarLayout = rootView.findViewById(R.id.playBarLayout);
        playerLayout = rootView.findViewById(R.id.player_layout);
        playLayout = rootView.findViewById(R.id.playLayout);
        playImage = rootView.findViewById(R.id.playImage);
        currentPlayTime = rootView.findViewById(R.id.currentPlaytime);
        seekBar = rootView.findViewById(R.id.play_seekBar);
        totalDuration = rootView.findViewById(R.id.totalDuration);

        playLayout.setOnClickListener(new PlayClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int bottomHeight = 0;
        int titleHeight = 0;
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments keep the defaults: ratio 1, heights 0 and a visible play bar.
            ratio = args.getInt("ratio", 1);
            titleHeight = args.getInt("titleHeight");
            bottomHeight = args.getInt("bottomHeight");
            playBarVisible = args.getBoolean("playBarVisible", true);
            playBarLayout.setVisibility(playBarVisible ? View.VISIBLE : View.GONE);
        }
        streamingContext = NvsStreamingContext.getInstance();

        if (timeline != null) {
            int mode = ratio;
            ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
            // Available height is the screen height minus the title bar, bottom panel and status
            // bar; for example 2000 - 150 - 500 - 50 gives 1300 px.
            int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
            int screenWidth = DensityUtils.getScreenWidth(getActivity());
            int screenHeight =
                    DensityUtils.getScreenHeight(getActivity()) - titleHeight - bottomHeight - statusBarHeight;

            // size the player area for the requested aspect ratio
            switch (mode) {
                // Square uses the full width unless the available height is smaller; a width of
                // 1080 with 900 available gives a 900 by 900 box.
                case 2:
                    params.width = screenWidth;
                    params.height = screenWidth;
                    if (screenHeight < screenWidth) {
                        params.width = screenHeight;
                        params.height = screenHeight;
                    }
                    break;
                case 4:
                    // Portrait ratios fill the available height and derive the width with
                    // truncating integer division; 1600 px of height at 9:16 gives a width of 900.
                    params.width = screenHeight * 9 / 16;
                    params.height = screenHeight;
                    break;
                case 8:
                    params.width = screenWidth;
                    params.height = screenWidth * 3 / 4;
                    break;
                case 16:
                    params.width = screenHeight * 3 / 4;
                    params.height = screenHeight;
                    break;
                case 1:
                default:
                    params.width = screenWidth;
                    params.height = screenWidth * 9 / 16;
                    break;
            }
            playerLayout.setLayoutParams(params);
            liveWindow.setFillMode(1);
            if (streamingContext != null && timeline != null && liveWindow != null) {
                streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
            }
        }
        // The seek bar counts microseconds of timeline duration as an int, so its range reaches
        // Integer.MAX_VALUE microseconds, about 35.8 minutes.
        seekBar.setMax((int) timeline.getDuration());
        updateCurrentTime(0);
        seekBar.setProgress(0);
        // Seeking to 0 shows the first frame before any playback starts.
        seekTo(0);
        streamingContext.setPlaybackCallback(new PlaybackEventListener(this));
        streamingContext.setPlaybackCallback2(new PlaybackPositionListener(this));
        streamingContext.setStreamingEngineCallback(new StreamingStateListener(this));
        liveWindow.setOnTouchListener(new TimelineTouchListener(this));
        totalDuration.setText(formatTime(timeline.getDuration()));
        seekBar.setMax((int) timeline.getDuration());
    }

    // formats a position in microseconds as HH:mm:ss or mm:ss (rounded to nearest second)
    public final String formatTime(long time) {
        // Example: 3,725,600,000 µs is 3725.6 s, which rounds to 3726 and prints as 01:02:06;
        // 59,600,000 µs rounds to 60 s and prints as 01:00.
        double seconds = (double) time / 1_000_000d;
        int secs = (int) (seconds + 0.5);
        int hours = secs / 3600;
        int minutes = (secs % 3600) / 60;
        int remainder = secs % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, remainder);
        } else {
            return String.format("%02d:%02d", minutes, remainder);
        }
    }

    /**
     * Needs at least two pointers; it returns the pixel distance between pointers 0 and 1, so
     * points (0,0) and (30,40) give 50.
     */
    public float pointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * On every clip of video track 0, writes the values into the first effect whose type is 0 and
     * whose built-in name is Transform 2D; the break stops after one such effect per clip. Scale
     * goes to X and Y alike, so zooming keeps the aspect ratio, and clips without that effect are
     * left unchanged.
     */
    public final void applyTransform2D(double scaleFactor, double rotationAngle, double translationX, double translationY) {
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = videoTrack.getClipByIndex(i);
            int fxCount = clip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx fx = clip.getFxByIndex(j);
                if (fx.getVideoFxType() == 0
                        && fx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    fx.setFloatVal("Scale X", scaleFactor);
                    fx.setFloatVal("Scale Y", scaleFactor);
                    fx.setFloatVal("Rotation", rotationAngle);
                    fx.setFloatVal("Trans X", translationX);
                    fx.setFloatVal("Trans Y", translationY);
                    break;
                }
            }
        }
    }

    /**
     * seekTo checks for a missing context, but seekToWithFlag does not, so seekToWithFlag needs
     * onViewCreated to have set the context first.
     */
    public void seekTo(long position) {
        if (streamingContext != null) {
            streamingContext.seekTimeline(timeline, position, 1, 0);
        }
    }

    public void seekToWithFlag(long position, int flag) {
        streamingContext.seekTimeline(timeline, position, 1, flag);
    }

    public void updateCurrentTime(long time) {
        currentPlayTime.setText(formatTime(time));
    }

    // message 100 rewinds the player to the start
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages other than 100 are ignored, and returning false lets the Handler's own
            // handleMessage run as well.
            if (message.what == 100) {
                seekBar.setProgress(0);
                updateCurrentTime(0);
                seekToWithFlag(0, 0);
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a queued rewind does not touch the views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
