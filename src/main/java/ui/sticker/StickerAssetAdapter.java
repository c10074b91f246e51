/*
 * RecyclerView adapter that shows sticker covers from one of two lists, chosen by showCustom:
 * built-in assets by cover URL, or custom stickers by image path. Each bound row loads its image
 * with Glide and shows the selection border and play/pause button only at selectedPosition. It
 * also gets an ItemClickHandler that moves the selection and forwards clicks to clickListener.
 */
package ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import listeners.ItemClickCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public class StickerAssetAdapter extends RecyclerView.Adapter {

    public ArrayList<NvAsset> assets = new ArrayList<>();
    public ArrayList<NvAssetManager.NvCustomStickerInfo> customStickers = new ArrayList<>();
    public Context context;
    public ItemClickCallback clickListener = null;

    /**
     * -1 means no row is selected; ItemClickHandler and the fragment write this field directly,
     * and a change shows only after the affected rows are rebound.
     */
    public int selectedPosition = -1;
    public boolean showCustom = false;
    /**
     * Affects only the selected row's icon: pause while true, play while false.
     */
    public boolean playing = false;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView playButton;
        public View selectedBorder;

        public StickerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.stickerAssetCover);
            playButton = itemView.findViewById(R.id.stickerPlayButton);
            selectedBorder = itemView.findViewById(R.id.selectedItem);
        }
    }

    public StickerAssetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Uses the same list choice as onBindViewHolder, so every bound position exists in the
        // list that is read.
        if (showCustom) {
            return customStickers.size();
        }
        return assets.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_asset_animatesticker, parent, false);
        RecyclerView.ViewHolder viewHolder = new StickerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String path;

        if (showCustom) {
            path = customStickers.get(position).imagePath;
        } else {
            path = assets.get(position).coverUrl;
        }

        RequestOptions imageRequestOptions = new RequestOptions();
        imageRequestOptions.centerCrop();
        // Shown while the cover image is loading.
        imageRequestOptions.placeholder(R.mipmap.default_sticker);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(path);
        requestBuilder.apply(imageRequestOptions).into(stickerViewHolder.cover);

        // Unselected rows get the pause icon, but the next line hides their button anyway.
        stickerViewHolder.playButton.setImageResource(selectedPosition == position ? (playing ? R.mipmap.icon_edit_pause : R.mipmap.icon_edit_play) : R.mipmap.icon_edit_pause);
        stickerViewHolder.playButton.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        stickerViewHolder.selectedBorder.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // The handler keeps the position from bind time, so rows must be rebound after the lists
        // change for clicks to report the right index.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, position));
    }
}
