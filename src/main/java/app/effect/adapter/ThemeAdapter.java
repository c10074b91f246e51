/*
 * Binds a list of FilterItem themes into item_theme rows, each showing the theme's name and an
 * icon, taken from a drawable resource when mode is 0 or fetched by Glide from imageUrl otherwise.
 * The row at selectedIndex gets the select background and a pink name, and every other row gets
 * the unselect look. Each bind attaches a ThemeClickListener for that position, which moves the
 * highlight and calls listener. Callers fill themes and set listener after construction.
 */
package app.effect.adapter;

import util.LayoutInflaterUtil;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.session.FilterItem;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class ThemeAdapter
        extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    public Context context;
    public ArrayList<FilterItem> themes = new ArrayList<>();
    /**
     * Position of the highlighted row, starting at the first; ThemeClickListener changes it and
     * refreshes the old and new rows.
     */
    public int selectedIndex = 0;
    public RequestOptions imageOptions;
    public ThemeSelectionListener listener;

    public interface ThemeSelectionListener {
        void onThemeSelected(View v, int position);
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent,
                R.layout.item_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        FilterItem theme = themes.get(position);
        holder.nameView.setText(theme.filterName);
        // Mode 0 means a packaged icon; an imageId of 0 leaves the icon view as it is.
        if (theme.mode == 0) {
            if (theme.imageId != 0) {
                holder.iconView.setImageResource(theme.imageId);
            }
        } else if (theme.imageUrl != null) {
            // Image request whose model is set to the icon URL
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(theme.imageUrl);
            request.apply(imageOptions).into(holder.iconView);
        }

        // Compared on every bind, so after ThemeClickListener moves selectedIndex and notifies
        // both rows, the old row redraws unselected and the new one selected.
        if (selectedIndex == position) {
            holder.layoutAsset.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.fx_item_radius_shape_select));
            holder.nameView.setTextColor(Color.parseColor("#D3135A"));
        } else {
            holder.layoutAsset.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.fx_item_radius_shape_unselect));
            holder.nameView.setTextColor(Color.parseColor("#CCffffff"));
        }
        // A new listener per bind captures this holder's position, so a click acts on the position
        // known at the last bind.
        holder.itemView.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Glide options shared by every remote icon load: centre-cropped, memory cache allowed, and
     * default_filter shown until the bitmap arrives.
     */
    public ThemeAdapter(Context context) {
        this.imageOptions = new RequestOptions();
        this.context = context;
        this.imageOptions.centerCrop();
        this.imageOptions.skipMemoryCache(false);
        this.imageOptions.placeholder(R.mipmap.default_filter);
    }

    public static class ThemeViewHolder
            extends RecyclerView.ViewHolder {
        public RelativeLayout layoutAsset;
        public TextView nameView;
        public ImageView iconView;

        public ThemeViewHolder(@NonNull View view) {
            super(view);
            layoutAsset = view.findViewById(R.id.layoutAsset);
            nameView = view.findViewById(R.id.nameAsset);
            iconView = view.findViewById(R.id.imageAsset);
        }
    }
}
