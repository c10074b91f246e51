/*
 * Handles the check box tap that CaptionColorAdapter passes on: it flips selected on that caption,
 * redraws its row, then has the activity update the colour control.
 */
package captionedit;

import android.view.View;

import app.session.CaptionItem;
import listeners.ItemClickCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionEditActivity;

/**
 * A tap on a caption row selects or unselects it; the colour button shows while any row is selected.
 */
public class ColorSelectListener implements ItemClickCallback {
    public final FlipCaptionEditActivity activity;

    public ColorSelectListener(FlipCaptionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        CaptionItem item = activity.captions.get(position);
        item.selected = !item.selected;
        // Only this row is rebound, so its check box shows the flipped state.
        activity.captionAdapter.notifyItemChanged(position);
        activity.updateColorVisibility();
    }
}
