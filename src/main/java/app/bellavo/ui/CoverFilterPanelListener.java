/*
 * Holds the owning activity for the filter panel's selection-listener slot and adds no behaviour
 * beyond keeping that reference.
 */
package app.bellavo.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class CoverFilterPanelListener implements FilterView.FilterSelectionListener {
    public final BellaVoActivity activity;

    public CoverFilterPanelListener(BellaVoActivity act) {
        this.activity = act;
    }
}
