/*
 * Backs the particle effect picker list. Each row shows a CaptionItem's asset name, a cover image
 * and overlay views for downloading. Rows are bound from the public assets list, and the
 * highlighted row is tracked in selectedPosition. Clicks go to FxDownloadClickListener,
 * UnusableAssetClickListener and FxItemSelectClickListener. Each of these gets this adapter and
 * the row position, so it reads listener and selectedPosition back from the adapter.
 */
package app.particle.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CircleProgressBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundImageView;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

import util.LayoutInflaterUtil;
import app.session.CaptionItem;

public class FxAdapter extends RecyclerView.Adapter {
    /**
     * Shared Glide options for remote covers, set up in the constructor: center-crop, with the
     * default filter image shown until the bitmap arrives.
     */
    public RequestOptions placeholder= new RequestOptions();

    public Context context;

    public FxAdapter(Context context) {
        this.context = context;
        placeholder.centerCrop();
        placeholder.placeholder(R.mipmap.default_filter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent,R.layout.particle_item_fx,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    /**
     * Items in display order. getItemCount reads its size and the click listeners use indexes into
     * it. The select icon and FxItemSelectClickListener treat row 0 as the entry that clears the
     * chosen effect.
     */
    public List<CaptionItem> assets = new ArrayList<>();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CaptionItem item= assets.get(position);
        // A null item or an item without an asset returns before any view is touched, so the
        // recycled row keeps whatever its previous binding set.
        if (item==null)return;
        NvAsset asset = item.asset;
        if (asset == null)return;
        // An empty name leaves the previous title text in place.
        if (!TextUtils.isEmpty(asset.name)) {
            viewHolder.title.setText(asset.name);
        }
        // types 1 and 3 show a bundled icon instead of a remote cover
        if (item.type == 1 || item.type == 3) {
            viewHolder.image.setImageResource(item.iconRes);
        } else {
            RequestBuilder<Bitmap> builder;
            builder = Glide.with(context).asBitmap();
            builder.load(asset.coverUrl);
            builder.apply(placeholder).into(viewHolder.image);
        }
        // Overlay state: a usable asset, or a bundled type 1 or 3 item, hides all three views.
        // Otherwise downloadStatus 4 hides them, 2 shows the shadow and the progress ring filled
        // to downloadProgress, and any other status shows the shadow and the download button.
        if (asset.isUsable()) {
            setDownloadViewsVisibility(viewHolder, View.GONE, View.GONE, View.GONE);
        }else {
            if (item.type == 1 || item.type == 3) {
                setDownloadViewsVisibility(viewHolder, View.GONE, View.GONE, View.GONE);
            }
            else  {
                if (asset.downloadStatus == 4) {
                    setDownloadViewsVisibility(viewHolder, View.GONE, View.GONE, View.GONE);
                } else if (asset.downloadStatus == 2) {
                    setDownloadViewsVisibility(viewHolder, View.VISIBLE, View.GONE, View.VISIBLE);
                    viewHolder.progressBar.setProgress(asset.downloadProgress);
                } else {
                    setDownloadViewsVisibility(viewHolder, View.VISIBLE, View.VISIBLE, View.GONE);
                }
            }
        }
        // Listeners are made again on every bind, so the position they capture matches this
        // binding.
        viewHolder.downloadButton.setOnClickListener(new FxDownloadClickListener(this, position));
        viewHolder.shadow.setOnClickListener(new UnusableAssetClickListener(this, asset, viewHolder));
        // Row 0 never shows the select icon.
        if (position == 0) {
            viewHolder.selectIcon.setVisibility(View.GONE);
        } else {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        }
        // The selected row shows its highlight layout and a tinted title, and other rows hide it
        // and use a translucent white title. Because of this, rebinding two rows is enough to move
        // the highlight.
        if (selectedPosition == position) {
            viewHolder.selectLayout.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(Color.parseColor("#994a90e2"));
        } else {
            viewHolder.selectLayout.setVisibility(View.GONE);
            viewHolder.title.setTextColor(Color.parseColor("#CCffffff"));
        }
        viewHolder.itemView.setOnClickListener(new FxItemSelectClickListener(this, position));
    }

    /**
     * Arguments set the shadow, download button and progress ring visibility, in that order.
     */
    public final void setDownloadViewsVisibility(ViewHolder holder, int shadowVisibility, int downloadButtonVisibility, int progressBarVisibility) {
        holder.shadow.setVisibility(shadowVisibility);
        holder.downloadButton.setVisibility(downloadButtonVisibility);
        holder.progressBar.setVisibility(progressBarVisibility);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    /**
     * Marker type with no methods. Both click listeners cast the adapter's listener to
     * FxSelectionListener to reach the activity, so the value set here must be one.
     */
    public interface SelectionListener {

    }

    public SelectionListener listener;
    /**
     * Index of the highlighted row. It starts at 0 and FxItemSelectClickListener changes it.
     */
    public int selectedPosition = 0;

    /**
     * Holds the row's views, looked up once from particle_item_fx when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RoundImageView image;
        public RelativeLayout selectLayout;
        public ImageView selectIcon;
        public View shadow;
        public ImageView downloadButton;
        public CircleProgressBar progressBar;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.nameAsset);
            image = itemView.findViewById(R.id.imageAsset);
            selectLayout = itemView.findViewById(R.id.layoutAssetSelect);
            selectIcon = itemView.findViewById(R.id.imageAssetSelect);
            shadow = itemView.findViewById(R.id.assetDownloadShadow);
            downloadButton = itemView.findViewById(R.id.downloadAssetButton);
            progressBar = itemView.findViewById(R.id.circleProgressBar);
        }
    }
}
