/*
 * Keeps the caption style screen for the colour page's handlers. CaptionPositionPresenter and
 * CaptionStylePresenter extend it to share this activity field.
 */
package app.caption.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

/**
 * Connects a page to the caption style screen whose state its handlers change (here the colour page).
 */
public class CaptionColorPresenter implements CaptionColorFragment.ColorListener {
    public final CaptionStyleActivity activity;

    public CaptionColorPresenter(CaptionStyleActivity activity) {
        this.activity = activity;
    }
}
