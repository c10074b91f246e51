/*
 * Reuses the trim screen and routes its preview timeline's events to a TrimTimelineListener.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim;

import app.media.TrimTimelineListener;

/**
 * The trim screen under its second name: the same screen, whose preview reports to
 * TrimTimelineListener.
 */
public class TrimActivity extends MainTrimActivity {
    @Override
    public void setupListeners() {
        super.setupListeners();
        // Assigned after super.setupListeners(), so it replaces any listener set there.
        timelineView.timelineListener = new TrimTimelineListener(this);
    }
}
