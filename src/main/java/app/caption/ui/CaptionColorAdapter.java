/*
 * Binds CaptionColorItem entries to swatch rows. Each row paints its hex colour, shows the marker
 * only while the item's selected flag is set, and passes taps to the callback with the row
 * position. Callers change items and the selected flags themselves and then notify the adapter, as
 * OutlineItemCallback does.
 */
package app.caption.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.ItemClickCallback;
import model.CaptionColorItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundColorView;

/**
 * The caption colour swatches; the picked ones show the marker.
 */
public class CaptionColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Rows follow list order, and a change here shows only after a notify call.
     */
    public ArrayList<CaptionColorItem> items = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    public ItemClickCallback listener;

    public CaptionColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_asset_caption_color, parent, false)) {
        };
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
     * item's colorHex must be a valid colour.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((RoundColorView) holder.itemView.findViewById(R.id.captionColor)).setColor(Color.parseColor(items.get(position).colorHex));
        holder.itemView.findViewById(R.id.selectedItem).setVisibility(items.get(position).selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, so rows must be rebound
                // after the list changes.
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }
}
