package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

/**
 * Columns follow adapter order, so an item's column is its position modulo spanCount.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;
    public int availableWidth;

    public SpacingItemDecoration(Context ctx, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        // Width is read once here; offsets use this stored value, not the parent's current width.
        availableWidth = DensityUtils.getScreenWidth(ctx);
    }

    /** A single row or column: each item gets the spacing after it. */
    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In order to display equal spacing on the screen
        // Cell size is computed first
        // And then line by line, we compute the left and the right insets
        // So that each column will start at the same pixel point
        // And each column ends a the same pixel point

        if (spanCount <= 0) {
            outRect.set(0, 0, spacing, 0);
            return;
        }
        int parentWidth = availableWidth;

        // Get position of the child
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == RecyclerView.NO_POSITION)
            childPosition = parent.getChildLayoutPosition(view);
        if (childPosition < 0)
            return;

        // Do not calculate if there is not enough space
        if (parentWidth - (spanCount * spacing) <= 0)
            return;

        // The space left after all spacing is shared among N+1 gaps
        int insetsSize = (parentWidth - (spanCount * spacing)) / (spanCount + 1);

        // Cell size is equal to the parent width divided by the span count
        int cellSize = parentWidth / spanCount;

        // Get column position index
        int column = childPosition % spanCount;

        // The left inset is the gap size minus the right inset of the previous column
        int leftInsets = 0;
        // With width 1080, 3 columns and spacing 300: gap 45, cell 360, so column 0 gets left 45
        // and right 15.
        if (column == 0) {
            // if the element is placed on the first column
            leftInsets = insetsSize;
            outRect.right = cellSize - spacing - leftInsets;
        } else {
            // else, subtract the right inset of the previous column, which grows by the first
            // column's right inset from column to column
            leftInsets = insetsSize - column * (cellSize - spacing - insetsSize);
            outRect.right = cellSize - spacing - leftInsets;
        }

        // Set computed values to the outRect
        outRect.left = leftInsets;
    }
}
