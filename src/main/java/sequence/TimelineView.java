package sequence;

import android.content.Context;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

/**
 * The thumbnail strip of a track row: the timeline's clips at a scale of pixels per microsecond,
 * totalDuration long.
 */
public class TimelineView extends NvsMultiThumbnailSequenceView {
    public double pixelPerMicrosecond;
    public long totalDuration;

    public TimelineView(Context context) {
        super(context);
    }

    @Override
    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        super.setPixelPerMicrosecond(pixelPerMicrosecond);
        this.pixelPerMicrosecond = pixelPerMicrosecond;
    }

    public double getPixelPerMicrosecond() {
        return pixelPerMicrosecond;
    }

    public int getSequenceWidth() {
        return (int) Math.floor(totalDuration * pixelPerMicrosecond + 0.5);
    }
}
