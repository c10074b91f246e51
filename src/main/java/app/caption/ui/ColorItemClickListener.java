/*
 * Handles a tap on a preset color. It moves the selected flag from the old entry to the new one
 * and resets opacity to 100. It then sets the caption's text color from the preset's hex, records
 * that hex on the selected caption item, and redraws the caption.
 */
package app.caption.ui;

import android.view.View;

import com.meicam.sdk.NvsColor;

import listeners.ItemClickCallback;
import util.ColorConverter;

public class ColorItemClickListener implements ItemClickCallback {
	public final CaptionColorFragment fragment;
	public ColorItemClickListener(CaptionColorFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(View v, int index) {
		if (fragment.listener == null) {
			return;
		}

		CaptionColorPresenter presenter = (CaptionColorPresenter)fragment.listener;
		// Returns for a negative index, an index past the list size, or a missing caption.
		if (index < 0 || index > presenter.activity.colorItems.size() || presenter.activity.caption == null) {
			return;
		}

		// Tapping the color that is already selected does nothing, so opacity is not reset to 100.
		if (presenter.activity.selectedColorIndex == index) {
			return;
		}

		if (presenter.activity.selectedColorIndex >= 0) {
			presenter.activity.colorItems.get(presenter.activity.selectedColorIndex).selected = false;
		}
		presenter.activity.colorItems.get(index).selected = true;
		presenter.activity.colorFragment.colorAdapter.notifyDataSetChanged();
		presenter.activity.selectedColorIndex = index;

		presenter.activity.opacity = 100;
		presenter.activity.colorFragment.setOpacity(100);

		NvsColor c = ColorConverter.toNvsColor(presenter.activity.colorItems.get(index).colorHex);
		presenter.activity.caption.setTextColor(c);

		int index2 = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		int selectedCaptionId = presenter.activity.selectedCaptionId;
		float opacity = c.a;

		if (index2 >= 0) {
			String colorHex = presenter.activity.colorItems.get(index).colorHex;
			// colorIndex is set to -1 and the hex string carries the color.
			presenter.activity.captionItems.get(index2).colorIndex = -1;
			presenter.activity.captionItems.get(index2).colorHex = colorHex;
		}
		presenter.activity.refreshCaption();
	}
}
