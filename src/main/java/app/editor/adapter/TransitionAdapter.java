/*
 * Shows the transition choices in items, each with a name, a bundled or downloaded image, and a
 * highlight for selectedPosition. Each bound row gets a TransitionClickListener that moves the
 * highlight and applies the choice through the activity. ThumbClickListener calls
 * setSelectedPosition so the highlight matches the clip chosen in ThumbAdapter. items must be
 * assigned before layout, because getItemCount reads its size.
 */
package app.editor.adapter;

import util.LayoutInflaterUtil;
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

import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.session.FilterItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class TransitionAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * The constructor sets this to 0, the entry TransitionClickListener treats as clearing the
     * transition, so that entry starts highlighted.
     */
    public int selectedPosition ;
    public  List<FilterItem> items ;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TransitionViewHolder extends RecyclerView.ViewHolder {
        public ImageView editParameterView;
        public ImageView imageView;
        public TextView nameView;
        public RelativeLayout itemLayout;

        public RelativeLayout selectedCoverLayout;
        public TransitionViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.layoutAsset);
            nameView = view.findViewById(R.id.nameAsset);
            imageView = view.findViewById(R.id.imageAsset);
            selectedCoverLayout = view.findViewById(R.id.selected_cover_layout);
            editParameterView  =  view.findViewById(R.id.edit_parameter_layout);
        }
    }

    public TransitionAdapter(Context context) {
        selectedPosition = 0;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent,R.layout.item_transition, parent, false);
        return new TransitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        TransitionViewHolder holder = (TransitionViewHolder) parent;
        FilterItem item = items.get(position);

        // A null entry returns before any view is touched, so that row gets no click listener on
        // this bind.
        if ( item == null) return;

        if (position == 0) {
            // The first item shows no name.
            holder.nameView.setText("");
        }

        // The parameter-edit control is hidden on every bind, whatever the row.
        holder.editParameterView.setVisibility(View.GONE);

        // The name's colour follows the selection only for items that have a title.
        if(item.title != null) {
            //设置选中文字的风格，如果当前选中position==它显示的position 那么文字就是选中
            if (selectedPosition == position) {
                holder.nameView.setTextColor(Color.parseColor("#D3135A"));
            }else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            holder.nameView.setText(item.title);
        }

        if( item.mode == 0 ){//加载内置资源
            // An imageId of 0 means no bundled image, so the view is left as it was.
            if( item.imageId != 0 ){
                holder.imageView.setImageResource(item.imageId);
            }
        }
        String url = item.imageUrl;

        // Modes 1 and 2 load imageUrl through Glide, cached on disk and centre-cropped; mode 0
        // relies on imageId alone.
        if (!TextUtils.isEmpty(url)  && ( item.mode == 1 || item.mode == 2)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(url);
            builder.apply(options).into(holder.imageView);
        }

        // Both branches set the overlay and the border, because a recycled view may still show the
        // state of another position.
        if(selectedPosition == position){
            holder.selectedCoverLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.fx_item_radius_border_select));
        }else {
            holder.selectedCoverLayout.setVisibility(View.GONE);
            holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.fx_item_radius_border_unselect));
        }

        holder.itemView.setOnClickListener(new TransitionClickListener(this,position));

    }

    /**
     * Rebinds every row, not just two, so it works for any jump in selection. A value outside 0 to
     * size-1 highlights no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    public interface OnTransitionSelectListener {
    }
    /**
     * When set, it must be an EditActivityListener, the type TransitionClickListener casts it to.
     */
    public TransitionAdapter.OnTransitionSelectListener listener;
}
