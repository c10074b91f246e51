/*
 * Builds the editor's preview in code as one FrameLayout. It holds a live window, the selection
 * frame over it, an overlay layer and a play bar along the bottom. Once the activity exists, the
 * shared streaming context is tied to timeline, which callers must set before then. On each resume
 * the engine's playback, position and state callbacks are registered; they reach the filled
 * callback slots and keep the play button and progress bar in step. Touches on the live window go
 * first to the corner buttons, then to dragging the framed item, and only a lift that neither took
 * becomes a tap. Many public methods are aliases that end in the same few calls for playing,
 * stopping, seeking, refreshing the frame and framing an item.
 */
package app.edit.listeners;

import android.app.Fragment;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineCompoundCaption;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;

/**
 * The editor's preview: the live window connected to the timeline, the frame drawn around the
 * selected caption or sticker, and the playback calls. Engine events are handed on to whichever
 * callback slots the editor's panels have filled.
 */
public class PlaybackController extends Fragment {
    /**
     * The timeline to show. It must be set before onActivityCreated, which connects it to the live
     * window and reads its duration; every play, seek and coordinate mapping reads it.
     */
    public NvsTimeline timeline;
    public NvsStreamingContext streamingContext;
    public NvsLiveWindow liveWindow;
    public boolean showControls;
    public DrawRect drawRect;
    /**
     * captionRectView and alignView are the same DrawRect object as drawRect, so anything done
     * through one shows on the others.
     */
    public DrawRect captionRectView;
    public DrawRect alignView;
    public View overlayLayout;
    /**
     * editOverlay, panelView and volumeView name the same overlay FrameLayout as overlayLayout.
     */
    public View editOverlay;
    public View panelView;
    public View volumeView;
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineAnimatedSticker selectedSticker;
    public NvsTimelineCaption curCaption;
    public NvsTimelineCaption selectedCaption;
    public NvsTimelineCompoundCaption currentCompoundCaption;
    public int panelMode;
    public int panelStage;
    public int editMode;
    public int stickerMuteIndex;
    public int volume;
    public boolean panelVisible;
    public boolean volumeVisible;
    public boolean editingMode;
    /**
     * Four slots for playback listeners. listeners() hands each event once to every distinct
     * non-null one, so the same object in two slots is not called twice.
     */
    public TimelinePlaybackListener playbackListener;
    public TimelinePlaybackListener playerListener;
    public TimelinePlaybackListener timelineCallback;
    public TimelinePlaybackListener timelineListener;
    public OnPlayStateListener playStateListener;
    public OnScrollStopListener scrollStopListener;
    public CaptionCallback captionCallback;
    public CaptionCallback stickerCallback;
    public CaptionEditRequestListener captionEditRequestListener;
    public ToolCallback toolCallback;
    /** Hears a tap on one text of the selected compound caption. */
    public DrawRect.CaptionSelectCallback captionSelectCallback = new CaptionSelectListener(this);
    public StateListener stateListener;
    public PlaybackStartCallback startCallback;
    /**
     * Both finish slots hear onFinished and then onPlaybackFinish at the end of the timeline;
     * their onFinish is never called from this class.
     */
    public PlaybackFinishCallback playbackFinishCallback;
    public PlaybackFinishCallback finishCallback;
    public PlaybackCallback playbackCallback;
    /** The play bar ("playBarVisible"): play/pause, progress in steps of 0.1 s, the voice button ("voiceButtonVisible"). */
    public LinearLayout controlsView;
    public ImageView actionButton;
    public SeekBar progressBar;
    public ImageView voiceButton;
    /** The play bar is offered: a tap on the hidden bar shows it. */
    public boolean seekable;
    /** A panel takes the preview's taps (caption or sticker editing): they do not play or pause. */
    public boolean blocked;
    /** The user is dragging the progress bar. */
    public boolean dubPositionUs;
    public long savedPosition = -1;
    /**
     * Set to timeline in onActivityCreated; it does not follow later assignments to timeline.
     */
    public NvsTimeline nvsTimeline;
    public ProgressListener progressListener;
    public ActionListener clickListener;

    public interface ProgressListener {
        void onSeek(long position);
    }

    public interface ActionListener {
        void onAction();
    }

    /** Playback events; each panel's listener implements the ones it needs. */
    public interface TimelinePlaybackListener {
        /**
         * The defaults do nothing, so an implementation overrides only what it needs. Several
         * names receive the same event: onPlaybackEOF, onPlaybackEnd, onTimelineRefresh and
         * onTimelineReady are all called, in that order, at the end of the timeline.
         */
        default void onPlaybackEOF(NvsTimeline timeline) {
        }

        default void onPlaybackEnd(NvsTimeline timeline) {
        }

        default void onTimelineRefresh(NvsTimeline timeline) {
        }

        default void onTimelineReady(NvsTimeline timeline) {
        }

        /**
         * onPlaybackStopped, onTimelineEnd and onTimelineStarted are all called, in that order,
         * when playback stops.
         */
        default void onPlaybackStopped(NvsTimeline timeline) {
        }

        default void onTimelineEnd(NvsTimeline timeline) {
        }

        default void onTimelineStarted(NvsTimeline timeline) {
        }

        /**
         * These four are all called with each position report during playback, even while the
         * progress bar is being dragged.
         */
        default void onPlaybackTimelinePosition(NvsTimeline timeline, long position) {
        }

        default void onPlaybackPosition(NvsTimeline timeline, long position) {
        }

        default void onPositionChanged(NvsTimeline timeline, long position) {
        }

        default void onPlayProgress(NvsTimeline timeline, long position) {
        }

        /**
         * Both are called with the engine's new state, before playStateListener hears of the
         * change.
         */
        default void onStreamingEngineStateChanged(int state) {
        }

        default void onPlayStateChanged(int state) {
        }
    }

    public interface OnPlayStateListener {
        void onStateChanged();
    }

    public interface OnScrollStopListener {
        void onScrollStop();
    }

    /** Hears a tap on a compound caption's text outside compound-caption mode. */
    public interface StateListener {
        void onReset();
    }

    /** Taps and edits on the preview of a caption or sticker. */
    public interface CaptionCallback {
        /**
         * A lift on the live window that no corner button or drag took calls onCaptionTapped and
         * then onCaptionTouch with the same point, in view pixels.
         */
        default void onCaptionTapped(PointF point) {
        }

        default void onCaptionTouch(PointF point) {
        }

        default void onStickerTouched(PointF point) {
        }

        /**
         * Called after each move of a caption drag, once the caption is translated and reframed.
         */
        default void onCaptionTranslationChanged() {
        }

        default void onCaptionScaleChanged() {
        }

        default void onCaptionDeleted() {
        }

        /**
         * Receives the caption's new text alignment, 0 to 2.
         */
        default void onAlignChanged(int alignIndex) {
        }

        default void onDragStateChanged(boolean isDragging) {
        }

        /**
         * syncCaptionState follows a scale or rotation of a compound caption; removeCaption
         * follows a lift on its delete corner.
         */
        default void syncCaptionState() {
        }

        default void removeCaption() {
        }

        default void updateCaptionTranslation() {
        }

        default void onSelectionChanged(int index) {
        }

        default void onEditModeChanged(boolean editing) {
        }

        default void onZChanged(int zValue) {
        }

        /**
         * The sticker methods are called on stickerCallback. onStickerTransformed follows a
         * scale-rotate drag, onFlipChanged gets the new flip, onStickerTranslated follows each
         * drag move, and onStickerDeleted follows the delete corner.
         */
        default void onStickerTransformed() {
        }

        default void onFlipChanged(boolean flip) {
        }

        default void onStickerTranslated() {
        }

        default void onStickerDeleted() {
        }
    }

    public interface CaptionEditRequestListener {
        void onEditRequest();
    }

    public interface ToolCallback {
    }

    public interface PlaybackCallback {
    }

    public interface PlaybackStartCallback {
        void onPlaybackStart();
    }

    /**
     * At the end of the timeline onFinished and then onPlaybackFinish are called; onFinish never
     * is.
     */
    public interface PlaybackFinishCallback {
        default void onFinish() {
        }

        default void onFinished() {
        }

        default void onPlaybackFinish() {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children added later draw on top, so the order is live window, frame, overlay, then the
        // play bar.
        FrameLayout root = new FrameLayout(inflater.getContext());
        liveWindow = new NvsLiveWindow(inflater.getContext());
        drawRect = new DrawRect(inflater.getContext());
        captionRectView = drawRect;
        alignView = drawRect;
        // The frame stays hidden until frame() is given vertices.
        drawRect.setVisibility(View.GONE);
        overlayLayout = new FrameLayout(inflater.getContext());
        editOverlay = overlayLayout;
        panelView = overlayLayout;
        volumeView = overlayLayout;
        root.addView(liveWindow);
        root.addView(drawRect);
        root.addView(overlayLayout);
        Bundle args = getArguments();
        // Without arguments both the play bar offer and the voice button are off.
        seekable = args != null && args.getBoolean("playBarVisible");
        controlsView = new LinearLayout(inflater.getContext());
        actionButton = new ImageView(inflater.getContext());
        actionButton.setImageResource(R.drawable.particle_play);
        progressBar = new SeekBar(inflater.getContext());
        voiceButton = new ImageView(inflater.getContext());
        voiceButton.setVisibility(args != null && args.getBoolean("voiceButtonVisible") ? View.VISIBLE : View.GONE);
        controlsView.addView(actionButton);
        // Zero width with weight 1 lets the progress bar take all the room the two buttons leave.
        controlsView.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        controlsView.addView(voiceButton);
        // INVISIBLE rather than GONE, so the bar keeps its measured size while hidden.
        controlsView.setVisibility(View.INVISIBLE);
        root.addView(controlsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        actionButton.setOnClickListener(new PlaybackToggleListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener2(this));
        voiceButton.setOnClickListener(new ShowOptionsClickListener(this));
        // Taps reach this click listener through performClick in the touch listener below.
        liveWindow.setOnClickListener(new PlayClickListener(this));
        liveWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The || short-circuits, so when cornerTouched takes an event dragFramed does not
                // see it. A touch that goes down on a corner button never starts a drag.
                if (cornerTouched(event) || dragFramed(event)) {
                    return true;
                }
                // Every event except a lift is consumed here. Returning true on the down is what
                // lets the moves and lift of the gesture arrive, and the click listener only hears
                // lifts that no corner or drag took.
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    return true;
                }
                PointF point = new PointF(event.getX(), event.getY());
                if (captionCallback != null) {
                    captionCallback.onCaptionTapped(point);
                    captionCallback.onCaptionTouch(point);
                }
                // In compound-caption mode a tap on one of the selected caption's texts opens that text.
                if (editMode == 4 && currentCompoundCaption != null) {
                    for (int i = 0; i < currentCompoundCaption.getCaptionCount(); i++) {
                        // Each text of the compound caption is mapped into view pixels and
                        // hit-tested; the first text that contains the point wins.
                        if (drawRect.containsPoint(mapVerticesToView(currentCompoundCaption.getCaptionBoundingVertices(i, 0)), (int) point.x, (int) point.y)) {
                            captionSelectCallback.onCaptionTapped(i);
                            break;
                        }
                    }
                }
                if (stickerCallback != null) {
                    stickerCallback.onStickerTouched(point);
                }
                if (captionEditRequestListener != null) {
                    captionEditRequestListener.onEditRequest();
                }
                // Recomputed on every tap: true whenever any of the three tap slots is filled. It
                // is set before performClick, so its value for this tap is in place when the click
                // listener runs.
                blocked = captionCallback != null || stickerCallback != null || captionEditRequestListener != null;
                view.performClick();
                return true;
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Connecting needs both timeline and liveWindow, so onCreateView must have run and
        // timeline must already be set.
        streamingContext = NvsStreamingContext.getInstance();
        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        nvsTimeline = timeline;
        // The bar counts tenths of a second: a 12.5 s timeline (12,500,000) divided by 100000
        // gives a max of 125.
        progressBar.setMax((int) (timeline.getDuration() / 100000));
        // Seeking to 0 shows the first frame before anything plays.
        seekTo(0);
    }

    /** The engine's events come here again whenever this screen is back in front (another screen may have taken them). */
    @Override
    public void onResume() {
        super.onResume();
        // The callback objects are built anew on every resume. They read the slots only when an
        // event arrives, so slots filled after this still hear events.
        streamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline t) {
                // Preloading completion is passed on as the start of playback.
                if (startCallback != null) {
                    startCallback.onPlaybackStart();
                }
            }

            @Override
            public void onPlaybackStopped(NvsTimeline t) {
                // The button goes back to the play icon both when playback stops and at the end of
                // the timeline.
                actionButton.setImageResource(R.drawable.particle_play);
                for (TimelinePlaybackListener listener : listeners()) {
                    listener.onPlaybackStopped(t);
                    listener.onTimelineEnd(t);
                    listener.onTimelineStarted(t);
                }
            }

            @Override
            public void onPlaybackEOF(NvsTimeline t) {
                actionButton.setImageResource(R.drawable.particle_play);
                for (TimelinePlaybackListener listener : listeners()) {
                    listener.onPlaybackEOF(t);
                    listener.onPlaybackEnd(t);
                    listener.onTimelineRefresh(t);
                    listener.onTimelineReady(t);
                }
                // Both finish slots are called, so one object held in both hears the end twice,
                // unlike the deduplicated playback listeners.
                if (playbackFinishCallback != null) {
                    playbackFinishCallback.onFinished();
                    playbackFinishCallback.onPlaybackFinish();
                }
                if (finishCallback != null) {
                    finishCallback.onFinished();
                    finishCallback.onPlaybackFinish();
                }
            }
        });
        streamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline t, long position) {
                // While dubPositionUs is true the engine does not move the progress bar, so it
                // stays where the user holds it; the listeners are still told.
                if (!dubPositionUs) {
                    updatePosition(position);
                }
                for (TimelinePlaybackListener listener : listeners()) {
                    listener.onPlaybackTimelinePosition(t, position);
                    listener.onPlaybackPosition(t, position);
                    listener.onPositionChanged(t, position);
                    listener.onPlayProgress(t, position);
                }
            }
        });
        streamingContext.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {
            @Override
            public void onStreamingEngineStateChanged(int state) {
                for (TimelinePlaybackListener listener : listeners()) {
                    listener.onStreamingEngineStateChanged(state);
                    listener.onPlayStateChanged(state);
                }
                if (playStateListener != null) {
                    playStateListener.onStateChanged();
                }
            }

            @Override
            public void onFirstVideoFramePresented(NvsTimeline t) {
            }
        });
    }

    /**
     * Collects the four slots in a fixed order, skipping nulls and repeats (by equals). A new list
     * is built for each event, so slots may change between events.
     */
    List<TimelinePlaybackListener> listeners() {
        List<TimelinePlaybackListener> list = new ArrayList<>();
        for (TimelinePlaybackListener listener : new TimelinePlaybackListener[]{playbackListener, playerListener, timelineCallback, timelineListener}) {
            if (listener != null && !list.contains(listener)) {
                list.add(listener);
            }
        }
        return list;
    }

    /**
     * Falls back to the shared instance when onActivityCreated has not run yet, so the calls below
     * never get a null engine.
     */
    NvsStreamingContext engine() {
        if (streamingContext == null) {
            streamingContext = NvsStreamingContext.getInstance();
        }
        return streamingContext;
    }

    /** Plays from start to end; an end at or before the start plays to the timeline's end. */
    public void playVideo(long start, long end) {
        // For example, (2,000,000, 1,000,000) passes -1 and plays from 2 s on, while (0, 0) plays
        // the whole timeline.
        engine().playbackTimeline(timeline, start, end > start ? end : -1, 1, true, 0);
    }

    /**
     * play, playRange, setPlayRange and playSegment are all aliases of playVideo, as is seek(long,
     * long) below.
     */
    public void play(long start, long end) {
        playVideo(start, end);
    }

    public void playRange(long start, long end) {
        playVideo(start, end);
    }

    public void setPlayRange(long start, long end) {
        playVideo(start, end);
    }

    public void playSegment(long start, long end) {
        playVideo(start, end);
    }

    /**
     * pause, pausePlayback, stopPlayback and stop all end here. The play icon is restored by the
     * stop callback, not here.
     */
    public void stopEngine() {
        engine().stop();
    }

    public void pause() {
        stopEngine();
    }

    public void pausePlayback() {
        stopEngine();
    }

    public void stopPlayback() {
        stopEngine();
    }

    public void stop() {
        stopEngine();
    }

    public int getPlaybackState() {
        return getEngineState();
    }

    /** The play bar's play: plays from start to end and shows pause. */
    public void updateProgress(long start, long end) {
        // Unlike the plain play methods, this also switches to the pause icon; the stop or
        // end-of-timeline callback turns it back.
        playVideo(start, end);
        actionButton.setImageResource(R.drawable.particle_pause);
    }

    /** The progress bar follows the position, in its steps of 0.1 s. */
    public void updatePosition(long position) {
        // Truncating division: position 3,456,789 gives 34.
        progressBar.setProgress((int) (position / 100000));
    }

    public void setPlaybackEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    /**
     * seekTo(position, flags), and seekTo(position) with flags 0, both go through seek.
     */
    public void seekTo(long position, int flags) {
        seek(position, flags);
    }

    /**
     * getPlaybackState, getState and getPlayState all return this same engine state.
     */
    public int getEngineState() {
        return engine().getStreamingEngineState();
    }

    public int getState() {
        return getEngineState();
    }

    public int getPlayState() {
        return getEngineState();
    }

    public void seek(long position, int flags) {
        // Every seek in this class passes through here. The position is not clamped to the
        // timeline's length here.
        engine().seekTimeline(timeline, position, 1, flags);
    }

    public void seekTo(long position) {
        seek(position, 0);
    }

    /** Shows the frame at the current position again after the timeline changed. */
    public void refreshCurrentFrame() {
        // Seeking to the engine's own current position renders that frame again, so caption or
        // sticker changes show without moving the playhead.
        seekTo(engine().getTimelineCurrentPosition(timeline));
    }

    /**
     * refreshTimeline, refresh and refreshPreview are aliases.
     */
    public void refreshTimeline() {
        refreshCurrentFrame();
    }

    public void refresh() {
        refreshCurrentFrame();
    }

    public void refreshPreview() {
        refreshCurrentFrame();
    }

    public void onStickerSeek() {
        // After the refresh the frame follows selectedSticker if set, otherwise currentSticker,
        // and hides when both are null.
        refreshCurrentFrame();
        updateStickerCoordinate();
    }

    public void onCompoundCaptionSeek() {
        refreshCurrentFrame();
        // Frames the current compound caption again, or hides the frame when there is none.
        updateCompoundCaptionCoordinate(currentCompoundCaption);
    }

    /** Maps engine coordinates (origin at the centre, y up) onto the live window. */
    public List<PointF> toViewCoordinates(List<PointF> points) {
        List<PointF> mapped = new ArrayList<>();
        NvsVideoResolution res = timeline.getVideoRes();
        // The video is fitted inside the window, so one scale serves both axes. A 1280x720
        // timeline in a 1080x1920 window gives min(0.84375, 2.667) = 0.84375, and engine point
        // (100, 100) maps to (540 + 84.4, 960 - 84.4) = (624.4, 875.6).
        float scale = Math.min((float) liveWindow.getWidth() / res.imageWidth, (float) liveWindow.getHeight() / res.imageHeight);
        for (PointF point : points) {
            mapped.add(new PointF(liveWindow.getWidth() / 2f + point.x * scale, liveWindow.getHeight() / 2f - point.y * scale));
        }
        return mapped;
    }

    /** Where the last drag on the preview stood, while it moves the framed caption or sticker. */
    PointF dragPoint;
    /**
     * dragged tells the lift that ends a drag apart from a tap; dragSticker chooses what the moves
     * translate.
     */
    boolean dragged;
    boolean dragSticker;

    /**
     * A drag that starts inside the frame of the caption or sticker moves it on the preview, and its
     * callback hears of it. True for the moves and for the lift that ends them, which is no tap.
     */
    boolean dragFramed(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                // A drag starts only when the frame is shown and the down falls inside it. framed
                // then checks which item the frame belongs to, caption before sticker.
                boolean inside = drawRect.getVisibility() == View.VISIBLE && drawRect.containsPoint(drawRect.vertices, (int) point.x, (int) point.y);
                boolean caption = inside && curCaption != null && framed(curCaption.getBoundingRectangleVertices());
                dragSticker = inside && !caption && currentSticker != null && framed(currentSticker.getBoundingRectangleVertices());
                // A down outside the frame, or on an unframed item, leaves dragPoint null, so the
                // moves are ignored and the lift stays a tap. The down itself is never consumed.
                dragPoint = caption || dragSticker ? point : null;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint == null) {
                    return false;
                }
                NvsVideoResolution res = timeline.getVideoRes();
                float scale = Math.min((float) liveWindow.getWidth() / res.imageWidth, (float) liveWindow.getHeight() / res.imageHeight);
                // The finger's step in pixels is divided by the fit scale to give engine units,
                // with y flipped. At scale 0.5, a move 10 px right and 20 px down gives an offset
                // of (20, -40).
                PointF offset = new PointF((point.x - dragPoint.x) / scale, (dragPoint.y - point.y) / scale);
                // dragPoint moves to the new point, so each move translates by the step since the
                // last event, not since the down.
                dragPoint = point;
                dragged = true;
                if (dragSticker) {
                    currentSticker.translateAnimatedSticker(offset);
                    // Reframing keeps the frame on the item, so framed still matches on the next
                    // move and for the corner buttons.
                    updateStickerCoordinate(currentSticker);
                    if (stickerCallback != null) {
                        stickerCallback.onStickerTranslated();
                    }
                } else {
                    curCaption.translateCaption(offset);
                    updateCaptionRect(curCaption);
                    if (captionCallback != null) {
                        captionCallback.onCaptionTranslationChanged();
                    }
                }
                refreshCurrentFrame();
                return true;
            default:
                // dragged is reset only on the down. So the lift is consumed only when this
                // gesture moved something, and a lift without moves falls through as a tap.
                return dragged;
        }
    }

    /** The frame's corner button that the touch went down on, or -1, and where the touch last stood. */
    int corner = -1;
    PointF cornerPoint;

    /**
     * The corner buttons of the frame around the caption, compound caption or sticker: the top left
     * deletes it, the top right turns a caption's text alignment (left, centre, right) or flips a
     * sticker, a drag on the bottom right scales and rotates it about its centre. Their callbacks
     * hear of it. True for every touch that went down on a button.
     */
    boolean cornerTouched(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // cornerAt is asked only while the frame is shown. A down on a corner is consumed at
            // once, which keeps dragFramed out of the gesture.
            corner = drawRect.getVisibility() == View.VISIBLE ? drawRect.cornerAt(point.x, point.y) : -1;
            cornerPoint = point;
            return corner >= 0;
        }
        // Later events of a gesture that did not go down on a corner fall through; corner keeps
        // its value until the next down.
        if (corner < 0) {
            return false;
        }
        // The framed item is worked out again on every event, in the order caption, sticker,
        // compound caption, and at most one of the three is non-null.
        NvsTimelineCaption caption = curCaption != null && framed(curCaption.getBoundingRectangleVertices()) ? curCaption : null;
        NvsTimelineAnimatedSticker sticker = caption == null && currentSticker != null && framed(currentSticker.getBoundingRectangleVertices()) ? currentSticker : null;
        NvsTimelineCompoundCaption compound = caption == null && sticker == null && currentCompoundCaption != null && framed(currentCompoundCaption.getCompoundBoundingVertices(2)) ? currentCompoundCaption : null;
        if (action == MotionEvent.ACTION_MOVE && corner == DrawRect.SCALE_CORNER) {
            // The centre is the midpoint of vertices 0 and 2, taken as opposite corners of the
            // frame.
            PointF centre = new PointF((drawRect.vertices.get(0).x + drawRect.vertices.get(2).x) / 2, (drawRect.vertices.get(0).y + drawRect.vertices.get(2).y) / 2);
            // The ratio of the finger's distances from the centre now and at the last event. With
            // the centre at (500, 500), a move from (600, 500) to (650, 500) gives 150 / 100 =
            // 1.5.
            float ratio = (float) (Math.hypot(point.x - centre.x, point.y - centre.y) / Math.hypot(cornerPoint.x - centre.x, cornerPoint.y - centre.y));
            // the view's y runs down, the engine's up
            float degrees = (float) Math.toDegrees(Math.atan2(cornerPoint.y - centre.y, cornerPoint.x - centre.x) - Math.atan2(point.y - centre.y, point.x - centre.x));
            // cornerPoint moves on, so each event applies only the change since the previous one,
            // and the scale factors multiply over the drag.
            cornerPoint = point;
            if (caption != null) {
                // A caption scales both axes by the same ratio, and its rotation adds up across
                // moves.
                caption.setScaleX(caption.getScaleX() * ratio);
                caption.setScaleY(caption.getScaleY() * ratio);
                caption.setRotationZ(caption.getRotationZ() + degrees);
                updateCaptionRect(caption);
                if (captionCallback != null) {
                    captionCallback.onCaptionScaleChanged();
                }
            } else if (sticker != null) {
                sticker.setScale(sticker.getScale() * ratio);
                sticker.setRotationZ(sticker.getRotationZ() + degrees);
                updateStickerCoordinate(sticker);
                if (stickerCallback != null) {
                    stickerCallback.onStickerTransformed();
                }
            } else if (compound != null) {
                compound.setScaleX(compound.getScaleX() * ratio);
                compound.setScaleY(compound.getScaleY() * ratio);
                compound.setRotationZ(compound.getRotationZ() + degrees);
                updateCompoundCaptionCoordinate(compound);
                // A compound caption's scale and rotation are reported through syncCaptionState.
                if (captionCallback != null) {
                    captionCallback.syncCaptionState();
                }
            }
            refreshCurrentFrame();
        } else if (action == MotionEvent.ACTION_UP && corner == DrawRect.DELETE_CORNER) {
            // Deletion happens on the lift, and only when the matching callback is filled. This
            // code only clears its own references.
            if (caption != null && captionCallback != null) {
                captionCallback.onCaptionDeleted();
                curCaption = selectedCaption = null;
            } else if (sticker != null && stickerCallback != null) {
                stickerCallback.onStickerDeleted();
                currentSticker = selectedSticker = null;
            } else if (compound != null && captionCallback != null) {
                captionCallback.removeCaption();
                currentCompoundCaption = null;
            }
            // The frame is hidden after any lift on the delete corner, even when no callback was
            // there to act.
            frame(null, 0);
        } else if (action == MotionEvent.ACTION_UP && corner == DrawRect.ALIGN_CORNER) {
            if (caption != null) {
                // Alignment cycles 0, 1, 2, 0: for example, 2 becomes (2 + 1) % 3 = 0.
                caption.setTextAlignment((caption.getTextAlignment() + 1) % 3);
                alignView.setAlignIndex(caption.getTextAlignment());
                if (captionCallback != null) {
                    captionCallback.onAlignChanged(caption.getTextAlignment());
                }
            } else if (sticker != null) {
                // For a sticker the same corner toggles the horizontal flip.
                sticker.setHorizontalFlip(!sticker.getHorizontalFlip());
                if (stickerCallback != null) {
                    stickerCallback.onFlipChanged(sticker.getHorizontalFlip());
                }
            }
            refreshCurrentFrame();
        }
        // Every event after a down on a corner is consumed. Moves on the delete or align corners
        // do nothing until the lift.
        return true;
    }

    /** True when the frame on the preview is the one of these vertices. */
    boolean framed(List<PointF> vertices) {
        // List equals compares the PointF values in order, exactly. The frame must have been set
        // from the same vertices through toViewCoordinates, with the window the same size; an item
        // moved without reframing no longer matches.
        return toViewCoordinates(vertices).equals(drawRect.vertices);
    }

    /** Frames the vertices as a caption (mode 0), sticker (1) or compound caption (4), or hides the frame for none. */
    void frame(List<PointF> vertices, int mode) {
        // Returns quietly before onCreateView has built the frame.
        if (drawRect == null) {
            return;
        }
        // The mode is stored even when the frame is then hidden.
        drawRect.mode = mode;
        if (vertices == null) {
            drawRect.setVisibility(View.GONE);
            return;
        }
        drawRect.setDrawRect(toViewCoordinates(vertices));
        drawRect.setVisibility(View.VISIBLE);
    }

    /**
     * Remembers the sticker as current and frames it, or hides the frame for null; the caption and
     * compound references are left as they are.
     */
    public void updateStickerCoordinate(NvsTimelineAnimatedSticker sticker) {
        currentSticker = sticker;
        frame(sticker == null ? null : sticker.getBoundingRectangleVertices(), 1);
    }

    public void updateStickerCoordinate() {
        updateStickerCoordinate(selectedSticker != null ? selectedSticker : currentSticker);
    }

    /**
     * Also makes the sticker the selected one, which updateStickerCoordinate() then prefers over
     * currentSticker.
     */
    public void selectSticker(NvsTimelineAnimatedSticker sticker) {
        selectedSticker = sticker;
        updateStickerCoordinate(sticker);
    }

    public void updateStickerRectVisibility() {
        updateStickerCoordinate();
    }

    public void updateCompoundCaptionCoordinate(NvsTimelineCompoundCaption caption) {
        currentCompoundCaption = caption;
        // Uses the same getCompoundBoundingVertices(2) call that cornerTouched passes to framed,
        // so the two stay comparable.
        frame(caption == null ? null : caption.getCompoundBoundingVertices(2), 4);
    }

    public void setCurCaption(NvsTimelineCaption caption) {
        // Sets the caption without reframing; the frame keeps whatever it showed.
        curCaption = caption;
    }

    public void updateCaptionRect(NvsTimelineCaption caption) {
        curCaption = caption;
        frame(caption == null ? null : caption.getBoundingRectangleVertices(), 0);
    }

    public void updateCaptionCoordinate() {
        // Prefers selectedCaption over curCaption, and hides the frame when both are null.
        updateCaptionRect(selectedCaption != null ? selectedCaption : curCaption);
    }

    public void focusCaption(NvsTimelineCaption caption) {
        selectedCaption = caption;
        updateCaptionRect(caption);
    }

    public void changeCaptionRectVisible() {
        updateCaptionCoordinate();
    }

    /**
     * convertVertices and mapVerticesToView are aliases of toViewCoordinates.
     */
    public List<PointF> convertVertices(List<PointF> points) {
        return toViewCoordinates(points);
    }

    public List<PointF> mapVerticesToView(List<PointF> points) {
        return toViewCoordinates(points);
    }

    /** Plays the range from start to end. */
    public void seek(long start, long end) {
        // Unlike seek(long, int), this plays rather than seeks.
        playSegment(start, end);
    }

    /** Plays from the playhead to the end. */
    public void play() {
        // Reads the streamingContext field directly, so onActivityCreated (or an engine() call)
        // must have run first.
        playVideo(streamingContext.getTimelineCurrentPosition(timeline), timeline.getDuration());
    }
}
