/*
 * Handles taps on caption list items. Tapping the item that is already selected either plays back
 * the range of the caption already placed or stops playback. Tapping another item swaps the single
 * pending compound caption on the timeline for one built from that item's asset. It then records a
 * time span and a CaptionAsset snapshot for the new caption and limits playback to its range.
 * Selection, the pending caption, the editing flag and the timing values all live in shared fields
 * on the edit activity.
 */
package app.edit.listeners;

import android.view.View;

import com.meicam.sdk.NvsTimelineCompoundCaption;

import listeners.ItemClickCallback;
import app.session.CaptionItem;
import app.timeline.CaptionAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.TimeSpan;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;

public class CaptionItemClickListener implements ItemClickCallback {
    public final VideoEditActivity editActivity;

    public CaptionItemClickListener(VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onItemClick(View v, int position) {
        int childCount = editActivity.captionItems.size();
        // Positions outside the list are ignored, so a stale or negative index does nothing.
        if (position < 0 || position >= childCount) {
            return;
        }

        if (editActivity.selectedCaptionPosition == position) {
            // When the player state is not 3, plays the existing caption's in-to-out range, hides
            // the overlay and leaves editing mode. When the state is 3, it only stops playback.
            if (editActivity.playerFragment.getState() != 3) {
                if (editActivity.addedCompoundCaption != null) {
                    long inPoint = editActivity.addedCompoundCaption.getInPoint();
                    long outPoint = editActivity.addedCompoundCaption.getOutPoint();
                    editActivity.playerFragment.setPlayRange(inPoint, outPoint);
                    editActivity.playerFragment.overlayLayout.setVisibility(View.GONE);
                    editActivity.captionEditing = false;
                }
            } else {
                editActivity.playerFragment.stopPlayback();
            }
            return;
        }

        CaptionItem item = editActivity.captionItems.get(position);
        if (item == null) return;
        NvAsset asset = item.asset;
        if (asset == null) return;

        // The selection changes only after the item and its asset are known to be non-null. A tap
        // on an incomplete item leaves the previous selection in place.
        editActivity.selectedCaptionPosition = position;
        String captionUuid = asset.uuid;
        editActivity.captionEditing = true;

        // Only one pending compound caption exists at a time, so the earlier one is removed from
        // the timeline before its replacement is added.
        if (editActivity.addedCompoundCaption != null) {
            editActivity.removeCompoundCaption(editActivity.addedCompoundCaption);
            editActivity.addedCompoundCaption = null;
        }

        // The second argument acts as a duration: the out point is later computed as scrollOffset
        // plus pendingPosition. For example, an offset of 2000000 and a pending value of 4000000
        // give a span of 2000000 to 6000000.
        editActivity.addedCompoundCaption = editActivity.timeline.addCompoundCaption(editActivity.scrollOffset, editActivity.pendingPosition, captionUuid);
        if (editActivity.addedCompoundCaption != null) {
            float zValue = editActivity.getMaxZValue();
            editActivity.addedCompoundCaption.setZValue(zValue);

            long inPoint = editActivity.scrollOffset;
            long outPoint = inPoint + editActivity.pendingPosition;
            // If no time span comes back, the caption stays on the timeline, but nothing is
            // recorded, the modify button stays hidden and the play range is not changed.
            TimeSpan timeSpan = editActivity.addCompoundCaptionTimeSpan(inPoint, outPoint);
            if (timeSpan != null) {
                editActivity.compoundCaptionSpans.add(editActivity.new CompoundCaptionEntry(editActivity.addedCompoundCaption, timeSpan));
                editActivity.modifyButton.setVisibility(View.VISIBLE);

                CaptionAsset captionAsset = null;
                NvsTimelineCompoundCaption compoundCaption = editActivity.addedCompoundCaption;
                if (compoundCaption != null) {
                    captionAsset = new CaptionAsset();
                    captionAsset.inPoint = compoundCaption.getInPoint();
                    captionAsset.outPoint = compoundCaption.getOutPoint();

                    // Adds one empty segment for each caption inside the compound. The segments'
                    // contents are not filled in here.
                    int captionCount = compoundCaption.getCaptionCount();
                    for (int index = 0; index < captionCount; index++) {
                        CaptionAsset.CaptionSegment segment = new CaptionAsset.CaptionSegment();
                        captionAsset.segments.add(segment);
                    }
                    // The cast drops any fractional part of the z value.
                    captionAsset.zValue = (int) compoundCaption.getZValue();
                    captionAsset.anchorPoint = compoundCaption.getAnchorPoint();
                    captionAsset.captionTranslation = compoundCaption.getCaptionTranslation();
                }

                if (captionAsset != null) {
                    captionAsset.uuid = captionUuid;
                    editActivity.captionAssets.add(captionAsset);
                }

                // Limits playback to the new caption's span.
                editActivity.playerFragment.setPlayRange(editActivity.scrollOffset, outPoint);
                editActivity.playerFragment.overlayLayout.setVisibility(View.GONE);
            }
        }
    }
}
