/*
 * Handles a row click in LrcAdapter: calls the adapter's callback with this position, then moves
 * the selection and redraws the old and new rows.
 */
package app.lyrics.ui;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

// change music
public class LrcItemClickListener implements View.OnClickListener {
    public final LrcAdapter adapter;
    public final int position;

    public LrcItemClickListener(LrcAdapter lrcAdapter, int i) {
        this.adapter = lrcAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.context.getResources().getStringArray(R.array.videoEdit);
        // The callback is not null-checked here; LrcAdapter attaches this listener only while its
        // callback is set.
        this.adapter.itemClickListener.onItemClick(view, this.position);
        // Clicking the selected row again changes nothing; otherwise both the old and new
        // positions are redrawn.
        if (this.adapter.selectedIndex != this.position) {
            this.adapter.notifyItemChanged(this.adapter.selectedIndex);
            this.adapter.selectedIndex = this.position;
            this.adapter.notifyItemChanged(this.adapter.selectedIndex);
        }
    }
}
