/*
 * Passes a click straight to the FilterView's action button, just as SecondViewClickDelegate does.
 */
package app.filter.ui;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class ViewClickDelegate implements View.OnClickListener {
    public final FilterView filterView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        filterView.actionButton.callOnClick();
    }

    public ViewClickDelegate(FilterView filterView) {
        this.filterView = filterView;
    }
}
