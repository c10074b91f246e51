/*
 * Adds the two fields that MediaBaseAdapter passes to each group head view holder when it creates
 * one.
 */
package app.media.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MediaSectionAdapter<VH extends RecyclerView.ViewHolder> extends MediaBaseAdapter<MediaHeadViewHolder, VH, RecyclerView.ViewHolder> {

    public int headerSpan;

    public int selectedGroupIndex = -1;

}
