package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

import app.stickers.effect.StickerEffectView;

/**
 * The caption style screen's preview: plays the caption's time range, with a hint over it until a
 * style is picked.
 */
public class CaptionTimelineView extends StickerEffectView {
    public View hintView;

    public CaptionTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeRange(long inPoint, long outPoint) {
        setRange(inPoint, outPoint);
    }

    /** Stops the preview. */
    public void clearSelection() {
        NvsStreamingContext.getInstance().stop();
    }
}
