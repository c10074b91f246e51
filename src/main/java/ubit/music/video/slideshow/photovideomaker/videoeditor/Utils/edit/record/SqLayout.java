/*
 * Draws recorded voice clips as colored bars over a scrollable timeline and keeps the editing
 * screen in step with the playhead. addClipView places a bar from its start and end times and
 * stores it in musicItems keyed by start time. updateSequenceLayout recomputes every bar from
 * those stored times at the timeline's current pixel scale. Scroll events from the TimelineView
 * move scrollLayout, find the clip under the playhead, update the activity's clip controls and, in
 * mode 1, seek playback. scrollLayout and sequenceLayout are assigned from outside and must be set
 * before these paths run.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.edit.listeners.PlaybackController;
import app.edit.listeners.SqLayoutCallbackImpl;

import java.util.HashMap;
import java.util.Map;

import audio.MusicItem;
import audio.TimelineView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class SqLayout extends RelativeLayout {
    public TimelineView timelineView;
    /**
     * Clip records keyed by start time in microseconds; onScroll reports this same key as the
     * selected clip's ID.
     */
    public Map<Long, MusicItem> musicItems;
    public Context context;
    public LinearLayout scrollLayout;
    public RelativeLayout sequenceLayout;
    public ScrollListener scrollListener;

    public boolean touchEnabled = false;

    /**
     * Positions scale linearly: at 0.0001 pixels per microsecond, positionUs 2,000,000 and endUs
     * 5,000,000 give a left margin of 200 and a width of 300. An endUs of zero or less leaves the
     * bar at width 0.
     */
    public void addClipView(long positionUs, long endUs) {
        int left = (int) (positionUs * timelineView.getPixelPerMicrosecond());
        View clipView = new View(context);
        clipView.setBackgroundColor(Color.parseColor("#D3135A"));
        int width = 0;
        if (endUs > 0) {
            width = (int) ((endUs - positionUs) * timelineView.getPixelPerMicrosecond());
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(left, 0, 0, 0);
        sequenceLayout.addView(clipView, layoutParams);
        MusicItem musicItem = new MusicItem();
        musicItem.startTime = positionUs;
        musicItem.endTime = endUs;
        musicItem.x = left;
        musicItem.contentView = clipView;
        clipView.setTag(musicItem);
        // Because clips are keyed by start time, a second clip at the same positionUs replaces the
        // earlier map entry, while the earlier view stays in sequenceLayout.
        musicItems.put(positionUs, musicItem);
    }

    /**
     * Rebuilds margins and widths from the stored start and end times rather than from
     * MusicItem.x, so bars follow a change of pixel scale; x itself is not updated. sequenceLayout
     * must carry LinearLayout.LayoutParams, or the cast throws.
     */
    public void updateSequenceLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sequenceLayout.getLayoutParams();
        layoutParams.width = timelineView.getSequenceWidth();
        sequenceLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < sequenceLayout.getChildCount(); i++) {
            View child = sequenceLayout.getChildAt(i);
            if (child != null) {
                // Children without a MusicItem tag fail the null check below and keep their
                // current layout.
                MusicItem item = (MusicItem) child.getTag();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
                if (params != null && item != null) {
                    int startAfterTrim = (int) ((item.startTime) * timelineView.getPixelPerMicrosecond());
                    int durationAfterTrim = (int) ((item.endTime - item.startTime) * timelineView.getPixelPerMicrosecond());
                    params.setMargins(startAfterTrim, 0, 0, 0);
                    params.width = durationAfterTrim;
                    child.setLayoutParams(params);
                }
            }
        }
        sequenceLayout.requestLayout();
    }

    public SqLayout(Context context) {
        super(context);
        init(context);
    }

    public SqLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors. It creates the map and a TimelineView that fills this layout,
     * but not scrollLayout or sequenceLayout.
     */
    public final void init(Context context) {
        this.context = context;
        musicItems = new HashMap<>();
        timelineView = new TimelineView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(timelineView, layoutParams);


        timelineView.setHorizontalScrollListener(new TimelineView.TimelineListener() {
            @Override
            public void onScroll(int scrollOffset, long timeUs, boolean triggeredByUI) {
                // scrollLayout must be set before the first scroll, or this throws.
                scrollLayout.scrollTo(scrollOffset, 0);
                if (scrollListener != null) {
                    long currentMusicItemID = -1;
                    // Both bounds are inclusive. HashMap iteration order is unspecified, so when
                    // clips overlap, which match is taken is not fixed.
                    for (Map.Entry<Long, MusicItem> entry : musicItems.entrySet()) {
                        MusicItem musicItem = entry.getValue();
                        if (musicItem != null) {
                            long position = timeUs;
                            if (position >= musicItem.startTime && position <= musicItem.endTime) {
                                currentMusicItemID = musicItem.startTime;
                                break;
                            }
                        }
                    }

                    // Any ScrollListener other than SqLayoutCallbackImpl makes this cast throw
                    // ClassCastException.
                    SqLayoutCallbackImpl callback = (SqLayoutCallbackImpl) scrollListener;
                    // A scroll the user started forces mode 1, so both the selection step and the
                    // seek step below run.
                    if (triggeredByUI) {
                        callback.activity.timelineMode = 1;
                    }
                    int timelineMode = callback.activity.timelineMode;
                    if (timelineMode == 1 || timelineMode == 2) {
                        VideoEditActivity editActivity = callback.activity;
                        if (!editActivity.blockClipSelection) {
                            if (currentMusicItemID != -1) {
                                editActivity.selectVoiceClip(currentMusicItemID);
                            } else {
                                // No clip under the playhead: show the empty state and hide the clip controls
                                editActivity.replaceButton.setVisibility(View.VISIBLE);
                                callback.activity.volumeSlider.setVisibility(View.GONE);
                                callback.activity.addButton.setVisibility(View.GONE);
                                callback.activity.splitButton.setVisibility(View.GONE);
                                callback.activity.speedButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    VideoEditActivity activity = callback.activity;
                    // Only mode 1 seeks the player and updates the time label; mode 2 changes clip
                    // selection only.
                    if (activity.timelineMode == 1) {
                        PlaybackController playbackController = activity.playerFragment;
                        playbackController.streamingContext.seekTimeline(playbackController.timeline, timeUs, 1, 0);
                        callback.activity.updateCurrentTimeLabel(timeUs);
                    }
                }
            }

            @Override
            public void onScrollEnd() {
                // Nothing to do when scrolling stops
            }
        });
        timelineView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event before TimelineView's own onTouchEvent runs,
                // so while touchEnabled is true the timeline's own touch handling is skipped.
                return touchEnabled;
            }
        });
    }

    public TimelineView getSqView() {
        return this.timelineView;
    }

    public void setHorizontalScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Empty marker type; onScroll uses the listener only after casting it to SqLayoutCallbackImpl.
     */
    public interface ScrollListener {
    }

    /** Lays the clips out again at the strip's current scale. */
    public void clear() {
        updateSequenceLayout();
    }

    /**
     * Like clear, this only lays the bars out again; no views or musicItems entries are removed.
     */
    public void reset() {
        updateSequenceLayout();
    }
}
