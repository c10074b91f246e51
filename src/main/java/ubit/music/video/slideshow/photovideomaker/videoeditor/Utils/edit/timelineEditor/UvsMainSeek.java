/*
 * Holds a horizontal scroll view and a span layer stacked in one layout, plus a thumbnail view, a
 * scale and paddings that are public for direct reads and writes. The setters only store values;
 * this class never applies them to a view itself. getSequenceWidth derives the strip width from
 * the duration and scale fields.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

import java.util.ArrayList;

/**
 * The main thumbnail strip under the preview. The editor rebuilds its content (thumbnail view,
 * spans) itself through the public fields.
 */
public class UvsMainSeek extends RelativeLayout {
    public long timelineDuration;
    /**
     * Same starting scale as NvsTimelineEditor: 72 px per second.
     */
    public double pixelPerMicrosecond = 7.2e-5;
    public int sequenceLeftPadding;
    public int sequenceRightPadding;
    public int timeSpanLeftPadding;
    public final RelativeLayout timeSpanContainer;
    public final ArrayList<TimeSpan> timeSpanList = new ArrayList<>();
    public final HorizontalScrollView scrollView;
    public final NvsMultiThumbnailSequenceView thumbnailSequenceView;
    public SeekCallback seekCallback;

    /** Hears the timeline position the user scrolls the strip to. */
    public interface SeekCallback {
        default void onSeek(long position) {
        }
    }

    public UvsMainSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        timeSpanContainer = new RelativeLayout(context);
        thumbnailSequenceView = new NvsMultiThumbnailSequenceView(context);
        addView(scrollView);
        // Added last, so the span layer draws over the scroll view.
        addView(timeSpanContainer);
    }

    public NvsMultiThumbnailSequenceView getMultiThumbnailSequenceView() {
        return thumbnailSequenceView;
    }

    public void setSequencLeftPadding(int padding) {
        sequenceLeftPadding = padding;
    }

    public void setSequencRightPadding(int padding) {
        sequenceRightPadding = padding;
    }

    public void setTimeSpanLeftPadding(int padding) {
        timeSpanLeftPadding = padding;
    }

    public void setOnScrollListener(SeekCallback callback) {
        seekCallback = callback;
    }

    public int getSequenceWidth() {
        // Width of the whole timeline at the current scale, e.g. 10,000,000 µs gives 720 px at the
        // initial scale.
        return (int) Math.round(timelineDuration * pixelPerMicrosecond);
    }
}
