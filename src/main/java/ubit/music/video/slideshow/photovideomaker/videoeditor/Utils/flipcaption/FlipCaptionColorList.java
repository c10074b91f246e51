/*
 * Shows a horizontal RecyclerView of square 40 dp swatches built from colour strings. The adapter
 * reads colors and selectedPos directly, so after setCaptionColorInfolist or setSelectedPos the
 * caller must call refresh to rebind. A tap only reports the position to the CaptionColorListener;
 * it does not change the selection itself.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.DensityUtils;

/**
 * A row of colour swatches; a tap reports the swatch's position, and the one at selectedPos is
 * raised.
 */
public class FlipCaptionColorList extends RecyclerView {
    public ArrayList<String> colors = new ArrayList<>();
    public CaptionColorListener colorListener;
    /**
     * -1 means no swatch is raised.
     */
    public int selectedPos = -1;

    public interface CaptionColorListener {
        void onColorSelected(int position);
    }

    public FlipCaptionColorList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A plain View per swatch; its colour is set at bind time.
                View swatch = new View(parent.getContext());
                int size = DensityUtils.dpToPx(parent.getContext(), 40);
                swatch.setLayoutParams(new LayoutParams(size, size));
                return new ViewHolder(swatch) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Each entry must be a string Color.parseColor accepts, such as "#FF0000". Any
                // other form throws IllegalArgumentException.
                holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
                // Only the height changes: unselected swatches are 70% as tall, and the selected
                // one is full size.
                holder.itemView.setScaleY(position == selectedPos ? 1f : 0.7f);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (colorListener != null) {
                            // Reports the position captured when the holder was bound. The
                            // notifyDataSetChanged in refresh rebinds every row, which keeps that
                            // position current.
                            colorListener.onColorSelected(position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return colors.size();
            }
        });
    }

    public void setCaptionColorInfolist(ArrayList<String> colors) {
        // The given list is kept, not copied, so later changes to it show at the next refresh.
        this.colors = colors;
    }

    public void setCaptionColorListener(CaptionColorListener listener) {
        this.colorListener = listener;
    }

    public void setSelectedPos(int position) {
        this.selectedPos = position;
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }
}
