/*
 * Style tab for a caption, with a horizontal FontAdapter list of caption styles, a download-more
 * area and an apply-to-all toggle. Views are found in onCreateView and wired in onViewCreated.
 * When a presenter is attached, the toggle state and the highlighted style are then taken from the
 * activity, which StyleItemClickListener and the toggle listener keep up to date.
 */
package app.caption.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import decoration.AssetSpacingDecoration;
import app.caption.FontAdapter;
import app.session.CaptionItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class CaptionStyleFragment extends Fragment {
	/**
	 * This is cast to CaptionStylePresenter wherever it is used, so it must be one.
	 */
	public StyleListener listener;
	public RelativeLayout downloadMoreLayout;
	public ImageView downloadImage;
	public TextView downloadMoreText;
	public RecyclerView styleRecyclerView;
	public FontAdapter styleAdapter;
	public LinearLayout applyToAllLayout;
	public ImageView applyToAllImage;
	public TextView applyToAllText;

    /**
     * Given to styleAdapter as its items, by reference, when the view is created.
     */
    public ArrayList<CaptionItem> styleList = new ArrayList<CaptionItem>();
	public boolean applyToAll = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.caption_style_list_fragment, container, false);
		downloadMoreLayout = (RelativeLayout)v.findViewById(R.id.download_more);
		downloadImage = (ImageView)v.findViewById(R.id.dowanloadImage);
		downloadMoreText = (TextView)v.findViewById(R.id.dowanloadMoreText);
		styleRecyclerView = (RecyclerView)v.findViewById(R.id.captionStyleRecycleView);
		applyToAllLayout = (LinearLayout)v.findViewById(R.id.applyToAll);
		applyToAllImage = (ImageView)v.findViewById(R.id.applyToAllImage);
		applyToAllText = (TextView)v.findViewById(R.id.applyToAllText);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The image, the text and the surrounding layout get three different listeners. A tap on
		// the image or the text is handled by that child's own listener, not by the layout's.
		downloadImage.setOnClickListener(new ApplyClickForwarder(this));
		downloadMoreText.setOnClickListener(new OutlineClickForwarder(this));
		downloadMoreLayout.setOnClickListener(new DownloadMoreClickListener(this));

		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		styleRecyclerView.setLayoutManager(llm);
		styleAdapter = new FontAdapter(getActivity());
		styleAdapter.items = styleList;
		styleRecyclerView.setAdapter(styleAdapter);

		// The spacing of 14 is passed as is, without the dp conversion used in the color tab.
		styleRecyclerView.addItemDecoration(new AssetSpacingDecoration(0, 14));
		styleAdapter.selectionListener = new StyleItemClickListener(this);
		
		applyToAllLayout.setOnClickListener(new ApplyToAllStyleListener(this));

		// Without a presenter, no state is read from the activity.
		if (listener == null) {
			return;
		}

		CaptionStylePresenter presenter = (CaptionStylePresenter)listener;
		presenter.activity.styleFragment.setApplyToAll(presenter.activity.applyToAllStyle);
		// Recomputes the selected style from the activity and pushes it into the adapter before
		// the list is redrawn.
		presenter.activity.selectedStyleIndex = presenter.activity.findStyleIndex();
		if (presenter.activity.styleFragment.styleAdapter != null) {
			presenter.activity.styleFragment.styleAdapter.selectedIndex = presenter.activity.selectedStyleIndex;
		}
		if (presenter.activity.styleFragment.styleAdapter != null) {
			presenter.activity.styleFragment.styleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Updates only the icon, the text color and the field; the toggle listener is what copies the
	 * value into the activity.
	 */
	public void setApplyToAll(boolean applyToAll) {
		applyToAllImage.setImageResource(applyToAll?R.mipmap.applytoall:R.mipmap.unapplytoall);
		applyToAllText.setTextColor(Color.parseColor(applyToAll?"#D3135A":"#ff909293"));
		this.applyToAll = applyToAll;
	}

	public static interface StyleListener {
	}
}
