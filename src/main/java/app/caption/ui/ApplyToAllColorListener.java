/*
 * Toggles the color tab's apply-to-all flag and updates its icon and text. It also mirrors the
 * flag into the activity, so the color fragment can restore it when its view is recreated.
 */
package app.caption.ui;

import android.view.View;

public class ApplyToAllColorListener implements View.OnClickListener {
	public final CaptionColorFragment fragment;
	public ApplyToAllColorListener(CaptionColorFragment f) {
		this.fragment = f;
	}
	@Override
	public void onClick(View v) {
		fragment.setApplyToAll(fragment.applyToAll = !fragment.applyToAll);
		if (fragment.listener != null) {
			((CaptionColorPresenter)fragment.listener).activity.applyToAllColor = fragment.applyToAll;
		}
	}
}
