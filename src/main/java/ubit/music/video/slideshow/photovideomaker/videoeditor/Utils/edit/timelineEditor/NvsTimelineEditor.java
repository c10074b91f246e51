/*
 * Builds a thumbnail strip from the caller's descriptions and overlays it with TimeSpan views that
 * share its pixels-per-microsecond scale. initTimelineEditor must run first: it sets the duration
 * that clamps spans and scroll positions, and it clears old spans. Scrolling the strip scrolls the
 * span layer by the same x and reports the matching time to the callback. zoom rescales strip and
 * spans together so they stay aligned.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

import java.util.ArrayList;

/**
 * A thumbnail strip of the timeline with time spans (captions, stickers) laid over it. Scrolling
 * the strip moves the playhead, which stands at the strip's left padding.
 */
public class NvsTimelineEditor extends RelativeLayout {
    final NvsMultiThumbnailSequenceView sequenceView;
    final RelativeLayout spanContainer;
    /**
     * Mirrors the views in spanContainer. Every add and remove changes both, so they stay in step.
     */
    final ArrayList<TimeSpan> spans = new ArrayList<>();
    /**
     * At this scale one second (1,000,000 µs) is 72 px wide.
     */
    double pixelPerMicrosecond = 7.2e-5;
    int timeSpanLeftPadding;
    long duration;
    /**
     * addTimeSpan refuses to add anything while this is null.
     */
    String timeSpanType;
    TimelinePositionCallback positionCallback;

    /** Hears the timeline position under the playhead as the strip scrolls. */
    public interface TimelinePositionCallback {
        default void onPositionChanged(long position) {
        }

        default void onTimelineSeek(long position) {
        }
    }

    public NvsTimelineEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        sequenceView = new NvsMultiThumbnailSequenceView(context);
        spanContainer = new RelativeLayout(context);
        addView(sequenceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the strip, so spans draw on top of the thumbnails.
        addView(spanContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sequenceView.setOnScrollChangeListenser(new NvsMultiThumbnailSequenceView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX) {
                // Keeps each span over the thumbnails it belongs to.
                spanContainer.scrollTo(x, 0);
                if (positionCallback != null) {
                    // Converts scroll pixels to time: at 7.2e-5 px/µs, x = 720 gives 10,000,000
                    // µs. The result is capped at the duration.
                    long position = Math.min(duration, Math.round(x / pixelPerMicrosecond));
                    positionCallback.onPositionChanged(position);
                    // Both callbacks get the same position on every scroll step.
                    positionCallback.onTimelineSeek(position);
                }
            }
        });
    }

    public NvsMultiThumbnailSequenceView getMultiThumbnailSequenceView() {
        return sequenceView;
    }

    public void setSequencLeftPadding(int padding) {
        sequenceView.setStartPadding(padding);
    }

    public void setSequencRightPadding(int padding) {
        sequenceView.setEndPadding(padding);
    }

    public void setTimeSpanLeftPadding(int padding) {
        timeSpanLeftPadding = padding;
    }

    public void setTimeSpanType(String type) {
        timeSpanType = type;
    }

    public void setOnScrollListener(TimelinePositionCallback callback) {
        positionCallback = callback;
    }

    public void initTimelineEditor(ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descs, long duration) {
        this.duration = duration;
        deleteAllTimeSpan();
        // Passes the editor's current scale, which differs from the initial value after any zoom.
        sequenceView.setPixelPerMicrosecond(pixelPerMicrosecond);
        sequenceView.setThumbnailSequenceDescArray(descs);
    }

    public void setThumbnailDescs(ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descs, long duration) {
        initTimelineEditor(descs, duration);
    }

    public int getSequenceWidth() {
        // For example, 10,000,000 µs at the initial scale gives 720 px.
        return (int) Math.round(duration * pixelPerMicrosecond);
    }

    /** Lays a span of the current type over the strip; null when the range is empty or outside. */
    public TimeSpan addTimeSpan(long inPoint, long outPoint) {
        // An outPoint past the end is trimmed to the duration below, but an inPoint at or past the
        // end is refused.
        if (timeSpanType == null || inPoint < 0 || outPoint <= inPoint || inPoint >= duration) {
            return null;
        }
        // The span gets the scale and padding now; later zooms reach it through
        // setPixelPerMicrosecond.
        TimeSpan span = new TimeSpan(getContext(), inPoint, Math.min(outPoint, duration), duration, pixelPerMicrosecond, timeSpanLeftPadding);
        spanContainer.addView(span);
        spans.add(span);
        return span;
    }

    public void selectTimeSpan(TimeSpan span) {
        for (TimeSpan each : spans) {
            // Passing null, or a span not in the list, deselects every span.
            each.setHasSelected(each == span);
        }
    }

    public void unSelectAllSpans() {
        selectTimeSpan(null);
    }

    public void unselectAllTimeSpan() {
        selectTimeSpan(null);
    }

    public void deleteTimeSpan(TimeSpan span) {
        spans.remove(span);
        // Removing a span not held here changes nothing.
        spanContainer.removeView(span);
    }

    public void removeTimeSpan(TimeSpan span) {
        deleteTimeSpan(span);
    }

    /** Widens (factor above 1) or narrows the strip and its spans. */
    void zoom(double factor) {
        // Factors compound: zoomIn then zoomOut multiplies by 1.25 × 0.8 = 1.0, back to the same
        // scale.
        pixelPerMicrosecond *= factor;
        sequenceView.setPixelPerMicrosecond(pixelPerMicrosecond);
        for (TimeSpan span : spans) {
            span.setPixelPerMicrosecond(pixelPerMicrosecond);
        }
    }

    public void zoomIn() {
        zoom(1.25);
    }

    public void zoomOut() {
        zoom(0.8);
    }

    public void deleteAllTimeSpan() {
        spans.clear();
        spanContainer.removeAllViews();
    }

    /** Redraws the spans at the current scale. */
    public void refresh() {
        // A factor of 1 keeps the scale but passes it to the strip again and makes each span
        // re-place itself.
        zoom(1.0);
    }

    public void refreshLayout() {
        refresh();
    }

    public void removeSpan(TimeSpan span) {
        deleteTimeSpan(span);
    }

    public void clearSelection() {
        unSelectAllSpans();
    }

    /** The edit is kept as it stands: no span stays selected. */
    public void confirmEdit() {
        unSelectAllSpans();
    }

    /** The edit is dropped: no span stays selected. */
    public void cancelEdit() {
        unSelectAllSpans();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
