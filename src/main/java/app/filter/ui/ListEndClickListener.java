/*
 * Click handler that marks the FilterView as no longer scrolled to its start, then jumps its list
 * to the far end.
 */
package app.filter.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class ListEndClickListener implements View.OnClickListener {
    public final FilterView filterView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FilterView.setScrolledToStart(this.filterView, false);
        FilterView filterView = this.filterView;
        // Scrolls the list past the adapter's last item with no offset
        LinearLayoutManager layoutManager = filterView.layoutManager;
        // The target is count + 1, so with 12 items the manager is asked for position 13. The
        // requestLayout call that follows lays the list out again at that position.
        layoutManager.scrollToPositionWithOffset(filterView.adapter.count + 1, 0);
        layoutManager.requestLayout();
    }

    public ListEndClickListener(FilterView filterView) {
        this.filterView = filterView;
    }
}
