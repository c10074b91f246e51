/*
 * A horizontal RecyclerView that builds its own adapter over the public assets list and shows each
 * asset as a padded white TextView. The adapter reads the list directly, so callers that change
 * assets must notify the adapter themselves. stateListener is only stored.
 */
package app.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

/**
 * The row of glitch fx: a press on one reports its position to the PanelActionListener (the
 * release reaches the host through its item touch listener). Packages not on the device show their
 * download progress.
 */
public class EditPanel extends RecyclerView {
    public List<NvAsset> assets = new ArrayList<>();
    public PanelActionListener actionListener;
    public PanelStateListener stateListener;

    public interface PanelActionListener {
        void onFxPressed(int position);
    }

    public interface PanelStateListener {
    }

    public EditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                name.setPadding(24, 24, 24, 24);
                name.setTextColor(0xFFFFFFFF);
                return new ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                // Usable assets show just their name. Others get a suffix: status 2 with progress
                // 40 shows the name plus ' 40%', and any other status shows an arrow.
                NvAsset asset = assets.get(position);
                ((TextView) holder.itemView).setText(asset.isUsable() ? asset.name
                        : asset.name + (asset.downloadStatus == 2 ? " " + asset.downloadProgress + "%" : " ↓"));
                holder.itemView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // With a null actionListener a press does nothing. Only ACTION_DOWN
                        // reports, so each gesture reports at most once.
                        if (event.getAction() == MotionEvent.ACTION_DOWN && actionListener != null) {
                            // The position is read from the holder at press time, so it stays
                            // correct after items move. It is -1 while the adapter has no position
                            // for the row.
                            actionListener.onFxPressed(holder.getAdapterPosition());
                        }
                        // Returning true for every action consumes the whole gesture, so the row
                        // never runs click handling of its own.
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return assets.size();
            }
        });
    }

    public void setPanelActionListener(PanelActionListener listener) {
        actionListener = listener;
    }

    public void setPanelStateListener(PanelStateListener listener) {
        stateListener = listener;
    }
}
