/*
 * Shows a list of color strings as round swatches in a RecyclerView and marks the one at
 * selectedIndex. Each bound row gets its own CaptionColorClickListener holding that row's
 * position. The listener reads and updates selectedIndex and selectionListener on this adapter,
 * then asks for the old and new rows to be rebound. Callers fill colors and set selectionListener
 * directly through the public fields.
 */
package app.caption;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundColorView;

public class CaptionColorAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> colors = new ArrayList<>();
    public ItemClickCallback selectionListener = null;
    /**
     * -1 means no swatch is selected, so no row shows the marker.
     */
    public int selectedIndex = -1;

    public class CaptionColorHolder extends RecyclerView.ViewHolder {
        public RoundColorView colorView;
        public View selectedView;

        public CaptionColorHolder(View view) {
            super(view);
            this.colorView = (RoundColorView) view.findViewById(R.id.captionColor);
            this.selectedView = view.findViewById(R.id.selectedItem);
        }
    }

    public CaptionColorAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CaptionColorHolder captionColorHolder = (CaptionColorHolder) viewHolder;
        // Each entry must be in a form Color.parseColor accepts, such as "#RRGGBB"; any other
        // string throws IllegalArgumentException during binding.
        captionColorHolder.colorView.setColor(Color.parseColor(this.colors.get(i)));
        // 0 and 8 are View.VISIBLE and View.GONE, so only the row whose position equals
        // selectedIndex shows the marker.
        captionColorHolder.selectedView.setVisibility(this.selectedIndex == i ? 0 : 8);
        // A new listener is made on every bind, so it always carries the position this row was
        // last bound at.
        captionColorHolder.itemView.setOnClickListener(new CaptionColorClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CaptionColorHolder(LayoutInflater.from(this.context).inflate(R.layout.item_asset_caption_color, viewGroup, false));
    }
}
