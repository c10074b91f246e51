/*
 * Handles a tap on a font card. It calls selectionListener first, even for the card that is
 * already selected. If the position changed, it rebinds the old card, stores the new selectedIndex
 * and rebinds the new card.
 */
package app.caption;

import android.view.View;

public class StyleItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public StyleItemClickListener(FontAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.selectionListener != null) {
            this.adapter.selectionListener.onItemClick(view, this.position);
        }
        if (this.adapter.selectedIndex == this.position) {
            return;
        }
        int oldSelectedIndex = this.adapter.selectedIndex;
        this.adapter.notifyItemChanged(oldSelectedIndex);
        this.adapter.notifyItemChanged(this.adapter.selectedIndex = this.position);
    }
}
