/*
 * Shows a list of file paths as RecyclerView rows. Each row loads its file with Glide, shows the
 * file name and gets new play and remove click listeners that hold this adapter and the row index.
 * The paths list is shared with RemoveClickListener, which edits it in place, and the listener
 * field is read by PhotoClickListener.
 */
package ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;
import util.LayoutInflaterUtil;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class PhotoGalleryAdapter extends RecyclerView.Adapter {

    /**
     * Its size is the item count, so any removal must be followed by a notify call to keep the
     * rows in step with the list.
     */
    public final ArrayList<String> paths;
    public Context context;
    public LayoutInflater inflater;
    public View itemView;
    public PhotoActionListener listener;

    public PhotoGalleryAdapter(Context context, ArrayList<String> paths, PhotoActionListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        Glide.with(context).load(paths.get(position)).into(holder.customImage);
        // Shows only the last path segment, for example "pic.jpg" from "/a/b/pic.jpg".
        holder.nameText.setText(LayoutInflaterUtil.newBuilder("").append(new File(paths.get(position)).getName()).toString());
        // Listeners are recreated on each bind, so after notifyDataSetChanged they carry the row's
        // current index.
        holder.playButton.setOnClickListener(new PhotoClickListener(this, position));
        holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Overwritten on every inflate, so this field holds only the most recently created row.
        itemView = inflater.inflate(R.layout.photo_item_gallery, viewGroup, false);

        return new PhotoViewHolder(itemView);
    }

    /**
     * Declares no methods; play taps work only when the implementation is also a
     * CreationActivityHolder.
     */
    public interface PhotoActionListener {
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton, removeButton;
        public ImageView customImage;
        public TextView nameText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.img_play);
            removeButton = itemView.findViewById(R.id.img_remove);
            customImage = itemView.findViewById(R.id.img_custome);
            nameText = itemView.findViewById(R.id.txt_views_name);
        }
    }
}
