/*
 * Caches the thumbnail, selection overlay, duration label and order-number views of one media cell
 * so each bind avoids looking them up again.
 */
package app.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class MediaItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbImage;
    public RelativeLayout hideLayout;
    /**
     * The adapter's spanCount; when it is 0 the bind shows a fixed 1 instead of the item's order
     * number.
     */
    public int mediaType;
    /**
     * Visible, showing the duration, only for items of type 1; hidden otherwise.
     */
    public TextView typeText;
    public TextView selectedNumText;

    public MediaItemViewHolder(View view, int mediaType) {
        super(view);

        this.mediaType = mediaType;
        this.typeText = (TextView) view.findViewById(R.id.tv_media_type);
        this.selectedNumText = (TextView) view.findViewById(R.id.tv_selected_num);
        this.thumbImage = (ImageView) view.findViewById(R.id.iv_item_image);
        this.hideLayout = (RelativeLayout) view.findViewById(R.id.item_media_hideLayout);
    }
}
