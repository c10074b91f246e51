/*
 * Click handler that centers the selected caption horizontally on the video. It reads the
 * caption's bounding vertices, moves the caption by the negated midpoint of their x range, and
 * redraws it. It then records alignment 1 and the new translation on the matching caption item.
 */
package app.caption.ui;

import android.graphics.PointF;
import android.view.View;

import java.util.Collections;
import java.util.List;

import util.PointXComparator;

public class AlignCenterClickListener implements View.OnClickListener {
	public final CaptionPositionFragment fragment;
	public AlignCenterClickListener(CaptionPositionFragment f) {
		this.fragment = f;
	}
	@Override
	public void onClick(View v) {
		if (fragment.listener == null) {
			return;
		}

		CaptionPositionPresenter presenter = (CaptionPositionPresenter)fragment.listener;
		if (presenter.activity.caption == null) {
			return;
		}
		List<PointF> rect = presenter.activity.caption.getBoundingRectangleVertices();
		if (rect == null || rect.size() < 4) {
			return;
		}

		// Shift the caption so its horizontal center lies on the center of the video.
		Collections.sort(rect, new PointXComparator());
		float leftPos = rect.get(0).x;
		float rightPos = rect.get(3).x;
		// This is the midpoint of the x range, negated, so the translation moves that midpoint to
		// 0. For example, a left edge of -100 and a right edge of 300 give x = -100, and the
		// caption then spans -200 to 200.
		float x = -(leftPos + ((rightPos - leftPos) / 2));
		presenter.activity.caption.translateCaption(new PointF(x, 0));
		presenter.activity.refreshCaption();

		presenter.activity.alignment = 1;
		int index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		if (index >= 0) {
			presenter.activity.captionItems.get(index).alignmentIndex = -1;
			presenter.activity.captionItems.get(index).captionTranslation = presenter.activity.caption.getCaptionTranslation();
		}
	}
}
