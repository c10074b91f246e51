/*
 * Applies user drags of the outline width seek bar to the current caption, stores the width on the
 * activity and on the matching caption item, then refreshes the preview.
 */
package app.caption.ui;

import android.widget.SeekBar;

import com.meicam.sdk.NvsTimelineCaption;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;

public class OutlineWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CaptionOutlineFragment fragment;

    public OutlineWidthSeekListener(CaptionOutlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; setOutlineWidth from code moves the bar with fromUser false and
        // is skipped.
        if (fromUser) {
            fragment.outlineWidthValue.setText(String.valueOf(progress));
            fragment.outlineWidthSeekBar.setProgress(progress);
            CaptionOutlineFragment.OutlineListener listener = fragment.listener;
            if (listener != null) {
                CaptionStyleActivity activity = ((AppConfig) listener).activity;
                NvsTimelineCaption caption = activity.currentCaption;
                // outline index 0 means no outline
                if (caption != null && activity.outlineColorIndex != 0) {
                    // Progress runs 0 to 16, the maximum set in the fragment.
                    caption.setOutlineWidth(progress);
                    activity.outlineWidth = progress;
                    int infoIndex = activity.findCaptionItemIndex(activity.selectedCaptionId);
                    // A negative index means no stored item matches the selected caption, so only
                    // the live caption and the activity field change.
                    if (infoIndex >= 0) {
                        activity.captionItems.get(infoIndex).outlineWidth = activity.outlineWidth;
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
