/*
 * A single-method callback, so a lambda can implement it.
 */
package listeners;

import android.view.View;

/**
 * A click on the row at position of a list.
 */
public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
