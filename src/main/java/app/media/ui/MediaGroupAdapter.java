/*
 * Holds the grouped media lists and the selection state behind the sectioned picker grid, and
 * turns item and head clicks into selection changes. A click flips an item's selected flag, keeps
 * selectedItems and each item's order number in step, and redraws the affected rows through the
 * RecyclerView's adapter. notifySelectionChanged then hands the list and headerType to the
 * fragment's pickerListener. A spanCount of 0 selects a single item; any other value allows many
 * picks, counted in the fragment's itemWidth field.
 */
package app.media.ui;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MediaCallback;
import app.callback.MediaSelectionListener;
import app.callback.ResultCallback;
import app.media.MediaItem;
import app.mediapicker.MediaGridFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaGroupAdapter extends MediaSectionAdapter<MediaItemViewHolder> implements MediaSelectionListener {
    /**
     * Each inner list is one group; groupHeads holds one head per group at the same index, and its
     * selected flag marks the whole group as picked.
     */
    public List<List<MediaItem>> groups;
    public List<MediaItem> groupHeads;
    public MediaCallback callback;
    public int headerType;
    public List<MediaItem> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * The selection limit; -1 turns off the limit check in MediaItemClickListener.
     */
    public int selectedCount = -1;
    public Activity activity;
    public int spanCount;
    public MediaGridFragment selectedCounter;//used for dynamic numbers

    public MediaGroupAdapter(List<List<MediaItem>> groups, List<MediaItem> groupHeads, RecyclerView recyclerView, MediaCallback callback,
                             int type, Activity activity, int spanCount, int selectionLimit, MediaGridFragment fragment) {
        this.groups = groups;
        this.recyclerView = recyclerView;
        this.groupHeads = groupHeads;
        this.callback = callback;
        this.headerType = type;
        this.activity = activity;
        this.spanCount = spanCount;
        // headerSpan and selectedGroupIndex reach each head view holder as its mediaType and
        // groupPosition.
        this.headerSpan = spanCount;
        selectedCount = selectionLimit;
        selectedCounter = fragment;
        selectedGroupIndex = selectionLimit;
    }

    /**
     * Paths decide equality when the second item's type is 2; ids decide it otherwise.
     */
    public final boolean isSameMedia(MediaItem first, MediaItem second) {
        if (second.type == 2) {
            return first.getPath().equals(second.getPath());
        }
        return first.id == second.id;
    }

    /**
     * Example: groups of sizes 3 and 2 with the target at group 1, child 0 give prefix 3 and a
     * result of 0+1+3+1 = 5. That is the row after head 0, its three children and head 1. Returns
     * -1 when no item matches.
     */
    public int findItemPosition(List<List<MediaItem>> groups, MediaItem target) { //确定该child位于总adapter获取index（由于head的插入）
        int prefix = 0;

        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).size(); j++) {
                if (isSameMedia(groups.get(i).get(j), target)) {
                    if (i > 0) {
                        for (int k = 0; k < i; k++) {
                            prefix += groups.get(k).size();
                        }
                    }
                    return j + i + prefix + 1;
                }
            }
        }
        return -1;
    }

    public Point findItemPoint(List<List<MediaItem>> groups, MediaItem target) {
        Point point = new Point(0, 0);

        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).size(); j++) {
                if (isSameMedia(groups.get(i).get(j), target)) {
                    return new Point(i, j);
                }
            }
        }

        // Returns (0, 0) when no item matches.
        return point;
    }

    public List<MediaItem> getSelectedItems() {
        // Callers never get null; otherwise this returns the live list, not a copy.
        return selectedItems == null ? new ArrayList<>() : selectedItems;
    }

    public void toggleItemSelection(View view, int groupPosition, int childPosition, boolean notify) {

        if (spanCount == 0) {//画廊单选模式
            int currentIndex = recyclerView.getChildAdapterPosition(view);
            if (selectedItems.size() != 0) {
                // Clicking the current pick removes it from the list. Otherwise the old pick's
                // flag is flipped off and its row redrawn at its flat position before the clicked
                // item replaces it.
                if (selectedItems.get(0).getPath().equals(groups.get(groupPosition).get(childPosition).getPath())) {
                    selectedItems.remove(groups.get(groupPosition).get(childPosition));
                } else {
                    Point itemPoint = findItemPoint(groups, selectedItems.get(0));
                    toggleSelectedItem(itemPoint.x, itemPoint.y, findItemPosition(groups, selectedItems.get(0)));
                    selectedItems.clear();
                    selectedItems.add(groups.get(groupPosition).get(childPosition));
                }
            } else
                selectedItems.add(groups.get(groupPosition).get(childPosition));

            // The clicked item's flag is flipped in every case, so it ends selected, or unselected
            // when it was already the current pick.
            toggleSelectedItem(groupPosition, childPosition, currentIndex);
        } else {
            boolean isSelected = groups.get(groupPosition).get(childPosition).selected;
            int currentIndex = recyclerView.getChildAdapterPosition(view);
            updateSelection(isSelected, groupPosition, childPosition, currentIndex, notify);

            // A selected head means the whole group was picked, so any click in it breaks that;
            // the head is cleared and its row redrawn.
            if (groupHeads.get(groupPosition).selected) {
                groupHeads.get(groupPosition).selected = !groupHeads.get(groupPosition).selected;
                int headerIndex = recyclerView.getChildAdapterPosition(recyclerView.findViewWithTag("第几行的：       " + groupPosition));
                recyclerView.getAdapter().notifyItemChanged(headerIndex);
            } else {//检查是否为全选
                // Each selected child adds one and each unselected child subtracts one, so weight
                // equals the group size only when all are selected. Example: three of three
                // selected gives 3, which sets the head; two of three gives 1.
                int weight = 0;
                for (int i = 0; i < groups.get(groupPosition).size(); i++) {
                    if (groups.get(groupPosition).get(i).selected) {
                        weight++;
                    } else {
                        weight--;
                    }
                }

                if (Math.abs(weight) == groups.get(groupPosition).size() && weight > 0) {
                    groupHeads.get(groupPosition).selected = !groupHeads.get(groupPosition).selected;
                    int headerIndex = recyclerView.getChildAdapterPosition(recyclerView.findViewWithTag("第几行的：       " + groupPosition));
                    recyclerView.getAdapter().notifyItemChanged(headerIndex);
                }
            }
        }

        notifySelectionChanged();
    }

    public final void toggleSelectedItem(int groupPosition, int childPosition, int currentIndex) {
        groups.get(groupPosition).get(childPosition).selected = !groups.get(groupPosition).get(childPosition).selected;
        // Redraws just the toggled row.
        recyclerView.getAdapter().notifyItemRangeChanged(currentIndex, 1);
    }

    /**
     * isSelected is the item's state before the flip, and it decides whether the item is added or
     * removed.
     */
    public final void updateSelection(boolean isSelected, int groupPosition, int childPosition, int currentIndex, boolean updateIndicators) {
        groups.get(groupPosition).get(childPosition).selected = !groups.get(groupPosition).get(childPosition).selected;

        if (!isSelected) {
            // The counter moves by one only when updateIndicators is true.
            if (updateIndicators)
                selectedCounter.itemWidth = selectedCounter.itemWidth + 1;
            selectedItems.add(groups.get(groupPosition).get(childPosition));
        } else {
            if (updateIndicators)
                selectedCounter.itemWidth = selectedCounter.itemWidth - 1;
            int removedIndex = groups.get(groupPosition).get(childPosition).index;
            selectedItems.remove(groups.get(groupPosition).get(childPosition));

            // Later picks close the gap. Example: with A=1, B=2 and C=3, removing B makes C 2 and
            // redraws C's row.
            for (MediaItem item : selectedItems) {
                if (item.index > removedIndex) {
                    int itemPos = findItemPosition(groups, item);
                    item.index = item.index - 1;
                    recyclerView.getAdapter().notifyItemChanged(itemPos);
                }
            }
        }

        // After either branch the item's number is the counter, so a new pick after two others
        // becomes 3.
        groups.get(groupPosition).get(childPosition).index = selectedCounter.itemWidth;
        recyclerView.getAdapter().notifyItemRangeChanged(currentIndex, 1);
    }

    public final void notifySelectionChanged() {
        // The callback must be a MediaGridFragment, or this cast throws.
        MediaGridFragment fragment = (MediaGridFragment) callback;
        List<MediaItem> selected = selectedItems;
        Integer type = headerType;

        selected.size();
        ResultCallback resultCallback = fragment.pickerListener;
        if (resultCallback != null) {
            resultCallback.accept(selected, type);
        }
    }
}
