/*
 * Lets the user drag the position indicator along the particle sequence view, and seeks the edit
 * activity's playback to match. A down event stores the raw touch x in scrollOffset. Each move
 * turns the distance from there, plus the view's tag, into a left margin clamped to the sequence
 * width. Up saves the margin in the indicator's tag for the next drag and seeks once more. A
 * margin becomes a time by dividing by getPixelPerMicrosecond().
 */
package app.particle.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleSqLayout;

public class SequenceTouchListener implements View.OnTouchListener {
    public final ParticleSqLayout layout;

    public SequenceTouchListener(ParticleSqLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A view without layout params consumes the touch and does nothing.
        if (layoutParams == null) {
            return true;
        } else {
            // 0: down, 1: up, 2: move
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        // Other actions, such as cancel, are consumed with no effect.
                        return true;
                    }
                    // Distance moved since the down event. Adding the tag, the margin saved at the
                    // last up, makes the drag relative to where the indicator rested: down at 300,
                    // move to 340 and tag 120 give a margin of 160.
                    int rawX = (int) event.getRawX() - layout.scrollOffset;
                    Object tag = view.getTag();
                    if (tag == null) {
                        layout.indicatorPosition = rawX;
                    } else {
                        layout.indicatorPosition = rawX + (Integer) tag;
                    }
                    // Clamped so the indicator's right edge never passes the sequence width. With
                    // a width of 1000 and an indicator 20 wide, a margin above 980 becomes 980.
                    if (layout.indicatorPosition < 0) {
                        layout.indicatorPosition = 0;
                    } else if (layout.indicatorPosition > layout.sqView.getSequenceWidth() - layout.indicator.getWidth()) {
                        layout.indicatorPosition = layout.sqView.getSequenceWidth() - layout.indicator.getWidth();
                    }
                    layoutParams.setMargins(layout.indicatorPosition, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    // layout.onDataChangedListener must be a TimelinePositionChangeHandler for
                    // this cast. Playback is stopped before every seek.
                    ParticleEditActivity.TimelinePositionChangeHandler timelinePositionChangeHandler = (ParticleEditActivity.TimelinePositionChangeHandler) layout.onDataChangedListener;
                    ParticleEditActivity.stopPlayback(timelinePositionChangeHandler.activity);
                    // With 0.0001 from getPixelPerMicrosecond(), a margin of 160 seeks to 1600000.
                    ParticleEditActivity.seekTo(timelinePositionChangeHandler.activity, (long) ((double) layout.indicatorPosition / layout.sqView.getPixelPerMicrosecond()), 0);
                } else {
                    long position = (long) ((double) layout.indicatorPosition / layout.sqView.getPixelPerMicrosecond());
                    // The final margin is kept as the indicator's tag. Move events add the touched
                    // view's tag, so the two match when this listener is set on the indicator.
                    layout.indicator.setTag(layout.indicatorPosition);
                    ParticleEditActivity.TimelinePositionChangeHandler timelinePositionChangeHandler = (ParticleEditActivity.TimelinePositionChangeHandler) layout.onDataChangedListener;
                    ParticleEditActivity.stopPlayback(timelinePositionChangeHandler.activity);
                    ParticleEditActivity.seekTo(timelinePositionChangeHandler.activity, position, 0);
                }
            } else {
                // Records where the drag began; move events measure from this point.
                layout.scrollOffset = (int) event.getRawX();
            }
            // Returning true consumes every event, so the view's own touch handling, such as
            // clicks, never runs.
            return true;
        }


    }
}
