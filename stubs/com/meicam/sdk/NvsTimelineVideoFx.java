// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

/** A packaged video fx laid over a span of the timeline. */
public class NvsTimelineVideoFx extends NvsTimelineItem {
    final String packageId;

    NvsTimelineVideoFx(long inPoint, long duration, String packageId) {
        super(inPoint, duration);
        this.packageId = packageId;
    }

    public String getTimelineVideoFxPackageId() {
        return packageId;
    }
}
