/*
 * Gives every item the same fixed left and right offsets in pixels and nothing above or below, so
 * neighbouring items end up left plus right apart.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space left and right of every item of a list.
 */
public class AssetSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int right;

    public AssetSpacingDecoration(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
    }
}
