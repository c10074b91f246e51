/*
 * Starts a download for the effect at a captured row position when its download button is clicked.
 * It reaches ParticleEditActivity through the FxSelectionListener stored on the adapter.
 */
package app.particle.listeners;

import android.text.TextUtils;
import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class FxDownloadClickListener implements View.OnClickListener {
    public final FxAdapter adapter;
    public final int position;

    public FxDownloadClickListener(FxAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FxAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            int adjustedPos = position;
            FxSelectionListener fxListener = (FxSelectionListener) listener;
            int totalItems = fxListener.activity.fxItems.size();
            // Row 0 and indexes outside the activity's fxItems list are ignored. The position is
            // checked against fxItems, not the adapter's own list.
            boolean isValid = adjustedPos > 0 && adjustedPos < totalItems;
            if (isValid) {
                ParticleEditActivity parent = fxListener.activity;
                // Skipped only when a download is pending and this row is already the selected
                // effect. In every other case pendingPosition is recorded before downloadAsset is
                // called.
                if (parent.pendingPosition <= 0 || parent.selectedFxPosition != adjustedPos) {
                    String uuid = fxListener.activity.fxItems.get(adjustedPos).asset.uuid;
                    // An empty or null uuid starts no download and leaves pendingPosition
                    // unchanged.
                    if (!TextUtils.isEmpty(uuid)) {
                        fxListener.activity.pendingPosition = adjustedPos;
                        fxListener.activity.assetManager.downloadAsset(fxListener.activity.context, uuid);
                    }
                }
            }
        }
    }
}
