/*
 * Applies a chosen caption color to the style activity. A valid, new index is stored in
 * selectedColorIndex, that color is set on the caption text field, and the color string is also
 * written to singleMusicButton's value when that button exists.
 */
package app.caption;

import android.graphics.Color;
import android.view.View;

import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;

public class CaptionColorSelectListener implements ItemClickCallback {
    public final CompoundCaptionStyleActivity activity;

    public CaptionColorSelectListener(CompoundCaptionStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Out-of-range or repeated indexes return before any state changes.
        if (i < 0 || i >= this.activity.colorValues.size() || this.activity.selectedColorIndex == i) {
            return;
        }
        this.activity.selectedColorIndex = i;
        String str = this.activity.colorValues.get(i);
        this.activity.captionEditText.setTextColor(Color.parseColor(str));
        if (this.activity.singleMusicButton != null) {
            this.activity.singleMusicButton.value = str;
        }
    }
}
