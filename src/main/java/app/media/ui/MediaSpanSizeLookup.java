/*
 * Tells a GridLayoutManager to give group head and footer rows the full width and media items one
 * column each, reading the adapter's position flags.
 */
package app.media.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public MediaBaseAdapter<?, ?, ?> adapter = null;
    public GridLayoutManager layoutManager = null;

    public MediaSpanSizeLookup(MediaBaseAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The index is built on demand so the flags exist before the first lookup.
        if (adapter.isHeadFlags == null) {
            adapter.buildIndex();
        }
        if (!adapter.isHeadFlags[position]) {
            if (adapter.isFooterFlags == null) {
                adapter.buildIndex();
            }
            if (!adapter.isFooterFlags[position]) {
                return 1;
            }
        }
        // Example: with a span count of 4 a head returns 4 and fills the row, while an item
        // returns 1.
        return layoutManager.getSpanCount();
    }
}
