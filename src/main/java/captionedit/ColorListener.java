/*
 * Applies a colour picked by position in the colour list. It stores the position as selectedPos,
 * copies the colour string from captionColors to every caption whose selected flag is set, redraws
 * the caption rows and moves the colour list's highlight.
 */
package captionedit;

import app.session.CaptionItem;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionColorList;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionEditActivity;

/**
 * A colour picked in the colour panel: it marks the colour and gives it to every selected caption.
 */
public class ColorListener implements FlipCaptionColorList.CaptionColorListener {
    public final FlipCaptionEditActivity activity;

    public ColorListener(FlipCaptionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int position) {
        activity.selectedPos = position;
        for (CaptionItem item : activity.captions) {
            if (item.selected) {
                // Unselected captions keep their colour; if none is selected, only the highlight
                // changes.
                item.color = activity.captionColors.get(position);
            }
        }
        activity.captionAdapter.notifyDataSetChanged();
        activity.colorList.setSelectedPos(position);
        activity.colorList.refresh();
    }
}
