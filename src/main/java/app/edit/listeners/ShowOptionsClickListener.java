/*
 * Forwards a click to the controller's clickListener through onAction, and does nothing when no
 * listener is set.
 */
package app.edit.listeners;

import android.view.View;

public class ShowOptionsClickListener implements View.OnClickListener {

    public final PlaybackController timeline;

    public ShowOptionsClickListener(PlaybackController timeline) {
        this.timeline = timeline;
    }

    @Override
    public void onClick(View view) {
        if (timeline.clickListener != null) {
            timeline.clickListener.onAction();
        }
    }
}
