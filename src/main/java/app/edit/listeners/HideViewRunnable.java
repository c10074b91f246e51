/*
 * Hides a view when run by setting the view given at construction to GONE. Unlike INVISIBLE, GONE
 * also removes the view's space from the layout.
 */
package app.edit.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class HideViewRunnable implements Runnable {
    public final VideoEditActivity activity;
    public final View view;

    public HideViewRunnable(VideoEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
