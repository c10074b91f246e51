/*
 * Applies user drags of the opacity seek bar to the selected caption. The progress value from 0 to
 * 100 becomes the alpha of the caption's text color. The resulting hex and opacity are stored on
 * the selected caption item, and then the caption is redrawn.
 */
package app.caption.ui;

import android.widget.SeekBar;

import com.meicam.sdk.NvsColor;

import util.ColorConverter;

public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final CaptionColorFragment fragment;
	public OpacityChangeListener(CaptionColorFragment f) {
		this.fragment = f;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic setProgress calls, such as CaptionColorFragment.setOpacity, report fromUser
		// false and are ignored. This keeps state from being written back while the fragment is
		// restoring it.
		if (fromUser) {
			fragment.opacityValueText.setText(String.valueOf(progress));
			fragment.opacitySeekBar.setProgress(progress);
			if (fragment.listener != null) {
				CaptionColorPresenter presenter = (CaptionColorPresenter)fragment.listener;
				if (presenter.activity.caption == null) {
					return;
				}

				NvsColor c = presenter.activity.caption.getTextColor();
				// For example, a progress of 40 gives an alpha of 0.4.
				c.a = (float)progress / 100;
				String colorHex = ColorConverter.toHex(c);
				presenter.activity.opacity = progress;
				int index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
				if (index >= 0) {
					presenter.activity.captionItems.get(index).colorIndex = -1;
					presenter.activity.captionItems.get(index).colorHex = colorHex;
					presenter.activity.captionItems.get(index).opacity = progress;
				}
				presenter.activity.refreshCaption();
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
