/*
 * Hands a click on this view to the FilterView's action button.
 */
package app.filter.ui;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class SecondViewClickDelegate implements View.OnClickListener {
    public final FilterView filterView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // callOnClick runs only the button's attached listener, without the extra click actions
        // that performClick does.
        filterView.actionButton.callOnClick();
    }

    public SecondViewClickDelegate(FilterView filterView) {
        this.filterView = filterView;
    }
}
