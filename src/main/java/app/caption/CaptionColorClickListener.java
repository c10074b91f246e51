/*
 * Handles a tap on one color swatch. A tap on the row already selected is ignored; otherwise it
 * calls the adapter's selectionListener, moves selectedIndex and rebinds the old and new rows so
 * the marker moves.
 */
package app.caption;

import android.view.View;

public class CaptionColorClickListener implements View.OnClickListener {
    public final CaptionColorAdapter adapter;
    public final int position;

    public CaptionColorClickListener(CaptionColorAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.selectedIndex == this.position) {
            return;
        }
        if (this.adapter.selectionListener != null) {
            this.adapter.selectionListener.onItemClick(view, this.position);
        }
        // Skipped while nothing is selected, because -1 is not a row to refresh.
        if (this.adapter.selectedIndex >= 0) {
            this.adapter.notifyItemChanged(this.adapter.selectedIndex);
        }
        this.adapter.notifyItemChanged(this.adapter.selectedIndex = this.position);
    }
}
