/*
 * RecyclerView adapter for outline color swatches. Each row shows either a no-color image or a
 * round color swatch, plus a selection marker driven by the item's selected flag. Each bound row
 * gets an ItemClickListener built from this adapter and the row's position.
 */
package app.caption.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.ItemClickCallback;
import model.CaptionColorItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.RoundColorView;

public class OutlineAdapter extends RecyclerView.Adapter<OutlineAdapter.OutlineViewHolder> {

	public Context context;
	/**
	 * This list is read on every bind and every item count. Callers fill or replace it and must
	 * call a notify method for the list on screen to update.
	 */
	public ArrayList<CaptionColorItem> items = new ArrayList<>();
	public ItemClickCallback listener = null;

	public class OutlineViewHolder extends RecyclerView.ViewHolder {
		public ImageView noColorImage;
		public RoundColorView colorView;
		public View selectedView;

		public OutlineViewHolder(View itemView) {
			super(itemView);
			noColorImage = (ImageView) itemView.findViewById(R.id.captionOutlineNoColor);
			colorView = (RoundColorView) itemView.findViewById(R.id.captionOutlineColor);
			selectedView = (View) itemView.findViewById(R.id.selectedItem);
		}
	}

	public OutlineAdapter(Context context) {
		this.context = context;
	}

	@Override
	public OutlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.item_asset_caption_outline, parent, false);
		OutlineViewHolder holder = new OutlineViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(OutlineAdapter.OutlineViewHolder holder, int position) {
		CaptionColorItem item = items.get(position);

		// The first entry stands for "no outline color".
		if (position == 0) {
			holder.noColorImage.setVisibility(View.VISIBLE);
			holder.colorView.setVisibility(View.GONE);
		} else {
			holder.noColorImage.setVisibility(View.GONE);
			holder.colorView.setVisibility(View.VISIBLE);
			holder.colorView.setColor(Color.parseColor(item.colorHex));
		}

		if (item.selected) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedView.setVisibility(View.GONE);
		}

		// The position is fixed at bind time, so if items move, the row must be rebound before its
		// click reports the right index.
		holder.itemView.setOnClickListener(new ItemClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}
}
