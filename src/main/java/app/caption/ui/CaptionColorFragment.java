/*
 * Color tab for a caption, with a horizontal list of preset colors, an opacity seek bar from 0 to
 * 100 and an apply-to-all toggle. onCreateView only inflates the layout and looks up the views.
 * onViewCreated depends on those lookups: it attaches the adapter and the click, toggle and seek
 * listeners. When a presenter is attached, it then copies the activity's state into the widgets.
 * The activity holds the selected color index, opacity, toggle and caption items; the listeners
 * write to it.
 */
package app.caption.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import decoration.AssetSpacingDecoration;
import util.DensityUtils;
import model.CaptionColorItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class CaptionColorFragment extends Fragment {
	/**
	 * This must be a CaptionColorPresenter, because every use here and in the listeners casts it
	 * to that class, and any other implementation throws ClassCastException.
	 */
	public ColorListener listener;
	public RecyclerView colorRecyclerView;
	public LinearLayout applyToAllLayout;
	public ImageView applyToAllImage;
	public TextView applyToAllText;
	public SeekBar opacitySeekBar;
	public TextView opacityValueText;

	/**
	 * This list is handed to the adapter by reference. Reassigning this field later does not
	 * change what the adapter shows unless the adapter's items are updated as well.
	 */
	public ArrayList<CaptionColorItem> colors = new ArrayList<CaptionColorItem>();
	public boolean applyToAll = false;
	
	public CaptionColorAdapter colorAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.caption_color_fragment, container, false);
		colorRecyclerView = (RecyclerView)v.findViewById(R.id.captionColorRecyerView);
		opacitySeekBar = (SeekBar)v.findViewById(R.id.captonOpacitySeekBar);
		// Opacity is a percentage, and OpacityChangeListener divides the progress by 100 to get
		// the alpha.
		opacitySeekBar.setMax(100);
		opacityValueText = (TextView)v.findViewById(R.id.seekBarOpacityValue);
		applyToAllLayout = (LinearLayout)v.findViewById(R.id.applyToAll);
		applyToAllImage = (ImageView)v.findViewById(R.id.applyToAllImage);
		applyToAllText = (TextView)v.findViewById(R.id.applyToAllText);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
		colorRecyclerView.setLayoutManager(llm);
		colorAdapter = new CaptionColorAdapter(getActivity());
		colorAdapter.items = colors;
		colorRecyclerView.setAdapter(colorAdapter);

		// Item spacing of 29 dp, converted to pixels for this screen.
		colorRecyclerView.addItemDecoration(new AssetSpacingDecoration(0, DensityUtils.dpToPx(getActivity(), 29.0F)));
		colorAdapter.listener = new ColorItemClickListener(this);

		applyToAllLayout.setOnClickListener(new ApplyToAllColorListener(this));
		opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(this));

		if (listener == null) {
			return;
		}

		CaptionColorPresenter presenter = (CaptionColorPresenter)listener;
		presenter.activity.colorFragment.setApplyToAll(presenter.activity.applyToAllColor);

		// Select the preset color that matches the current caption's color.
		int index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		// The index is reset first, so a caption whose hex matches no preset leaves nothing
		// selected.
		presenter.activity.selectedColorIndex = -1;
		if (index >= 0) {
			String colorHex = presenter.activity.captionItems.get(index).colorHex;
			for (int i = 0; i < presenter.activity.colorItems.size(); ++i) {
				// This is an exact, case-sensitive string match, so the same color written with
				// different letter case is not recognised.
				if (presenter.activity.colorItems.get(i).colorHex.compareTo(colorHex) == 0) {
					presenter.activity.selectedColorIndex = i;
					break;
				}
			}
		}

		if (presenter.activity.selectedColorIndex >= 0) {
			presenter.activity.colorItems.get(presenter.activity.selectedColorIndex).selected = true;
			presenter.activity.colorFragment.colors = presenter.activity.colorItems;
			if (presenter.activity.colorFragment.colorAdapter != null) {
				presenter.activity.colorFragment.colorAdapter.items = presenter.activity.colorFragment.colors;
			}
			presenter.activity.colorFragment.colorAdapter.notifyDataSetChanged();
		}

		index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		if (index >= 0) {
			// Copies the caption item's stored opacity into the activity and the seek bar. The
			// seek bar then fires the change listener with fromUser false.
			presenter.activity.opacity = presenter.activity.captionItems.get(index).opacity;
			presenter.activity.colorFragment.setOpacity(presenter.activity.opacity);
		}
	}

	public void setOpacity(int opacity) {
		opacityValueText.setText(String.valueOf(opacity));
		opacitySeekBar.setProgress(opacity);
	}

	/**
	 * Changes only the icon, the text color and the field; the toggle listener is what copies the
	 * flag into the activity.
	 */
	public void setApplyToAll(boolean applyToAll) {
		applyToAllImage.setImageResource(applyToAll?R.mipmap.applytoall:R.mipmap.unapplytoall);
		applyToAllText.setTextColor(Color.parseColor(applyToAll?"#ff4a90e2":"#ff909293"));
		this.applyToAll = applyToAll;
	}

	public static interface ColorListener {
	}
}
