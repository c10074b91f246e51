/*
 * Shows one RecyclerView row per ColorTypeItem with its icon and name, and colours the name
 * according to the item's selected flag. Each bound row gets a ColorTypeClickListener that holds
 * this adapter, the row position and the item. That listener rewrites the selected flags, redraws
 * the list and passes the click on to itemClickListener, which callers assign directly because
 * there is no setter. The items list is held by reference, so the caller, the adapter and every
 * click listener see the same list.
 */
package app.colorcorrection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 *  颜色调节类型
 */
public class ColorTypeAdapter extends RecyclerView.Adapter<ColorTypeAdapter.ColorTypeHolder> {
    /**
     * The empty default is replaced by whatever list the constructor receives, so it only matters
     * if that argument is never assigned.
     */
    public List<ColorTypeItem> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View itemView, ColorTypeItem item);
    }
    public ColorTypeAdapter(Context context, List<ColorTypeItem> items) {
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public ColorTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_type, parent, false);
        return new ColorTypeHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull ColorTypeHolder holder, int position) {
        ColorTypeItem item = (ColorTypeItem) items.get(position);
        if (item != null) {
            holder.nameText.setText(item.name);
            holder.thumbnail.setImageDrawable(item.icon);
            // Selected rows use colorHover and all others ccffffff, so the single selected entry
            // stands out.
            if(item.selected) {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorHover));
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.ccffffff));
            }
            // A new listener is built on each bind, so the position it captures is the one from
            // this bind.
            holder.itemView.setOnClickListener(new ColorTypeClickListener(this, position, item));
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class ColorTypeHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public ColorTypeHolder(final View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.horizImage);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
