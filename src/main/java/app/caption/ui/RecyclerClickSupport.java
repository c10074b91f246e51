/*
 * Declares the callback pair a list calls for row taps and long presses.
 */
package app.caption.ui;

import android.view.View;

/**
 * Clicks on the rows of a list, reported with the row's position.
 */
public class RecyclerClickSupport {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
