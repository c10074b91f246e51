// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The preview surface: a plain view that knows the timeline connected to it. */
public class NvsLiveWindow extends View {
    NvsTimeline timeline;
    int fillMode;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0: preserve aspect ratio, 1: crop to fill, 2: stretch. */
    public void setFillMode(int mode) {
        fillMode = mode;
    }

}
