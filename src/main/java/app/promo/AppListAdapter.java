/*
 * Binds a list of promo items to RecyclerView rows. Each row shows the item's icon, loaded by
 * Glide, and its title, and a tap opens the item's link through AppLinkClickListener. That
 * listener reads this adapter's activity and items fields on every tap, so replacing either field
 * changes what existing rows open.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.share.listeners.PromoItem;

import com.bumptech.glide.Glide;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class AppListAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Activity activity;
    public List<PromoItem> items;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    public View inflatedView;

    public AppListAdapter(Activity context, List<PromoItem> list) {
        this.activity = context;
        this.items = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns an AppViewHolder for every view type.
        AppViewHolder holder = (AppViewHolder) viewHolder;
        Glide.with(this.activity).load(this.items.get(i).nativeIcon).into(holder.thumbnail);
        holder.appName.setText(this.items.get(i).title);
        // Each bind attaches a new listener, replacing the one left by the row's earlier position.
        // A recycled row therefore opens the link for the position it now shows.
        holder.itemView.setOnClickListener(new AppLinkClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.inflatedView = this.inflater.inflate(R.layout.item_download, parent, false);
        return new AppViewHolder(this.inflatedView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView appName;

        public AppViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_thumb);
            appName = (TextView) view.findViewById(R.id.txt_app_name);
        }
    }
}
