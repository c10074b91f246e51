/*
 * Shows the int values in colors as text rows and tracks one selected row. onBindViewHolder
 * renders each value with a string resource appended and colours the selected row's text. It also
 * attaches a ColorItemClickListener that moves selectedPosition and refreshes the old and new
 * rows. colors must be assigned before the list is laid out, because getItemCount and binding both
 * read it.
 */
package app.editor.adapter;

import util.LayoutInflaterUtil;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class ColorAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * -1 means no row starts selected, so every row binds with the unselected colour until a click
     * sets a position.
     */
    public int selectedPosition = -1;
    public int [] colors;

    public interface OnColorSelectListener {
    }

    public ColorAdapter(Context context){
        this.context = context;
    }

    public OnColorSelectListener listener;

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public TextView colorText;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorText = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_color_type, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        ColorViewHolder holder = (ColorViewHolder) parent;
        int color = colors[position];

        String text = context.getString(R.string.text_second);
        // The int is concatenated as decimal digits followed by the resource text, so 3 gives "3"
        // plus the text_second string.
        holder.colorText.setText(color+text);

        int textSelectedColor =Color.parseColor("#D3135A");
        int textUnSelectedColor=Color.parseColor("#CCFFFFFF");

        if (selectedPosition == position) {
            holder.colorText.setTextColor(textSelectedColor);
        } else {
            holder.colorText.setTextColor(textUnSelectedColor);
        }

        // A new listener is made on every bind so that the click carries this row's current
        // position.
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
