/*
 * Handles a tap on a caption style. It marks the style as changed, hides the timeline hint, and
 * restores the caption's in and out range on the timeline. For a new style that has an asset, it
 * applies the asset's uuid to the caption. It then copies the caption's resulting style,
 * translation, font size, scale and rotation into the selected caption item.
 */
package app.caption.ui;

import android.graphics.PointF;
import android.view.View;

import listeners.ItemClickCallback;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class StyleItemClickListener implements ItemClickCallback {
	public final CaptionStyleFragment fragment;
	public StyleItemClickListener(CaptionStyleFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(View v, int index) {
		if (fragment.listener == null) {
			return;
		}

		CaptionStylePresenter presenter = (CaptionStylePresenter)fragment.listener;
		if (index < 0 || index >= presenter.activity.styleItems.size() || presenter.activity.caption == null) {
			return;
		}

		// This flag is set before the later checks, so re-tapping the current style, or tapping a
		// style without an asset, still counts as a change.
		presenter.activity.styleChanged = true;

		// The in and out points are read before the style is applied and are then set again as the
		// timeline range.
		long inPoint = presenter.activity.caption.getInPoint();
		long outPoint = presenter.activity.caption.getOutPoint();
		presenter.activity.timelineView.hintView.setVisibility(View.GONE);
		if (presenter.activity.selectedStyleIndex == index) {
			presenter.activity.timelineView.setTimeRange(inPoint, outPoint);
		} else {
			NvAsset asset = presenter.activity.styleItems.get(index).asset;
			// An entry without an asset is ignored, and the previous selection index is kept.
			if (asset == null) {
				return;
			}
			presenter.activity.selectedStyleIndex = index;
			presenter.activity.caption.applyCaptionStyle(asset.uuid);
			presenter.activity.timelineView.setTimeRange(inPoint, outPoint);

			// Applying a style resets the caption's geometry; remember the new values.
			float fontSize = presenter.activity.caption.getFontSize();
			float scaleX = presenter.activity.caption.getScaleX();
			float scaleY = presenter.activity.caption.getScaleY();
			PointF captionTranslation = presenter.activity.caption.getCaptionTranslation();
			float rotation = presenter.activity.caption.getRotationZ();

			int captionIndex = presenter.activity.findCaptionItemIndex(presenter.activity.selectedCaptionId);
			if (captionIndex >= 0) {
				presenter.activity.captionItems.get(captionIndex).styleUuid = asset.uuid;
				presenter.activity.captionItems.get(captionIndex).captionTranslation = captionTranslation;
				presenter.activity.captionItems.get(captionIndex).fontSize = fontSize;
				presenter.activity.captionItems.get(captionIndex).scaleX = scaleX;
				presenter.activity.captionItems.get(captionIndex).scaleY = scaleY;
				presenter.activity.captionItems.get(captionIndex).rotation = rotation;
			}
		}
	}
}
