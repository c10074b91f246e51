/*
 * Applies user drags of the outline opacity seek bar to the current caption: it updates the label,
 * sets the caption's outline alpha, stores the value on the activity and on the matching caption
 * item, then refreshes the preview.
 */
package app.caption.ui;

import android.widget.SeekBar;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class OutlineOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CaptionOutlineFragment fragment;

    public OutlineOpacitySeekListener(CaptionOutlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setOutlineOpacity, arrive with fromUser false and are
        // ignored, so syncing the bar never writes back.
        if (fromUser) {
            fragment.outlineOpacityValue.setText(String.valueOf(progress));
            fragment.outlineOpacitySeekBar.setProgress(progress);
            CaptionOutlineFragment.OutlineListener listener = fragment.listener;
            if (listener != null) {
                CaptionStyleActivity activity = ((AppConfig) listener).activity;
                NvsTimelineCaption caption = activity.currentCaption;
                // outline index 0 means no outline
                if (caption != null && activity.outlineColorIndex != 0) {
                    NvsColor outlineColor = caption.getOutlineColor();
                    // Alpha is a 0 to 1 fraction, so progress 40 becomes 0.4; the color's red,
                    // green and blue parts are kept.
                    outlineColor.a = progress / 100.0F;
                    activity.currentCaption.setOutlineColor(outlineColor);
                    activity.outlineOpacity = progress;
                    int infoIndex = activity.findCaptionItemIndex(activity.selectedCaptionId);
                    // A negative index means no stored item matches the selected caption, so only
                    // the live caption and the activity field change.
                    if (infoIndex >= 0) {
                        activity.captionItems.get(infoIndex).outlineOpacity = progress;
                    }
                    activity.refreshCaption();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
