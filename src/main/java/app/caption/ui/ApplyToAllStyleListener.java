/*
 * Toggles the style tab's apply-to-all flag and its look. It copies the value to the activity's
 * applyToAllStyle, which the style fragment reads back when its view is created.
 */
package app.caption.ui;

import android.view.View;

public class ApplyToAllStyleListener implements View.OnClickListener {
	public final CaptionStyleFragment fragment;
	public ApplyToAllStyleListener(CaptionStyleFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.setApplyToAll(fragment.applyToAll = !fragment.applyToAll);
		if (fragment.listener != null) {
			((CaptionStylePresenter)fragment.listener).activity.applyToAllStyle = fragment.applyToAll;
		}
	}
}
