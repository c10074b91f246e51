/*
 * Carries the particle edit activity, so the adapter's click listeners can cast the adapter's
 * listener to this type and reach the activity's state.
 */
package app.particle.listeners;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class FxSelectionListener implements FxAdapter.SelectionListener {
    public final ParticleEditActivity activity;

    public FxSelectionListener(ParticleEditActivity activity) {
        this.activity = activity;
    }
}
