/*
 * Handles a tap on a group head's select-all label. It flips the group's head flag, redraws the
 * head, and sends each affected child through updateSelection, notifying the picker listener once
 * per changed child.
 */
package app.media.ui;

import android.view.View;

import app.callback.MediaSelectionListener;

public class MediaHeadSelectAllListener implements View.OnClickListener {

    public final MediaHeadViewHolder adapter;
    public final MediaSelectionListener callback;
    public final int groupPosition;

    public MediaHeadSelectAllListener(MediaHeadViewHolder mediaHeadViewHolder, MediaSelectionListener callback, int groupPosition) {
        this.adapter = mediaHeadViewHolder;
        this.callback = callback;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        View itemView = adapter.itemView;
        MediaGroupAdapter groupAdapter = (MediaGroupAdapter) callback;

        groupAdapter.groupHeads.get(groupPosition).selected = !groupAdapter.groupHeads.get(groupPosition).selected;
        // The head's adapter position; buildIndex places its children in the rows right after it.
        int headerIndex = groupAdapter.recyclerView.getChildAdapterPosition(itemView);
        groupAdapter.recyclerView.getAdapter().notifyItemChanged(headerIndex);

        // children follow the head directly in the adapter
        for (int i = 0; i < groupAdapter.groups.get(groupPosition).size(); i++) {
            int itemIndex = headerIndex + i + 1;
            // When the head becomes selected, only unselected children pass, so each ends
            // selected. When it becomes unselected, every child passes, and updateSelection flips
            // each one from its current state.
            if (!groupAdapter.groupHeads.get(groupPosition).selected || !groupAdapter.groups.get(groupPosition).get(i).selected) {
                groupAdapter.updateSelection(groupAdapter.groups.get(groupPosition).get(i).selected, groupPosition, i, itemIndex, true);
                groupAdapter.notifySelectionChanged();
            }
        }
    }
}
