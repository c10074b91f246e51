/*
 * Keeps a single selection: a click marks only the captured position as selected and clears every
 * other item, refreshes the adapter, then passes the view and item to the adapter's
 * itemClickListener if one is set.
 */
package app.colorcorrection;

import android.view.View;

/**
 *  选择颜色调节类型监听
 */
public class ColorTypeClickListener implements View.OnClickListener {
    public final int position;
    public final ColorTypeAdapter adapter;
    public final ColorTypeItem colorType;
    public ColorTypeClickListener(ColorTypeAdapter adapter, int position, ColorTypeItem colorType) {
        this.adapter = adapter;
        this.position = position;
        this.colorType = colorType;
    }
    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (i == position) {
                adapter.items.get(i).selected = true;
            } else {
                adapter.items.get(i).selected = false;
            }
        }
        // A full refresh is used because the row that was selected before may be anywhere in the
        // list and must redraw its text colour.
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, colorType);
        }
    }
}
