/*
 * Click handler that marks the FilterView as scrolled to its start and moves its list back to the
 * front, undoing ListEndClickListener.
 */
package app.filter.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class ListResetClickListener implements View.OnClickListener {
    public final FilterView filterView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The flag is set before the scroll, in the same order as the scroll to the end.
        FilterView.setScrolledToStart(filterView, true);
        // Scrolls the list to position 1 with no offset
        LinearLayoutManager layoutManager = filterView.layoutManager;
        layoutManager.scrollToPositionWithOffset(1, 0);
        layoutManager.requestLayout();
    }

    public ListResetClickListener(FilterView filterView) {
        this.filterView = filterView;
    }
}
