/*
 * Keeps three copies of the outline choice in step: the selected flags in outlineColorList, the
 * live timeline caption, and the caption's record in captionItems. It then asks the activity to
 * refresh.
 */
package app.caption.ui;

import android.view.View;

import com.meicam.sdk.NvsColor;

import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption.CaptionStyleActivity;
import util.ColorConverter;

/**
 * A tap on an outline colour: entry 0 takes the outline off the caption, any other draws it in
 * that colour with the page's width and opacity.
 */
public class OutlineItemCallback implements ItemClickCallback {
    public final CaptionOutlineFragment fragment;

    public OutlineItemCallback(CaptionOutlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without a listener there is no activity to reach, so taps do nothing.
        if (fragment.listener == null) {
            return;
        }
        CaptionStyleActivity activity = ((AppConfig) fragment.listener).activity;
        // A tap on the entry already chosen, or any tap while no caption is chosen, changes
        // nothing. outlineColorIndex must be a valid index.
        if (activity.currentCaption == null || position == activity.outlineColorIndex) {
            return;
        }
        // The old flag is cleared before the new one is set, so the marker moves instead of being
        // shown twice.
        activity.outlineColorList.get(activity.outlineColorIndex).selected = false;
        activity.outlineColorList.get(position).selected = true;
        fragment.outlineAdapter.notifyDataSetChanged();
        activity.outlineColorIndex = position;
        String colorHex = activity.outlineColorList.get(position).colorHex;
        activity.currentCaption.setDrawOutline(position != 0);
        if (position != 0) {
            NvsColor color = ColorConverter.toNvsColor(colorHex);
            // Opacity is kept as a percentage, so 60 becomes alpha 0.6.
            color.a = activity.outlineOpacity / 100.0F;
            activity.currentCaption.setOutlineColor(color);
            activity.currentCaption.setOutlineWidth(activity.outlineWidth);
        }
        // A negative index means the chosen caption has no stored item, so only the live caption
        // changes.
        int index = activity.findCaptionItemIndex(activity.selectedCaptionId);
        if (index >= 0) {
            activity.captionItems.get(index).outlineColor = colorHex;
            activity.captionItems.get(index).hasOutline = position != 0;
            activity.captionItems.get(index).outlineWidth = activity.outlineWidth;
            activity.captionItems.get(index).outlineOpacity = activity.outlineOpacity;
        }
        activity.refreshCaption();
    }
}
