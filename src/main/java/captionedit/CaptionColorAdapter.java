/*
 * Adapter over items, which the owner fills; each row is item_flip_caption with an EditText and a
 * CheckBox. Each holder is its own TextWatcher and writes every edit back to the bound
 * CaptionItem's text, so the list follows what was typed. The check box does not toggle the item
 * itself; it passes the position to selectListener, which decides the selection.
 */
package captionedit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.session.CaptionItem;
import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * The flip captions as rows: the text is edited in place and shown in the caption's colour; its check box
 * reports a tap to selectListener.
 */
public class CaptionColorAdapter extends RecyclerView.Adapter<CaptionColorAdapter.CaptionHolder> {
    public Context context;
    public ArrayList<CaptionItem> items = new ArrayList<>();
    public ItemClickCallback selectListener;

    public CaptionColorAdapter(Context context) {
        this.context = context;
    }

    public class CaptionHolder extends RecyclerView.ViewHolder implements TextWatcher {
        public EditText textView;
        public CheckBox selectedView;
        public CaptionItem item;

        public CaptionHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.flipCaptionText);
            selectedView = view.findViewById(R.id.selectedItem);
            textView.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (item != null) {
                item.text = s.toString();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CaptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptionHolder(LayoutInflater.from(context).inflate(R.layout.item_flip_caption, parent, false));
    }

    @Override
    public void onBindViewHolder(CaptionHolder holder, final int position) {
        CaptionItem item = items.get(position);
        // Unbinding first matters because setText fires afterTextChanged. If holder.item still
        // pointed at the previously bound caption, this row's text would be copied into it.
        holder.item = null;
        holder.textView.setText(item.text);
        holder.item = item;
        // color must be a string that Color.parseColor accepts, such as #FFE53935; anything else
        // throws IllegalArgumentException.
        holder.textView.setTextColor(Color.parseColor(item.color));
        // setChecked does not run the OnClickListener, so binding never reports a selection.
        holder.selectedView.setChecked(item.selected);
        holder.selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The position is the one captured at bind time, so it holds only while the
                    // list is unchanged or has been rebound.
                    selectListener.onItemClick(v, position);
                }
            }
        });
    }
}
