// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

/**
 * The strip of clip thumbnails under the preview: a plain scroll view, as wide as the clips at
 * pixelPerMicrosecond plus its paddings. It draws no thumbnails.
 */
public class NvsMultiThumbnailSequenceView extends HorizontalScrollView {
    final View content;
    ArrayList<ThumbnailSequenceDesc> descs = new ArrayList<>();
    double pixelPerMicrosecond = 7.2e-5;
    int startPadding;
    int endPadding;
    OnScrollChangeListener scrollChangeListener;

    public NvsMultiThumbnailSequenceView(Context context) {
        this(context, null);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new View(context);
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    public static class ThumbnailSequenceDesc {
        public String mediaFilePath;
        public long trimIn;
        public long trimOut;
        public long inPoint;
        public long outPoint;
        public boolean stillImageHint;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX);
    }

    public ArrayList<ThumbnailSequenceDesc> getThumbnailSequenceDescArray() {
        return descs;
    }

    public void setThumbnailSequenceDescArray(ArrayList<ThumbnailSequenceDesc> descArray) {
        descs = descArray == null ? new ArrayList<>() : descArray;
        resize();
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.pixelPerMicrosecond = pixelPerMicrosecond;
        resize();
    }

    public void setStartPadding(int padding) {
        startPadding = padding;
        resize();
    }

    public void setEndPadding(int padding) {
        endPadding = padding;
        resize();
    }

    public void setOnScrollChangeListenser(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    void resize() {
        long end = 0;
        for (ThumbnailSequenceDesc desc : descs) {
            end = Math.max(end, desc.outPoint);
        }
        content.setLayoutParams(new LayoutParams((int) (startPadding + end * pixelPerMicrosecond + endPadding), LayoutParams.MATCH_PARENT));
        // A scroll view measures its child's width unbounded, so the length is its minimum width.
        content.setMinimumWidth((int) (startPadding + end * pixelPerMicrosecond + endPadding));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, x, oldX);
        }
    }
}
