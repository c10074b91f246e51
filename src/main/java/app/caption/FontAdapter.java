/*
 * Lists caption items as cards with a cover image and a title in a RecyclerView, and highlights
 * the card at selectedIndex. Covers load through Glide as bitmaps straight into each card. Each
 * bound card gets a StyleItemClickListener holding its position. That listener calls
 * selectionListener, then moves selectedIndex on this adapter and rebinds the affected cards.
 */
package app.caption;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import listeners.ItemClickCallback;
import app.session.CaptionItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundImageView;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CaptionItem> items = new ArrayList<>();
    public ItemClickCallback selectionListener = null;
    /**
     * -1 means no card is selected; StyleItemClickListener reads and writes this field.
     */
    public int selectedIndex = -1;

    public class CaptionStyleHolder extends RecyclerView.ViewHolder {
        public RoundImageView coverView;
        public View selectedView;
        public TextView titleView;

        public CaptionStyleHolder(View view) {
            super(view);
            this.coverView = (RoundImageView) view.findViewById(R.id.captionStyleAssetCover);
            this.selectedView = view.findViewById(R.id.selectedItem);
            this.titleView = (TextView) view.findViewById(R.id.captionStyleText);
        }
    }

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CaptionStyleHolder captionStyleHolder = (CaptionStyleHolder) viewHolder;
        CaptionItem captionItem = this.items.get(i);
        // Null items, or items without an asset, get no binding at all, so a recycled card keeps
        // the cover, title, marker and click listener it showed before.
        if (captionItem != null) {
            NvAsset nvAsset = captionItem.asset;
            if (nvAsset != null) {
                RequestOptions options = new RequestOptions();
                // Covers are cropped to fill the view and show the default_caption image until the
                // load completes.
                options.centerCrop();
                options.placeholder(R.mipmap.default_caption);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap();
                requestBuilder.load(nvAsset.coverUrl);
                requestBuilder.apply(options).into(captionStyleHolder.coverView);
                // 0 and 8 are View.VISIBLE and View.GONE, so only the selected card shows the
                // marker.
                captionStyleHolder.selectedView.setVisibility(this.selectedIndex == i ? 0 : 8);
                // The selected title is drawn in "#58A8EE". Other titles use "#CCFFFFFF", which is
                // white at alpha 0xCC, about 80% opacity.
                captionStyleHolder.titleView.setTextColor(Color.parseColor(this.selectedIndex == i ? "#58A8EE" : "#CCFFFFFF"));
                captionStyleHolder.titleView.setText(nvAsset.name);
                // Rebuilt on each bind so the listener holds the card's current position.
                captionStyleHolder.itemView.setOnClickListener(new StyleItemClickListener(this, i));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the card itself, while the parent still supplies
        // its layout params.
        return new CaptionStyleHolder(LayoutInflater.from(this.context).inflate(R.layout.item_asset_compound_catpion_style, viewGroup, false));
    }
}
