/*
 * Adapter over the caller's list of RecordFxListItem; it changes only each item's selected flag.
 * Rows are built in code as a vertical LinearLayout holding an ImageView and then a TextView. A
 * tap runs selectFx with the item's fxID, which rebinds the list so the picked name turns yellow
 * and the rest white, and then calls selectListener.
 */
package audio;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;

/** The voice effects of the dub panel, one selected; a tap selects one and tells the listener. */
public class RecordFxAdapter extends RecyclerView.Adapter<RecordFxAdapter.Holder> {
    public final Context context;
    public final List<RecordFxListItem> items;
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(RecordFxListItem item);
    }

    /**
     * Holder finds its views by child index, so the order in onCreateViewHolder (0 image, 1 name)
     * must stay as it is or the casts fail.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout view) {
            super(view);
            image = (ImageView) view.getChildAt(0);
            name = (TextView) view.getChildAt(1);
        }
    }

    public RecordFxAdapter(Context context, List<RecordFxListItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Marks the effect of the given engine name (fxID) as selected. */
    public void selectFx(String fxId) {
        for (RecordFxListItem item : items) {
            // Every item whose fxID matches becomes selected, so two items with the same fxID are
            // both selected; a null id clears every flag.
            item.selected = fxId != null && fxId.equals(item.fxID);
        }
        // The whole list is rebound because the previously selected row is not tracked by
        // position.
        notifyDataSetChanged();
    }

    public void setSelectedName(String fxId) {
        selectFx(fxId);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.addView(new ImageView(context));
        view.addView(new TextView(context));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RecordFxListItem item = items.get(position);
        holder.image.setImageDrawable(item.image_drawable);
        holder.name.setText(item.fxName);
        holder.name.setTextColor(item.selected ? Color.YELLOW : Color.WHITE);
        // A new listener is made on each bind and captures this position's item, so a recycled row
        // acts on what it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFx(item.fxID);
                if (selectListener != null) {
                    selectListener.onSelect(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
