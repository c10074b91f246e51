/*
 * Builds the filter panel in code: an intensity row (value text and seek bar) above a row holding
 * the "+" button and a horizontal list of filters. The inner adapter reads the view's filters and
 * selectedPos directly, so setFilterArrayList and setSelectedPos only replace that state and ask
 * for a full rebind. A tap on an item first updates the selection, then calls the
 * FilterActionListener. That listener's default methods route the generic OnFilterListener calls
 * to named handlers.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.filter.ui.CallbackClickListener;
import app.filter.ui.SeekBarListener;
import app.filter.ui.TouchForwarder;
import app.session.FilterItem;
import callback.FilterTrackingCallback;

/**
 * The filter panel: the intensity bar above a row of filters and a "more" button. A tapped
 * filter, an intensity change and the "more" button go to the filter listener.
 */
public class FilterView extends LinearLayout {
    public final LinearLayout intensityLayout;
    public final TextView intensityText;
    public final SeekBar seekBar;
    public final RecyclerView recyclerView;
    public final TextView actionButton;
    /**
     * init sets filterAdapter and adapter to the same new adapter.
     */
    public LinearLayoutManager layoutManager;
    public FilterAdapter filterAdapter;
    public FilterAdapter adapter;
    public FilterActionListener filterListener;
    public OnTrackingListener trackingListener;
    public boolean scrolledToStart;
    /**
     * Never null, because setFilterArrayList replaces a null list with an empty one.
     */
    ArrayList<FilterItem> filters = new ArrayList<>();
    /**
     * Starts at 0, so the first item is highlighted until another one is chosen.
     */
    int selectedPos;

    /** The panel's own events: its button clicked, the intensity bar moved by the user. */
    public interface OnFilterListener {
        void onClicked();

        void onValueChanged(int progress);
    }

    /** What the host does with the panel's input. */
    public interface FilterActionListener extends OnFilterListener {
        default void onClicked() {
            onMoreFilterClick();
        }

        default void onValueChanged(int progress) {
            onIntensityChanged(progress);
        }

        default void onFilterSelected(View view, int index) {
        }

        default void onFilterItemClick(View view, int index) {
        }

        default void onIntensityChanged(int progress) {
        }

        default void onMoreFilterClick() {
        }
    }

    /** Hears drags on the intensity bar. */
    public interface OnTrackingListener extends FilterTrackingCallback {
    }

    public interface FilterSelectionListener extends OnTrackingListener {
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        intensityLayout = new LinearLayout(context);
        intensityText = new TextView(context);
        seekBar = new SeekBar(context);
        intensityLayout.addView(intensityText);
        // Zero width with weight 1 lets the bar take all the width the value text leaves.
        intensityLayout.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(intensityLayout);
        LinearLayout row = new LinearLayout(context);
        recyclerView = new RecyclerView(context);
        actionButton = new TextView(context);
        actionButton.setText("+");
        row.addView(actionButton);
        row.addView(recyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Zero height with weight 1 gives this row all the height below the intensity row.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this) {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The value text follows every change, whether from a drag or from
                // setIntensitySeekBarProgress, before the base listener sees it.
                intensityText.setText(String.valueOf(progress));
                super.onProgressChanged(bar, progress, fromUser);
            }
        });
        intensityLayout.setOnTouchListener(new TouchForwarder(this));
        actionButton.setOnClickListener(new CallbackClickListener(this));
        init(context);
    }

    /** Lays the filter row out horizontally in the host's context. */
    public void init(Context context) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterAdapter = new FilterAdapter();
        adapter = filterAdapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filterAdapter);
    }

    public void setFilterSelectCallback(Context context) {
        init(context);
    }

    public void setFilterArrayList(ArrayList<FilterItem> filters) {
        // The list is kept by reference, so a caller's later changes show at the next rebind.
        this.filters = filters == null ? new ArrayList<FilterItem>() : filters;
        filterAdapter.notifyDataSetChanged();
    }

    public void setSelectedPos(int position) {
        selectedPos = position;
        filterAdapter.notifyDataSetChanged();
    }

    public void setFilterListener(FilterActionListener listener) {
        filterListener = listener;
    }

    public void setSeekBarTouchListener(FilterSelectionListener listener) {
        trackingListener = listener;
    }

    /** Whether the filter row was last sent to its start (true) or its end (false). */
    public static void setScrolledToStart(FilterView view, boolean atStart) {
        view.scrolledToStart = atStart;
    }

    public void setIntensityLayoutVisible(int visibility) {
        intensityLayout.setVisibility(visibility);
    }

    public void setIntensityTextVisible(int visibility) {
        intensityText.setVisibility(visibility);
    }

    public void setIntensitySeekBarMaxValue(int max) {
        seekBar.setMax(max);
    }

    public void setIntensitySeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setFilterFxListBackgroud(String color) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as an
        // unknown colour name.
        recyclerView.setBackgroundColor(Color.parseColor(color));
    }

    public void setMoreFilterClickable(boolean clickable) {
        actionButton.setClickable(clickable);
    }

    /** The filters, the selected one highlighted; a tap selects it and tells the listener. */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** The item count last reported to the list. */
        public int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The padding is in pixels, not dp.
            view.setPadding(16, 16, 16, 16);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position at bind time, copied so the click handler can use it.
            final int index = position;
            TextView view = (TextView) holder.itemView;
            FilterItem item = filters.get(position);
            view.setText(item.title != null ? item.title : item.filterName);
            // Yellow marks the selected item and white the rest.
            view.setTextColor(position == selectedPos ? Color.YELLOW : Color.WHITE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The highlight moves first; the listener then gets onFilterSelected and
                    // onFilterItemClick with the same view and index.
                    setSelectedPos(index);
                    if (filterListener != null) {
                        filterListener.onFilterSelected(clicked, index);
                        filterListener.onFilterItemClick(clicked, index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // count is refreshed from the list on every call.
            count = filters.size();
            return count;
        }
    }
}
