/*
 * Handles taps on an effect row. Tapping a new row moves the adapter's highlight and tells the
 * activity which effect is chosen. Tapping the already selected row instead shows the activity's
 * effect placeholder, if an effect uuid is set.
 */
package app.particle.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticleEditActivity;

public class FxItemSelectClickListener implements View.OnClickListener {
    public final FxAdapter adapter;
    public final int position;

    public FxItemSelectClickListener(FxAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FxAdapter current = adapter;
        if (current.selectedPosition != position) {
            // Both the old and new rows are rebound, so the old highlight clears and the new one
            // is drawn. The assignment inside the second call updates selectedPosition before that
            // row is rebound.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemChanged(adapter.selectedPosition = position);
            if (adapter.listener != null) {
                FxAdapter.SelectionListener l = adapter.listener;
                int u = position;
                FxSelectionListener fxSelectionListener = (FxSelectionListener) l;
                int totalFx = fxSelectionListener.activity.fxItems.size();
                // The position is checked against the activity's fxItems size, not the adapter's
                // list.
                boolean isValid = u >= 0 && u < totalFx;
                if (isValid) {
                    ParticleEditActivity parent = fxSelectionListener.activity;
                    // Position 0 clears the selected uuid instead of selecting an effect; every
                    // other valid index goes to selectFx.
                    if (u == 0) {
                        parent.selectedFxUuid = null;
                    } else {
                        ParticleEditActivity.selectFx(fxSelectionListener.activity, u);
                    }
                }
            }
        } else if (adapter.listener != null) {
            FxSelectionListener listener = (FxSelectionListener) adapter.listener;
            boolean hasSelection = listener.activity.selectedFxUuid != null;
            // Only a non-empty selectedFxUuid shows fxPlaceholder and hides fxNoneView; otherwise
            // nothing changes.
            if (hasSelection && !listener.activity.selectedFxUuid.isEmpty()) {
                listener.activity.fxPlaceholder.setVisibility(View.VISIBLE);
                listener.activity.fxNoneView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
