/*
 * Forwards a click on the view it is attached to into the FilterView's filter listener as an
 * onClicked call.
 */
package app.filter.ui;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class CallbackClickListener implements View.OnClickListener {
    public final FilterView filterView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FilterView.OnFilterListener filterListener = filterView.filterListener;
        // With no filter listener set, the click is dropped silently.
        if (filterListener != null) {
            filterListener.onClicked();
        }
    }

    public CallbackClickListener(FilterView filterView) {
        this.filterView = filterView;
    }
}
