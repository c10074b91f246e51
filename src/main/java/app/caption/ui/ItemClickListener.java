/*
 * Calls the adapter's item listener with the clicked view and this row's stored position; does
 * nothing while no listener is set.
 */
package app.caption.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final OutlineAdapter adapter;
    public final int position;

    public ItemClickListener(OutlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.listener) {
            adapter.listener.onItemClick(view, position);
        }
    }
}
