/*
 * Adapter callback that passes each row click to the owning fragment's listener and does nothing
 * while that listener is null.
 */
package ui.sticker;

import android.view.View;

import listeners.ItemClickCallback;

public class StickerItemClickListener implements ItemClickCallback {

    public final StickerAssetFragment owner;

    public StickerItemClickListener(StickerAssetFragment stickerAssetFragment) {
        owner = stickerAssetFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (owner.listener != null) {
            owner.listener.onItemClick(view, position);
        }
    }
}
