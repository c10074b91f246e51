/*
 * Handles a tap on a sticker cell by telling the adapter's listener and then moving the adapter's
 * highlight to this position.
 */
package app.stickers.ui;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }

        // The listener hears every tap, but tapping the highlighted cell again skips the redraw.
        if(adapter.selectedPosition >= 0 && adapter.selectedPosition == position) {
            return;
        }

        adapter.selectedPosition = position;
        // A full refresh redraws both the old and the new highlighted cells.
        adapter.notifyDataSetChanged();
    }
}
