/*
 * Click handler that right-aligns the selected caption by moving its largest vertex x to half the
 * video image width. It then redraws the caption and saves alignment 2 and the new translation on
 * the selected caption item.
 */
package app.caption.ui;

import android.graphics.PointF;
import android.view.View;

import java.util.Collections;
import java.util.List;

import util.PointXComparator;

public class AlignRightClickListener implements View.OnClickListener {
	public final CaptionPositionFragment fragment;
	public AlignRightClickListener(CaptionPositionFragment f) {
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

		// Shift the caption so its rightmost vertex lies on the right border of the video.
		Collections.sort(rect, new PointXComparator());
		// At least four vertices are needed because entry 3 is read. For example, a width of 1280
		// and a right edge of 300 give x = 340, which puts the edge at 640.
		float x = presenter.activity.videoView.getVideoRes().imageWidth / 2 - rect.get(3).x;
		presenter.activity.caption.translateCaption(new PointF(x, 0));
		presenter.activity.refreshCaption();

		presenter.activity.alignment = 2;
		int index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		if (index >= 0) {
			presenter.activity.captionItems.get(index).alignmentIndex = -1;
			presenter.activity.captionItems.get(index).captionTranslation = presenter.activity.caption.getCaptionTranslation();
		}
	}
}
