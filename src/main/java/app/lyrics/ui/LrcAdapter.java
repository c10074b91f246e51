/*
 * RecyclerView adapter for rows showing an icon and a name. selectedIndex marks one row with a
 * visible indicator and the hover color; every other row gets a hidden indicator and the default
 * color. Clicks are wired only while itemClickListener is set, through LrcItemClickListener, which
 * calls the callback and moves the selection.
 */
package app.lyrics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import data.LrcItem;
import listeners.ItemClickCallback;

import java.util.ArrayList;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class LrcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Must be set before the list is shown; getItemCount and binding read it with no null check.
     */
    public ArrayList<LrcItem> items;
    public ItemClickCallback itemClickListener = null;
    /**
     * Starts at 0, so the first row is drawn as selected until a click moves it.
     */
    public int selectedIndex = 0;

    public LrcAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LrcViewHolder holder = (LrcViewHolder) viewHolder;
        holder.icon.setImageResource(items.get(position).icon);
        holder.nameView.setText(items.get(position).name);

        // Both branches set visibility and color because recycled rows keep the values from their
        // previous position.
        if (selectedIndex == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorHover));
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.ccffffff));
        }

        // With no callback no click listener is attached here, though one attached in an earlier
        // bind of a recycled view stays.
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(new LrcItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lrc_item, viewGroup, false);
        return new LrcViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LrcViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public View selectedIndicator;

        public LrcViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.imageAsset);
            nameView = (TextView) itemView.findViewById(R.id.nameAsset);
            selectedIndicator = itemView.findViewById(R.id.selectedItem);
        }
    }
}
