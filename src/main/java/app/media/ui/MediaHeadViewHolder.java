/*
 * Holds a group head row's title and select-all label, plus two ints that onBindViewHolder reads
 * to decide what the label shows.
 */
package app.media.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class MediaHeadViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText = null;
    /**
     * Set from the adapter's selectedGroupIndex; a negative value lets the select-all label
     * appear.
     */
    public int groupPosition;
    /**
     * Set from the adapter's headerSpan; the bind checks it for 0 or 1.
     */
    public int mediaType;
    public TextView selectAllText;

    public MediaHeadViewHolder(View view, int titleId, int mediaType, int groupPosition) {
        super(view);
        this.titleText = (TextView) view.findViewById(titleId);
        this.selectAllText = (TextView) view.findViewById(R.id.meida_head_selectAll);
        this.mediaType = mediaType;
        this.groupPosition = groupPosition;
    }
}
