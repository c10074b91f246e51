/*
 * Shows a horizontal list of sticker assets and passes user actions to a StickerAssetListener.
 * onCreateView inflates the layout. onViewCreated then builds the adapter around the fragment's
 * own assets list, sends row clicks through StickerItemClickListener, wires the add button to
 * onAddClick, and calls onLoaded last. The selection and refresh methods act only once the adapter
 * exists.
 */
package ui.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import decoration.AssetSpacingDecoration;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class StickerAssetFragment extends Fragment {

    public RecyclerView recyclerView;
    public StickerAssetAdapter adapter;
    public LinearLayout addButton;

    public StickerAssetListener listener;
    public ArrayList<NvAsset> assets = new ArrayList<>();

    public interface StickerAssetListener {

        void onItemClick(View view, int position);

        void onAddClick();

        void onLoaded();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.animatesticker_asset_list_fragment, container, false);
        addButton = view.findViewById(R.id.customStickerAddButton);
        recyclerView = view.findViewById(R.id.assetRecycleView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StickerAssetAdapter(getActivity());
        // The adapter shares this list rather than copying it, so items added to assets show up
        // after a refresh.
        adapter.assets = assets;
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new AssetSpacingDecoration(26, 14));
        adapter.clickListener = new StickerItemClickListener(this);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });

        // Called after setup, when the adapter exists, so the listener can already set the
        // selection or refresh.
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Before onViewCreated the adapter is null and the index is dropped; this does not redraw
     * either, so a refresh call must follow.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (adapter != null) {
            adapter.selectedPosition = selectedIndex;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            // Rebinds every row, which also gives each row a click handler with its current
            // position.
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int selectedIndex) {
        setSelectedIndex(selectedIndex);
    }

    public void refresh() {
        refreshAdapter();
    }

    public void refreshSelection() {
        refreshAdapter();
    }
}
