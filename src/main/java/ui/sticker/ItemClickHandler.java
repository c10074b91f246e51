/*
 * Click handler for one adapter row. It reports the click to the adapter's callback, then moves
 * the adapter's selection to this row and redraws both the old and new rows.
 */
package ui.sticker;

import android.view.View;

public class ItemClickHandler implements View.OnClickListener {

    public final int position;
    public final StickerAssetAdapter adapter;

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, position);
        }
        // Clicking the row that is already selected changes no selection and redraws nothing.
        if (adapter.selectedPosition < 0 || adapter.selectedPosition != position) {
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }

    public ItemClickHandler(StickerAssetAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
