/*
 * Click handler that moves the selected caption so its smallest vertex x sits at minus half the
 * video image width. It then redraws the caption and stores alignment 0 and the resulting
 * translation on the selected caption item.
 */
package app.caption.ui;

import android.graphics.PointF;
import android.view.View;

import java.util.Collections;
import java.util.List;

import util.PointXComparator;

public class AlignLeftClickListener implements View.OnClickListener {
	public final CaptionPositionFragment fragment;
	public AlignLeftClickListener(CaptionPositionFragment f) {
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

		// Shift the caption so its leftmost vertex lies on the left border of the video.
		Collections.sort(rect, new PointXComparator());
		// The new left edge is the old left edge plus x, which equals -imageWidth/2. For example,
		// a width of 1280 and a left edge of -100 give x = -540, which moves the edge to -640.
		float x = -(rect.get(0).x + presenter.activity.videoView.getVideoRes().imageWidth / 2);
		presenter.activity.caption.translateCaption(new PointF(x, 0));
		presenter.activity.alignment = 0;
		presenter.activity.refreshCaption();

		int index = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
		if (index >= 0) {
			presenter.activity.captionItems.get(index).alignmentIndex = -1;
			presenter.activity.captionItems.get(index).captionTranslation = presenter.activity.caption.getCaptionTranslation();
		}
	}
}
