/*
 * RecyclerView adapter that shows glitter styles as a title plus a Glide-loaded thumbnail and
 * highlights one selected position. A click on another row asks both the old and new rows to
 * rebind, so onBindViewHolder redraws their colours, and, when a listener is set, stores in the
 * activity the style its provider returns for the item's id. The list from the constructor is used
 * as given and may be null, which shows no rows.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.glitter.GlitterEffectActivity;

public class GlitterStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    /**
     * Index of the highlighted row; it starts at 0, so the first item is drawn as selected until
     * the user picks another.
     */
    public int selectedPosition;
    /**
     * When set, it must be a GlitterEffectActivity.StyleClickHandler, because the click code casts
     * it; while null, clicks still move the highlight but skip the fast-click check and the
     * activity update.
     */
    public OnStyleClickListener itemClickListener;

    /**
     * Declares no methods; the adapter reaches the activity only through the cast in the click
     * handler.
     */
    public interface OnStyleClickListener {
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public RelativeLayout assetLayout;
        public ImageView assetImage;
        public TextView assetName;

        public StyleViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.assetItem);
            this.assetLayout = view.findViewById(R.id.layoutAsset);
            this.assetImage = view.findViewById(R.id.imageAsset);
            this.assetName = view.findViewById(R.id.nameAsset);

        }
    }

    /**
     * This initial empty list is always replaced by the constructor's argument.
     */
    public List<GlitterStyleItem> styles = new ArrayList();

    public GlitterStyleAdapter(Context context, List<GlitterStyleItem> list) {
        this.context = context;
        this.styles = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        List<GlitterStyleItem> list = this.styles;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(this.inflater.inflate(R.layout.glitter_style_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        List<GlitterStyleItem> list = this.styles;
        // A null list or a position outside the list leaves the holder unchanged.
        if (list != null && position >= 0 && position < list.size()) {
            final GlitterStyleItem item = this.styles.get(position);
            if (item != null) {
                final StyleViewHolder viewHolder = (StyleViewHolder) holder;
                viewHolder.assetName.setText(item.title);
                viewHolder.itemLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        // Clicking the already selected style does nothing
                        if (GlitterStyleAdapter.this.selectedPosition == position) {
                            return;
                        }
                        // A fast click is ignored entirely, so the highlight and the activity's
                        // selected style stay in step.
                        if (GlitterStyleAdapter.this.itemClickListener != null && DensityUtils.isFastClick()) {
                            return;
                        }
                        // The old index is notified before it is overwritten; both rows rebind
                        // later and compare against the new selectedPosition, so the old one turns
                        // white and the new one blue.
                        GlitterStyleAdapter adapter = GlitterStyleAdapter.this;
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        GlitterStyleAdapter thisAdapter = GlitterStyleAdapter.this;
                        thisAdapter.selectedPosition = position;
                        thisAdapter.notifyItemChanged(thisAdapter.selectedPosition);
                        // The activity's selected style is looked up by the item's id, not its
                        // position, so it still matches if the provider orders styles differently.
                        if (GlitterStyleAdapter.this.itemClickListener != null) {
                            GlitterEffectActivity.StyleClickHandler handler = (GlitterEffectActivity.StyleClickHandler) GlitterStyleAdapter.this.itemClickListener;
                            GlitterEffectActivity activity = handler.activity;
                            activity.selectedStyle = activity.styleProvider.getStyle(item.id);
                        }
                    }
                });
                // Caches both the downloaded and transformed images on disk and scales the
                // thumbnail to fit inside the view without cropping.
                RequestOptions imageRequestOptions = new RequestOptions();
                imageRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                imageRequestOptions.centerInside();
                Context context = this.context;
                // With a null context no image request is made for the row.
                if (context != null) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                    requestBuilder.load(item.thumbUrl);
                    requestBuilder.apply(imageRequestOptions).into(viewHolder.assetImage);
                }
                // Each bind sets both text colour and background, so a recycled holder never keeps
                // another row's highlight.
                if (this.selectedPosition == position) {
                    viewHolder.assetName.setTextColor(Color.parseColor("#3699FF"));
                    viewHolder.assetLayout.setBackgroundResource(R.drawable.fx_item_radius_shape_select);

                } else {
                    viewHolder.assetName.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.assetLayout.setBackgroundResource(R.drawable.fx_item_radius_shape_unselect);
                }
            }
        }
    }
}
