/*
 * Lists clip thumbnails loaded from path strings, each followed by a transition icon, and tracks
 * which transition slot is selected. Icon data for each row comes from transitionInfos at the same
 * index. Tapping a thumbnail goes to ClipClickListener, which seeks to that clip. Tapping an icon
 * goes to ThumbClickListener, which moves selectedPosition. Both reach the editing activity only
 * through listener. TransitionClickListener later assigns transitionInfos and calls
 * notifyDataSetChanged so edited icons appear.
 */
package app.editor.adapter;

import util.LayoutInflaterUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.timeline.SelectedItemInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundImageView;

public class ThumbAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first clip's transition icon has the selected border before any tap.
     */
    public int selectedPosition = 0;
    public Context context;
    /**
     * Stays null when the constructor receives null, and binding then sets no icons until it is
     * assigned.
     */
    public List<SelectedItemInfo> transitionInfos;
    /**
     * Defaults to an empty list, so a null argument gives getItemCount 0 instead of a
     * NullPointerException.
     */
    public List<String> items = new ArrayList<>();

    public static  class ThumbViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public RoundImageView thumbView;
        public ImageView transitionView;
        public ThumbViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.layoutAsset);
            thumbView =  view.findViewById(R.id.imageThumbView);
            transitionView = view.findViewById(R.id.imageTransition);
        }
    }

    public ThumbAdapter(Context context, List<String> items, List<SelectedItemInfo> transitionInfos) {
        if( items != null ){
            this.items = items;
        }

        if( transitionInfos != null ){
            this.transitionInfos = transitionInfos;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_thumb, parent, false);
        return new ThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        ThumbViewHolder holder = (ThumbViewHolder) parent;
        // Each path is loaded by Glide as a bitmap into the round thumbnail view.
        String path = items.get(position);

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(path);
        requestBuilder.into(holder.thumbView);

        // The size check lets transitionInfos be shorter than items; rows past its end get no icon
        // set here.
        if(transitionInfos != null && !transitionInfos.isEmpty() && position < transitionInfos.size()) {
            int transitionItemType = transitionInfos.get(position).transitionMode;
            // Mode 0 uses a bundled drawable id, and an id of 0 leaves the view unchanged.
            if(transitionItemType == 0) {
                int resourceId = transitionInfos.get(position).thumbResId;
                if (resourceId != 0) {
                    holder.transitionView.setImageResource(resourceId);
                }
            }
            String url = transitionInfos.get(position).thumbPath;
            // Modes 1 and 2 load the icon from thumbPath with GIF animation disabled, so a still
            // frame shows. Any other mode sets no icon.
            if (!TextUtils.isEmpty(url) && ( transitionItemType == 1 || transitionItemType == 2)) {
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.set(GifOptions.DISABLE_ANIMATION, true);
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
                builder.load(url);
                builder.apply(options).into(holder.transitionView);
            }
        }

        // The last clip has no following clip, so its slot is hidden. INVISIBLE keeps its space,
        // so this row stays the same width as the others.
        if( position == items.size()-1) {
            holder.transitionView.setVisibility(View.INVISIBLE);
        } else {
            holder.transitionView.setVisibility(View.VISIBLE);
        }

        // Only the icon's border marks the selection; ThumbClickListener refreshes the old and new
        // rows when it changes.
        if( selectedPosition == position ){
            holder.transitionView.setBackground(ContextCompat.getDrawable(context, R.drawable.fx_item_radius_border_select2));
        } else {
            holder.transitionView.setBackground(ContextCompat.getDrawable(context, R.drawable.fx_item_radius_shape_unselect2));
        }

        holder.transitionView.setOnClickListener(new ThumbClickListener(this, position));
        holder.thumbView.setOnClickListener(new ClipClickListener(this, position));
    }

    public interface OnThumbSelectListener {
    }
    /**
     * While null, ClipClickListener does nothing and ThumbClickListener only moves the selection.
     * When set, both cast it to EffectListenerImpl.
     */
    public ThumbAdapter.OnThumbSelectListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }
}
