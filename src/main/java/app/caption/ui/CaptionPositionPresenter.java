/*
 * Adds only the PositionListener marker. The activity reference comes from CaptionColorPresenter,
 * so position handlers reach the same screen.
 */
package app.caption.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

/**
 * Connects the position page to the caption style screen.
 */
public class CaptionPositionPresenter extends CaptionColorPresenter implements CaptionPositionFragment.PositionListener {
    public CaptionPositionPresenter(CaptionStyleActivity activity) {
        super(activity);
    }
}
