/*
 * Shows the caption outline controls: a horizontal list of outline colors, a width seek bar (0 to
 * 16), an opacity seek bar (0 to 100) and an apply-to-all toggle. onCreateView only finds the
 * views. onViewCreated wires the adapter and the seek and toggle listeners, then reads the caption
 * style activity's state, but only when listener is already set, to select the stored outline
 * color and fill both seek bars. The listener is cast to AppConfig to reach that activity, and the
 * seek and toggle listeners write back into this fragment and the activity.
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
import model.CaptionColorItem;
import util.DensityUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class CaptionOutlineFragment extends Fragment {

    /**
     * Declares no methods; callers cast it to AppConfig to reach its activity field.
     */
    public interface OutlineListener {
    }

    public RecyclerView outlineRecyclerView;
    public OutlineAdapter outlineAdapter;
    /**
     * Starts empty so the adapter has a list to show before onViewCreated swaps in the activity's
     * color list.
     */
    public ArrayList<CaptionColorItem> items;
    public OutlineListener listener;

    public SeekBar outlineWidthSeekBar;
    public TextView outlineWidthValue;
    public SeekBar outlineOpacitySeekBar;
    public TextView outlineOpacityValue;

    public LinearLayout applyToAllLayout;
    public ImageView applyToAllImage;
    public TextView applyToAllText;
    /**
     * Kept in step with the toggle's icon and text color by updateApplyToAll, which
     * ApplyToAllClickListener calls after flipping it.
     */
    public boolean applyToAll = false;

    public CaptionOutlineFragment() {
        items = new ArrayList<CaptionColorItem>();
    }

    // widget for caption outline view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.caption_outline_fragment, container, false);

        outlineRecyclerView = (RecyclerView) view.findViewById(R.id.captionOutlineRecyerView);

        // outline width
        outlineWidthSeekBar = (SeekBar) view.findViewById(R.id.captonOutlineWidthSeekBar);
        // Width runs 0 to 16; OutlineWidthSeekListener passes the progress straight to the
        // caption's outline width.
        outlineWidthSeekBar.setMax(16);
        outlineWidthValue = (TextView) view.findViewById(R.id.seekBarOutlineWidthValue);

        // outline opacity
        outlineOpacitySeekBar = (SeekBar) view.findViewById(R.id.captonOutlineOpacitySeekBar);
        // Opacity is a percentage; OutlineOpacitySeekListener divides it by 100 to get the alpha,
        // so 40 gives 0.4.
        outlineOpacitySeekBar.setMax(100);
        outlineOpacityValue = (TextView) view.findViewById(R.id.seekBarOutlineOpacityValue);

        // apply to all
        applyToAllLayout = (LinearLayout) view.findViewById(R.id.applyToAll);
        applyToAllImage = (ImageView) view.findViewById(R.id.applyToAllImage);
        applyToAllText = (TextView) view.findViewById(R.id.applyToAllText);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stays 0 when the caption has no stored item or no color matches; both seek listeners
        // treat index 0 as no outline and skip applying changes.
        int colorIndex = 0;

        // set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
        // Orientation 0 is horizontal, so the color swatches scroll sideways.
        outlineRecyclerView.setLayoutManager(layoutManager);

        // set adapter
        outlineAdapter = new OutlineAdapter(getActivity());
        outlineAdapter.items = items;
        outlineRecyclerView.setAdapter(outlineAdapter);
        int topOrBottomOffset = DensityUtils.dpToPx(getActivity(), 16.0F);
        outlineRecyclerView.addItemDecoration(new AssetSpacingDecoration(0, topOrBottomOffset));

        // set listener
        outlineAdapter.listener = new OutlineItemCallback(this);

        // set seekbar listener
        outlineWidthSeekBar.setOnSeekBarChangeListener(new OutlineWidthSeekListener(this));
        outlineOpacitySeekBar.setOnSeekBarChangeListener(new OutlineOpacitySeekListener(this));

        // set apply to all listener
        applyToAllLayout.setOnClickListener(new ApplyToAllClickListener(this));

        if (null != listener) {
            // apply setting to outline widget
            CaptionStyleActivity activity = ((AppConfig) listener).activity;
            // Restores the toggle from the activity's flag; it goes through
            // activity.outlineFragment, which must refer to this fragment for these views to
            // change.
            activity.outlineFragment.updateApplyToAll(activity.applyToAll);

            // select the outline color stored for the current caption
            int infoIndex = activity.findCaptionItemIndex(activity.selectedCaptionId);
            if (infoIndex >= 0) {
                String outlineColor = activity.captionItems.get(infoIndex).outlineColor;
                for (int i = 0; i < activity.outlineColorList.size(); i++) {
                    // compareTo returns 0 only when the two strings are equal character for
                    // character, so letter case must match too; the first match wins.
                    if (activity.outlineColorList.get(i).colorHex.compareTo(outlineColor) == 0) {
                        colorIndex = i;
                        break;
                    }
                }
            }
            activity.outlineColorIndex = colorIndex;
            // Only the chosen entry is flagged selected here; selected flags already set on other
            // entries are left unchanged.
            activity.outlineColorList.get(activity.outlineColorIndex).selected = true;

            CaptionOutlineFragment outlineFragment = activity.outlineFragment;
            // The fragment and its adapter now point at the activity's own list object, so later
            // changes to its selected flags show after a redraw.
            ArrayList<CaptionColorItem> list = outlineFragment.items = activity.outlineColorList;
            OutlineAdapter adapter = outlineFragment.outlineAdapter;
            if (adapter != null) {
                adapter.items = list;
            }
            activity.outlineFragment.outlineAdapter.notifyDataSetChanged();

            int captionInfoIndex = activity.findCaptionItemIndex(activity.selectedCaptionId);
            if (captionInfoIndex >= 0) {
                // Only a caption with an outline overrides the activity's width and opacity;
                // otherwise the activity's last values are shown. The width is cast to int for the
                // seek bar.
                if (activity.captionItems.get(captionInfoIndex).hasOutline) {
                    activity.outlineWidth = (int) activity.captionItems.get(captionInfoIndex).outlineWidth;
                    activity.outlineOpacity = activity.captionItems.get(captionInfoIndex).outlineOpacity;
                }
                activity.outlineFragment.setOutlineWidth(activity.outlineWidth);
                activity.outlineFragment.setOutlineOpacity(activity.outlineOpacity);
            }
        }
    }

    /**
     * Sets label and seek bar together; setProgress from code reaches the seek listener with
     * fromUser false, so nothing is written back to the caption.
     */
    public void setOutlineOpacity(int opacity) {
        outlineOpacityValue.setText(String.valueOf(opacity));
        outlineOpacitySeekBar.setProgress(opacity);
    }

    public void setOutlineWidth(int width) {
        outlineWidthValue.setText(String.valueOf(width));
        outlineWidthSeekBar.setProgress(width);
    }

    // apply to all
    public void updateApplyToAll(boolean enabled) {
        // Swaps icon and text color between the on and off looks and stores the flag, so callers
        // need not set applyToAll themselves.
        int imageId = enabled ? R.mipmap.applytoall : R.mipmap.unapplytoall;
        applyToAllImage.setImageResource(imageId);
        int color = Color.parseColor(enabled ? "#ff4a90e2" : "#ff909293");
        applyToAllText.setTextColor(color);

        applyToAll = enabled;
    }
}
