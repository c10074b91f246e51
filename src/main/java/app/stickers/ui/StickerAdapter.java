/*
 * Shows sticker assets as cells with a cover image and a name, and highlights the cell at
 * selectedPosition. Each bind attaches a StickerItemClickListener, which forwards the tap to
 * listener and then moves the highlight. Callers fill assets directly, and getItemCount reads its
 * size.
 */
package app.stickers.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import listeners.ItemClickCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    public ArrayList<NvAsset> assets = new ArrayList<>();
    public ItemClickCallback listener = null;
    /**
     * -1 means no cell is highlighted.
     */
    public int selectedPosition = -1;

    public Context context;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_asset_customsticker, viewGroup, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder)viewHolder;

        NvAsset asset = assets.get(position);

        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.mipmap.default_sticker);
        // Glide loads the cover from coverUrl, center-cropped, and shows the default sticker image
        // while it loads.
        Glide.with(context).load(asset.coverUrl).apply(options).into(holder.coverImage);

        // The background and the text colour both come from the same position check, so a recycled
        // cell always drops an old highlight.
        holder.selectedLayout.setBackgroundResource(selectedPosition == position ? R.drawable.shape_border_custom_animatesticker_selected : R.drawable.shape_border_custom_animatesticker);
        holder.nameText.setText(asset.name);
        holder.nameText.setTextColor(Color.parseColor(selectedPosition == position ? "#D3135A" : "#CCffffff"));

        // A new listener per bind captures this position.
        holder.itemView.setOnClickListener(new StickerItemClickListener(this, position));
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout selectedLayout;
        public ImageView coverImage;
        public TextView nameText;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.selectedLayout = (RelativeLayout) itemView.findViewById(R.id.customStickerSelected);
            this.coverImage = (ImageView) itemView.findViewById(R.id.customStickerEffectCover);
            this.nameText = (TextView) itemView.findViewById(R.id.customStickerEffectName);
        }
    }
}
