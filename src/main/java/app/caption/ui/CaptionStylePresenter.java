/*
 * Adds only the StyleListener marker to CaptionColorPresenter. The activity reference comes
 * entirely from the parent.
 */
package app.caption.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

/**
 * Connects the style page to the caption style screen.
 */
public class CaptionStylePresenter extends CaptionColorPresenter implements CaptionStyleFragment.StyleListener {
    public CaptionStylePresenter(CaptionStyleActivity activity) {
        super(activity);
    }
}
