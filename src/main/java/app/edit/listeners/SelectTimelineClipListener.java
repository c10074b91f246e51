/*
 * When the current compound caption is clicked, finds its caption asset by Z value and then the
 * caption style item whose asset has the same uuid. If a match is found, it applies that style
 * position, opens the caption-asset panel, and loads the caption's in point and length into
 * scrollOffset and pendingPosition.
 */
package app.edit.listeners;

import android.text.TextUtils;
import android.view.View;

import app.timeline.CaptionAsset;
import app.session.CaptionItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class SelectTimelineClipListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public SelectTimelineClipListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentCompoundCaption must be non-null here; its Z value is the key that links it to an
        // entry in captionAssets.
        int zValue = (int) activity.currentCompoundCaption.getZValue();
        int captionPos = activity.findCaptionIndexByZ(zValue);
        // A negative index means no asset matched, and the click changes nothing.
        if (captionPos < 0) {
            return;
        }
        CaptionAsset captionAsset = activity.captionAssets.get(captionPos);
        if (captionAsset == null) {
            return;
        }
        String assetUuid = captionAsset.uuid;
        // find the caption style whose asset has the caption's uuid
        int drawFilterPosition = -1;
        // An empty uuid skips the search and leaves the position at -1, so nothing below runs.
        if (!TextUtils.isEmpty(assetUuid)) {
            int count = activity.captionItems.size();
            // The first match wins; null items and assets with empty uuids are skipped.
            for (int i = 0; i < count; i++) {
                CaptionItem captionItem = activity.captionItems.get(i);
                if (captionItem != null) {
                    NvAsset asset = captionItem.asset;
                    if (asset != null && !TextUtils.isEmpty(asset.uuid) && asset.uuid.equals(assetUuid)) {
                        drawFilterPosition = i;
                        break;
                    }
                }
            }
        }
        if (drawFilterPosition >= 0) {
            VideoEditActivity.setEffectAdjustValue(activity, drawFilterPosition);
            activity.switchPanel(activity.compoundCaptionEditLayout, activity.captionAssetLayout);
            activity.selectedCaptionClip = activity.currentCompoundCaption;
            activity.scrollOffset = activity.selectedCaptionClip.getInPoint();
            // Example: in point 2,000,000 and out point 5,000,000 give a length of 3,000,000, the
            // same start/length pair that AddCaptionClipListener sets.
            activity.pendingPosition = activity.currentCompoundCaption.getOutPoint() - activity.scrollOffset;
        }
    }
}
