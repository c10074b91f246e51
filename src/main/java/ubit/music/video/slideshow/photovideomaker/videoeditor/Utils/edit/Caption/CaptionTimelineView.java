/*
 * Lets the caption style screen play one caption's time range in the preview and stop it, passing
 * both calls straight to playbackController. That field must be assigned before setTimeRange or
 * clearSelection runs, because neither method checks it. hintView is a public field for other code
 * to use.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.edit.listeners.PlaybackController;

/**
 * The caption style screen's preview: holds the editor's player fragment, plays the caption's time
 * range, with a hint over it until a style is picked.
 */
public class CaptionTimelineView extends FrameLayout {
    public View hintView;
    public PlaybackController playbackController;

    public CaptionTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeRange(long inPoint, long outPoint) {
        playbackController.playVideo(inPoint, outPoint);
    }

    /** Stops the preview. */
    public void clearSelection() {
        playbackController.stop();
    }
}
