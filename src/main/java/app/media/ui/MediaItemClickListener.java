/*
 * Sends a tap on a media cell to MediaGroupAdapter.toggleItemSelection, using the group and child
 * captured at bind time, unless the pick would pass the selection limit.
 */
package app.media.ui;

import android.view.View;

import app.callback.MediaSelectionListener;

public class MediaItemClickListener implements View.OnClickListener {

    public final MediaItemViewHolder adapter;
    public final MediaSelectionListener listener;
    public final int groupPosition;
    public final int childPosition;

    public MediaItemClickListener(MediaItemViewHolder mediaItemViewHolder, MediaSelectionListener callback, int groupPosition, int childPosition) {
        this.adapter = mediaItemViewHolder;
        this.listener = callback;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        View itemView = adapter.itemView;
        MediaGroupAdapter groupAdapter = (MediaGroupAdapter) listener;

        // an unselected item may only be picked while the selection limit is not reached
        if (!groupAdapter.groups.get(groupPosition).get(childPosition).selected) {
            // -1 means no limit. Example: with a limit of 9 and the counter at 9, a tenth pick is
            // ignored, while deselecting still works because this check runs only for unselected
            // items.
            int limit = groupAdapter.selectedCount;
            if (limit != -1 && groupAdapter.selectedCounter.itemWidth == limit) {
                return;
            }
        }

        // Passing true lets updateSelection move the fragment's counter.
        groupAdapter.toggleItemSelection(itemView, groupPosition, childPosition, true);
    }
}
