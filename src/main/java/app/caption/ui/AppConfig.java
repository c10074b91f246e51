/*
 * OutlineItemCallback casts the outline page's listener to this class and reads activity from it,
 * so that listener must be an AppConfig.
 */
package app.caption.ui;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

/**
 * Connects the outline page to the caption style screen whose state its handlers change.
 */
public class AppConfig implements CaptionOutlineFragment.OutlineListener {
    public final CaptionStyleActivity activity;

    public AppConfig(CaptionStyleActivity activity) {
        this.activity = activity;
    }
}
