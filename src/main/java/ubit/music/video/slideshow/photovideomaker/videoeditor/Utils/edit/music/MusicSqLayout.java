/*
 * Draws the editor's music clips as coloured bars on a horizontal strip above a TimelineView, and
 * turns drags on each bar's two handles into new start and end times for the editor's selected
 * audio clip. Each bar sits in a group view whose tag holds its MusicItem, and the segments map,
 * keyed by start time, holds the same items. Scrolling the timeline shows the handles of any
 * segment under the scroll time and, in scroll mode 1, seeks the editor's preview. On release, a
 * handle drag rewrites the clip's AudioClipInfo (start, end, trim, repeatCount, remainLength),
 * then asks the editor to rebuild the music track and refresh the timeline. The scroll listener
 * must be a MusicSelectListener and the seek listener a MusicActionListener, because both are cast
 * to those types.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import util.DensityUtils;
import androidx.core.content.ContextCompat;

import app.edit.listeners.MusicSelectListener;
import app.edit.listeners.MusicActionListener;
import app.edit.listeners.PlaybackController;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsClip;

import app.music.ClickableImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import comparators.EndTimeComparator;
import comparators.StartTimeComparator;

import app.timeline.AudioClipInfo;

import audio.MusicItem;
import audio.TimelineView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class MusicSqLayout extends RelativeLayout {
    public Context context;
    /**
     * Scrolled to the timeline's x on every scroll change so the bars in it line up with the
     * timeline.
     */
    public LinearLayout scrollLayout;
    public TimelineView timelineView;
    public RelativeLayout contentLayout;

    public HorizontalScrollListener scrollListener;
    public SeekValueListener seekListener;

    /**
     * Raw screen x at ACTION_DOWN, shared by both handles; each MOVE measures its offset from
     * where the gesture began, not from the previous MOVE.
     */
    public int lastTouchX;
    /**
     * Start time chosen by the left handle, clamped on each MOVE and committed on ACTION_UP.
     */
    public long startDragTime;
    /**
     * End time chosen by the right handle, clamped on each MOVE and committed on ACTION_UP.
     */
    public long mCurrentEndTime;
    /**
     * Returned by the timeline's OnTouchListener; per Android, true consumes the event before
     * TimelineView's own touch handling runs, and false passes it on.
     */
    public boolean touchEnabled = false;

    /**
     * Width in pixels of each handle, from 12 dp; updateLayout adds two of these to the strip
     * width.
     */
    public int handleWidth;
    /**
     * Keyed by segment start time, so a second segment added with the same start replaces the
     * first in the map.
     */
    public Map<Long, MusicItem> segments;
    /**
     * Latest end the right handle may reach when no later segment exists.
     */
    public long totalDuration;
    /**
     * Shortest length either handle may leave a segment, in the same time units as the segment
     * times.
     */
    public long minDuration = 1000000;

    public MusicSqLayout(Context context) {
        super(context);
        init(context);
    }

    public MusicSqLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void clearSegments(){
        segments.clear();
        contentLayout.removeAllViews();
    }

    /**
     * Adds the timeline so it fills this layout and installs its scroll and touch listeners; the
     * map must exist before any segment is added.
     */
    public final void init(Context context){
        this.context = context;
        segments = new HashMap<>();
        handleWidth = DensityUtils.dpToPx(this.context, 12.0f);

        timelineView = new TimelineView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(timelineView, params);

        timelineView.setHorizontalScrollListener(new TimelineView.OnHorizontalScrollListener() {
            // Runs for each timeline scroll; timestamp is the time at the scroll position, and
            // byUser marks a drag by the user rather than a programmatic scroll.
            @Override
            public void onScrollChanged(int x, long timestamp, boolean byUser) {
                scrollLayout.scrollTo(x, 0);
                if (scrollListener == null) return;

                // Ends as the start of the last segment found to contain timestamp in map order,
                // or -1 when none does.
                long clickedSegmentStartTime = -1;

                for (Map.Entry<Long, MusicItem> entry: segments.entrySet()) {
                    MusicItem item = entry.getValue();
                    if (item == null) continue;

                    // Both ends count as inside, so at a shared boundary the handles of two
                    // adjacent segments can both show.
                    if (timestamp >= item.startTime && timestamp <= item.endTime) {
                        clickedSegmentStartTime = item.startTime;

                        if (item.leftHandle != null && item.rightHandle != null) {
                            // Raises the segment's group above the others so its handles are not
                            // covered.
                            contentLayout.bringChildToFront((LinearLayout)item.leftHandle.getParent());

                            item.leftHandle.setVisibility(VISIBLE);
                            item.rightHandle.setVisibility(VISIBLE);
                        }
                    } else {
                        if (item.leftHandle != null && item.rightHandle != null) {
                            item.leftHandle.setVisibility(INVISIBLE);
                            item.rightHandle.setVisibility(INVISIBLE);
                        }
                    }
                }

                // scrollListener must be a MusicSelectListener, or this cast throws
                // ClassCastException.
                MusicSelectListener listener = (MusicSelectListener) scrollListener;
                // A user scroll switches the editor to mode 1; in modes 1 and 2 the clip volume UI
                // follows the segment under the scroll time, but only mode 1 seeks the preview.
                if (byUser) {
                    listener.activity.scrollMode = 1;
                }
                int scrollMode = listener.activity.scrollMode;
                if (scrollMode == 1 || scrollMode == 2) {
                    listener.activity.updateClipVolumeUi(clickedSegmentStartTime);
                }
                VideoEditActivity activity = listener.activity;
                if (activity.scrollMode == 1) {
                    // Move the preview to the scrolled position
                    PlaybackController helper = activity.playerFragment;
                    // Seeks the preview player's timeline to the scrolled time, then updates the
                    // clip time label for it.
                    helper.streamingContext.seekTimeline(helper.timeline, timestamp, 1, 0);
                    listener.activity.updateClipTimeLabel(timestamp);
                }
            }

            @Override
            public void onScrollFinished() {
                // Nothing to do when scrolling stops
            }
        });

        timelineView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchEnabled;
            }
        });
    }

    public TimelineView getSqView() {
        return timelineView;
    }

    public void setHorizontalScrollListener(HorizontalScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnSeekValueListener(SeekValueListener listener) {
        this.seekListener = listener;
    }

    public void setTouchEnabled(boolean touchEnabled){
        this.touchEnabled = touchEnabled;
    }

    /**
     * Redraws the segments from the editor's music list (seekListener carries the editor).
     */
    public void refreshMusicSequence() {
        clearSegments();
        // seekListener must already be set to a MusicActionListener, or this cast fails.
        for (AudioClipInfo clip : ((MusicActionListener) seekListener).activity.audioClips) {
            addSegment(clip.startTime, clip.endTime);
        }
    }

    /**
     * Marker interfaces with no methods; callers cast them to MusicSelectListener and
     * MusicActionListener.
     */
    public interface HorizontalScrollListener{}
    public interface SeekValueListener{}

    /**
     * Builds one segment group at the timeline's current scale. For example, with 0.0001 px per
     * time unit, a segment from 2,000,000 to 6,000,000 starts at x 200 and its bar is 400 px wide.
     */
    public void addSegment(long startTime, long endTime) {
        int startX = (int)(startTime * (double)timelineView.getPixelPerMicrosecond());
        View imageView = new View(context);
        imageView.setBackgroundColor(Color.parseColor("#D3135A"));
        // An endTime of zero or below gives a bar of zero width.
        int viewWidth = endTime > 0 ? (int)((endTime - startTime) * (double)timelineView.getPixelPerMicrosecond()) : 0;

        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(viewWidth, LayoutParams.MATCH_PARENT);

        ImageView leftHandle = new ClickableImageView(context);
        leftHandle.setBackground(ContextCompat.getDrawable(context, R.mipmap.trimline));
        RelativeLayout.LayoutParams leftHandleParams = new RelativeLayout.LayoutParams(handleWidth, LayoutParams.MATCH_PARENT);
        // Left handle: drags the segment's start while its end stays fixed, and commits on
        // release.
        leftHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The handle's parent is the segment group, and its tag is the MusicItem; a
                // detached handle or a missing tag consumes the event and does nothing.
                LinearLayout layout = (LinearLayout) view.getParent();
                if(layout == null) return true;

                LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
                MusicItem item = (MusicItem)layout.getTag();
                if(item == null) return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = (int) event.getRawX();
                        startDragTime = item.startTime;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // item.startTime does not change until ACTION_UP, so every MOVE recomputes
                        // the position from the original start plus the total drag.
                        int offsetX = (int) event.getRawX() - lastTouchX;

                        // End of the closest segment that ends before this one starts
                        long previousEndTime = 0;
                        long currentStartTime = item.startTime;
                        // Copies the map values and sorts them with StartTimeComparator; the loop
                        // takes the first in that order whose end is at or before this start, and
                        // 0 stays the lower limit when none matches.
                        List<MusicItem> sortedMusicList = new ArrayList<>(segments.values());
                        Collections.sort(sortedMusicList, new StartTimeComparator());

                        for (MusicItem musicItem : sortedMusicList) {
                            if (musicItem == null) continue;

                            if (musicItem.endTime <= currentStartTime) {
                                previousEndTime = musicItem.endTime;
                                break;
                            }
                        }

                        if (layoutParams != null) {
                            int startPixel = (int) ((double)item.startTime * (double)timelineView.getPixelPerMicrosecond());
                            // Pixel of the latest start allowed, which is the end minus
                            // minDuration.
                            int endPixel = (int) ((double) (item.endTime - minDuration) * (double)timelineView.getPixelPerMicrosecond());

                            int newPixel = startPixel + offsetX;
                            // Converts the pixel drag to time; at 0.0001 px per unit, a drag of
                            // -50 px moves the start by -500,000.
                            long newStartTime = item.startTime + (long)((double)offsetX / (double)timelineView.getPixelPerMicrosecond());

                            // Clamps the start between previousEndTime and endTime - minDuration.
                            // For example, with end 6,500,000 and minDuration 1,000,000, a drag to
                            // 5,800,000 stops at 5,500,000.
                            if (newStartTime < previousEndTime) {
                                startDragTime = previousEndTime;
                                newPixel = (int) ((double)previousEndTime * (double)timelineView.getPixelPerMicrosecond());
                            } else {
                                if (newStartTime + minDuration > item.endTime) {
                                    startDragTime = item.endTime - minDuration;
                                    newPixel = endPixel;
                                } else {
                                    startDragTime = newStartTime;
                                }
                            }

                            // Moving the group's left margin shifts the whole group, so the bar is
                            // narrowed below by the same offset to keep its right edge in place.
                            layoutParams.setMargins(newPixel, 0, 0, 0);

                            layout.setLayoutParams(layoutParams);

                            // For example, a start moved 30 px right gives offset 30, and a 400 px
                            // bar becomes 370 px.
                            int offset = newPixel - startPixel;
                            if(item.contentView != null){
                                int viewWidth = (int)((double)(item.endTime - item.startTime) * (double)timelineView.getPixelPerMicrosecond());
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)item.contentView.getLayoutParams();
                                params.width = viewWidth - offset;
                                item.contentView.setLayoutParams(params);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Moves the map entry from the old start key to the new one; the map now
                        // holds the clone, and the group's tag keeps the original item.
                        long oldTime = item.startTime;
                        item.startTime = startDragTime;

                        MusicItem tmpMusic = item.clone();
                        segments.remove(oldTime);
                        segments.put(startDragTime, tmpMusic);

                        // newTimestamp may be raised below, but the item's start and the map key
                        // keep the value set by the drag.
                        long newTimestamp = startDragTime;
                        item.startTime = newTimestamp;
                        // With no seek listener, the release changes only this view and the map.
                        if (seekListener != null) {
                            VideoEditActivity va = ((MusicActionListener) seekListener).activity;

                            // The edit targets the editor's selected clip, found by
                            // selectedClipInPoint, not by this segment's times.
                            NvsAudioClip clip = va.findAudioClipByInPoint(va.selectedClipInPoint);
                            AudioClipInfo clipInfo = va.findAudioClipInfo(va.selectedClipInPoint);
                            long boundary = va.selectedClipInPoint;

                            // Latest out point of the clips that start before the selected one
                            long maxTime = -1;
                            // maxTime becomes the latest out point among track clips whose in
                            // point is before the selected clip's, or -1 when there are none or
                            // the track is null.
                            if (va.clipAudioTrack != null) {
                                List<Long> endTimes = new ArrayList<>();
                                for (int i = 0; i < va.clipAudioTrack.getClipCount(); i++) {
                                    NvsClip c = va.clipAudioTrack.getClipByIndex(i);
                                    if (c != null && c.getInPoint() < boundary) {
                                        endTimes.add(c.getOutPoint());
                                    }
                                }

                                if (endTimes.size() > 0) {
                                    // Sorts ascending, so the last element is the largest out
                                    // point.
                                    Collections.sort(endTimes);
                                    maxTime = endTimes.get(endTimes.size() - 1);
                                }
                            }

                            if (clip != null && clipInfo != null) {
                                // The new start may not fall before that out point; for example,
                                // maxTime 4,000,000 raises a start of 3,500,000 to 4,000,000.
                                if(maxTime != -1 && newTimestamp <= maxTime){
                                    newTimestamp = maxTime;
                                }

                                // The end stays put, and the length beyond one pass of the source
                                // is split into whole repeats and a remainder. For example, end
                                // 20,000,000, start 5,000,000 and a pass of 4,000,000 give
                                // 11,000,000 extra: repeatCount 2, remainLength 3,000,000.
                                long clipDuration = clipInfo.endTime - newTimestamp;
                                long segmentDuration = clipInfo.originalOutPoint - clipInfo.originalInPoint;
                                long extraDuration = clipDuration - segmentDuration;

                                // segmentDuration must be non-zero, or this division throws
                                // ArithmeticException.
                                int repeatCount = (int) (extraDuration / segmentDuration);
                                long remainingTime = extraDuration % segmentDuration;

                                clipInfo.repeatCount = repeatCount;
                                clipInfo.remainLength = remainingTime;

                                clipInfo.startTime = newTimestamp;

                                // Shifts the original in and out points to the new start and keeps
                                // their distance.
                                clipInfo.originalInPoint = newTimestamp;
                                clipInfo.originalOutPoint = newTimestamp + segmentDuration;
                                clipInfo.trimStart = clipInfo.originalTrimIn;

                                // A clip shorter than one pass is cut at trimStart plus its
                                // length; otherwise the full trim out point is kept.
                                if (clipDuration < segmentDuration) {
                                    clipInfo.trimEnd = clipInfo.originalTrimIn + clipDuration;
                                } else {
                                    clipInfo.trimEnd = clipInfo.originalTrimOut;
                                }

                                // the music track is laid again from the changed clip info
                                va.rebuildAudioTrack();
                                va.refreshTimeline();
                            }
                        }
                        break;
                }

                // Returning true keeps this handle receiving the MOVE and UP events of the
                // gesture.
                return true;
            }
        });

        ImageView rightHandle = new ClickableImageView(context);
        rightHandle.setBackground(ContextCompat.getDrawable(context, R.mipmap.trimline));
        RelativeLayout.LayoutParams rightHandleParams = new RelativeLayout.LayoutParams(handleWidth, LayoutParams.MATCH_PARENT);
        // Right handle: drags the segment's end while its start stays fixed, and commits on
        // release.
        rightHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LinearLayout layout = (LinearLayout) view.getParent();
                if(layout == null) return true;

                MusicItem segment = (MusicItem)layout.getTag();
                if(segment == null) return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = (int) event.getRawX();
                        mCurrentEndTime = segment.endTime;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = (int) event.getRawX() - lastTouchX;
                        View contentView = segment.contentView;

                        // Start of the first segment that starts after this one
                        long currentStartTime = segment.startTime;
                        long nextStartTime = totalDuration;

                        List<MusicItem> sortedMusicList = new ArrayList<>(segments.values());
                        // Sorted with EndTimeComparator; the loop takes the first segment in that
                        // order that starts after this one, and totalDuration stays the limit when
                        // none does.
                        Collections.sort(sortedMusicList, new EndTimeComparator());

                        for (MusicItem item : sortedMusicList) {
                            if (item == null) continue;

                            if(item.startTime > currentStartTime) {
                                nextStartTime = item.startTime;
                                break;
                            }
                        }

                        if(contentView != null) {
                            int width = (int)((double)(segment.endTime - segment.startTime) * (double)timelineView.getPixelPerMicrosecond());
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();

                            long newEndTime = segment.endTime + (long)((double)offsetX / (double)timelineView.getPixelPerMicrosecond());
                            // Clamps the end between start + minDuration and nextStartTime. For
                            // example, with start 5,000,000, minDuration 1,000,000 and the next
                            // segment at 9,000,000, a drag to 9,400,000 stops at 9,000,000.
                            if(newEndTime - minDuration < segment.startTime){
                                mCurrentEndTime = segment.startTime + minDuration;
                                layoutParams.width = (int)(minDuration * (double)timelineView.getPixelPerMicrosecond());
                            }else{
                                if(newEndTime <= nextStartTime){
                                    mCurrentEndTime = newEndTime;
                                    // Inside the limits, the bar width moves by the raw pixel drag
                                    // rather than by a value converted back from time.
                                    layoutParams.width = width + offsetX;
                                }else{
                                    mCurrentEndTime = nextStartTime;
                                    layoutParams.width = (int)((nextStartTime - segment.startTime) * (double)timelineView.getPixelPerMicrosecond());
                                }
                            }

                            contentView.setLayoutParams(layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The map key is the start time, so changing the end needs no re-keying.
                        segment.endTime = mCurrentEndTime;
                        if (seekListener != null) {
                            VideoEditActivity va = ((MusicActionListener) seekListener).activity;

                            NvsAudioClip clip = va.findAudioClipByInPoint(va.selectedClipInPoint);
                            AudioClipInfo clipInfo = va.findAudioClipInfo(va.selectedClipInPoint);
                            // Start of the clip after the selected one; -1 is treated as no next
                            // clip.
                            long boundary = va.findNextAudioInPoint(va.selectedClipInPoint);
                            if (clip != null && clipInfo != null) {
                                long newEndCutTime;
                                long effectiveOutPoint;

                                // An end within the first pass trims the clip and clears any
                                // repeats; an end past it loops the source.
                                if (mCurrentEndTime <= clipInfo.originalOutPoint) {
                                    newEndCutTime = mCurrentEndTime;
                                    // The end is cut at the next clip's start when that start lies
                                    // inside the first pass.
                                    if (boundary != -1 && boundary <= clipInfo.originalOutPoint && mCurrentEndTime >= boundary) {
                                        newEndCutTime = boundary;
                                        // Source out point equals trimStart plus the clip's length
                                        // on the timeline. For example, trimStart 1,000,000, start
                                        // 10,000,000 and end 12,500,000 give 3,500,000.
                                        effectiveOutPoint = clipInfo.trimStart + (newEndCutTime - clipInfo.startTime);
                                    } else {
                                        effectiveOutPoint = clipInfo.trimStart + (newEndCutTime - clipInfo.startTime);
                                    }

                                    clipInfo.trimEnd = effectiveOutPoint;
                                    clipInfo.endTime = newEndCutTime;
                                    clipInfo.repeatCount = 0;
                                    clipInfo.remainLength = 0;
                                } else {
                                    newEndCutTime = mCurrentEndTime;
                                    // When the end runs past the next clip's start, it is cut back
                                    // to that start.
                                    if (boundary != -1 && mCurrentEndTime >= boundary) {
                                        newEndCutTime = boundary;
                                    }

                                    long segmentDuration = clipInfo.originalOutPoint - clipInfo.originalInPoint;
                                    // Measured from originalOutPoint, so this is only the time
                                    // past the first pass. For example, 9,000,000 past it with a
                                    // 4,000,000 pass gives repeatCount 2 and remainLength
                                    // 1,000,000.
                                    long clipDuration = newEndCutTime - clipInfo.originalOutPoint;

                                    // segmentDuration must be non-zero, or this division throws
                                    // ArithmeticException.
                                    int repeatCount = (int) (clipDuration / segmentDuration);
                                    long remainingTime = clipDuration % segmentDuration;

                                    clipInfo.repeatCount = repeatCount;
                                    clipInfo.remainLength = remainingTime;

                                    clipInfo.endTime = newEndCutTime;

                                    // When the whole clip is shorter than one pass, trimEnd is cut
                                    // at trimStart plus that length; otherwise the full trim out
                                    // point is kept.
                                    long clipLen = newEndCutTime - clipInfo.startTime;
                                    if (clipLen < segmentDuration) {
                                        effectiveOutPoint = clipInfo.trimStart + clipLen;
                                        clipInfo.trimEnd = effectiveOutPoint;
                                    } else {
                                        clipInfo.trimEnd = clipInfo.originalTrimOut;
                                    }
                                }

                                // the music track is laid again from the changed clip info
                                va.rebuildAudioTrack();
                                va.refreshTimeline();
                            }
                        }
                        break;
                }

                return true;
            }
        });

        // The group wraps its three children, and its left margin places it on the strip at the
        // segment's start pixel.
        LinearLayout layout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(startX, 0, 0, 0);
        layout.addView(leftHandle, leftHandleParams);
        layout.addView(imageView, imageViewParams);
        layout.addView(rightHandle, rightHandleParams);
        contentLayout.addView(layout, layoutParams);
        // Brings the newest segment to the front so it draws above older ones.
        layout.bringToFront();

        MusicItem btItem = new MusicItem();
        btItem.startTime = startTime;
        btItem.endTime = endTime;
        btItem.x = startX;
        btItem.contentView = imageView;
        btItem.leftHandle = leftHandle;
        btItem.rightHandle = rightHandle;

        // Touch handlers and updateLayout find the segment's times through this tag.
        layout.setTag(btItem);

        // Handles stay hidden until the scroll time enters the segment.
        leftHandle.setVisibility(INVISIBLE);
        rightHandle.setVisibility(INVISIBLE);

        segments.put(startTime, btItem);
    }

    /**
     * Resizes the strip and every group to the timeline's current pixel scale. For example, a
     * 3,000 px sequence with 36 px handles gives a strip 3,072 px wide.
     */
    public void updateLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        int sequenceWidth = timelineView.getSequenceWidth();

        layoutParams.width = handleWidth * 2 + sequenceWidth;

        contentLayout.setLayoutParams(layoutParams);

        // Each child is cast to LinearLayout, so contentLayout must hold only segment groups.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) contentLayout.getChildAt(i);

            if (layout != null) {
                MusicItem bt = (MusicItem)layout.getTag();
                if(bt != null && bt.contentView != null){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)bt.contentView.getLayoutParams();
                    if(params != null) {
                        // Width and margin are recomputed from the stored times, so any pixel
                        // change made during a drag that was not committed is dropped.
                        int width = (int) ((double) (bt.endTime - bt.startTime) * (double) timelineView.getPixelPerMicrosecond());

                        params.width = width;
                        bt.contentView.setLayoutParams(params);
                    }

                    LayoutParams layoutParams1 = (LayoutParams)layout.getLayoutParams();
                    if(layoutParams1 != null) {
                        int startTime = (int) ((double) bt.startTime * (double) timelineView.getPixelPerMicrosecond());

                        layoutParams1.setMargins(startTime, 0, 0, 0);
                        layout.setLayoutParams(layoutParams1);
                    }
                }
            }
        }
        contentLayout.requestLayout();
    }

    /**
     * Applies the scroll callback's rule to a given time: segments containing it, ends included,
     * show their handles and come to the front, and all others hide them.
     */
    public void updateSegmentVisibility(long currentTime) {
        for (Map.Entry<Long, MusicItem> entry : segments.entrySet()) {
            MusicItem btItem = entry.getValue();

            if(btItem == null) continue;

            if(currentTime < btItem.startTime || currentTime > btItem.endTime){
                if(btItem.leftHandle != null && btItem.rightHandle != null) {
                    btItem.leftHandle.setVisibility(INVISIBLE);
                    btItem.rightHandle.setVisibility(INVISIBLE);
                }
            } else {
                if(btItem.leftHandle != null && btItem.rightHandle != null){
                    contentLayout.bringChildToFront((LinearLayout)btItem.leftHandle.getParent());
                    btItem.leftHandle.setVisibility(VISIBLE);
                    btItem.rightHandle.setVisibility(VISIBLE);
                }
            }
        }
    }

    /** Lays the segments out again at the strip's current scale (after a zoom). */
    public void clear() {
        // Keeps every segment and only lays them out again at the current scale.
        updateLayout();
    }

    public void seekTo(long time) {
        // Scrolls the timeline so the given time sits at the scroll position.
        timelineView.scrollToTime(time);
    }
}
