/*
 * Receives caption events from the playback controller and keeps the activity's caption model in
 * step with the compound caption being edited on the timeline. A caption is matched to its stored
 * asset by its Z value, cast to int and looked up through findCaptionIndexByZ; a negative index
 * means no match, and the update is skipped. Removing a caption clears the activity's current
 * caption and undo icon, then seeks to the current timeline position. Touch handling decides which
 * of several overlapping captions becomes current in both the controller and the activity.
 */
package app.edit.listeners;

import android.graphics.PointF;
import android.view.View;

import com.meicam.sdk.NvsTimelineCompoundCaption;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CaptionEditListener implements PlaybackController.CaptionCallback {
    public final VideoEditActivity activity;

    public CaptionEditListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies scale, anchor, rotation and translation from the live caption into its stored asset.
     * Does nothing when no caption is selected or no asset matches.
     */
    @Override
    public void syncCaptionState() {
        if (activity.currentCompoundCaption == null) return;
        // The Z value is the key into the asset list; the int cast drops any fractional part
        // before the lookup.
        int token = (int) activity.currentCompoundCaption.getZValue();
        int index = activity.findCaptionIndexByZ(token);
        if (index >= 0) {
            activity.captionAssets.get(index).scaleX = activity.currentCompoundCaption.getScaleX();
            activity.captionAssets.get(index).scaleY = activity.currentCompoundCaption.getScaleY();
            activity.captionAssets.get(index).anchorPoint = activity.currentCompoundCaption.getAnchorPoint();
            activity.captionAssets.get(index).rotation = activity.currentCompoundCaption.getRotationZ();
            PointF p = activity.currentCompoundCaption.getCaptionTranslation();
            activity.captionAssets.get(index).captionTranslation = p;
        }
    }

    /**
     * Deletes the current caption, then clears the selection and undo icon before updating undo
     * state, so that state is recomputed without the removed caption.
     */
    @Override
    public void removeCaption() {
        activity.deleteCaption(activity.currentCompoundCaption);
        activity.currentCompoundCaption = null;
        activity.undoIcon = null;
        activity.updateUndoState();
        // Seeks to the position already shown, so the frame is rendered again without the deleted
        // caption.
        activity.seekToPosition(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
        VideoEditActivity.setEffectAdjustValue(activity, -1);
    }

    /**
     * Copies only the translation into the matching asset, leaving the stored scale, anchor and
     * rotation as they are.
     */
    @Override
    public void updateCaptionTranslation() {
        if (activity.currentCompoundCaption == null) return;
        PointF t = activity.currentCompoundCaption.getCaptionTranslation();
        int token = (int) activity.currentCompoundCaption.getZValue();
        int idx = activity.findCaptionIndexByZ(token);
        if (idx >= 0) {
            activity.captionAssets.get(idx).captionTranslation = t;
        }
    }

    /**
     * Ignored while the caption asset panel is visible. A touch inside the currently drawn frame
     * leaves the selection as it is; otherwise the handler looks for another caption under the
     * point.
     */
    @Override
    public void onCaptionTouch(PointF p) {
        if (activity.captionAssetLayout.getVisibility() == View.VISIBLE) return;
        PlaybackController ctrl = activity.playerFragment;
        // The hit-test result is kept on the activity as touchInsideRect; touch coordinates are
        // truncated to int first.
        activity.touchInsideRect = ctrl.drawRect.containsPoint(ctrl.drawRect.vertices, (int) p.x, (int) p.y);
        if (!activity.touchInsideRect) {
            // with overlapping captions, pick the one under the touch point
            if (ctrl.timeline != null) {
                List<NvsTimelineCompoundCaption> items = ctrl.timeline
                        .getCompoundCaptionsByTimelinePosition(ctrl.streamingContext.getTimelineCurrentPosition(ctrl.timeline));
                // With zero or one caption at the playhead there is nothing to switch to, so the
                // search runs only for two or more. The first caption in list order that contains
                // the point wins.
                if (items.size() > 1) {
                    for (int i = 0; i < items.size(); i++) {
                        NvsTimelineCompoundCaption cap = items.get(i);
                        // The caption's bounding vertices are converted by the controller into the
                        // frame's coordinate space, so they can be tested against the touch point.
                        List<PointF> verts = ctrl.convertVertices(cap.getCompoundBoundingVertices(2));
                        if (ctrl.drawRect.containsPoint(verts, (int) p.x, (int) p.y)) {
                            ctrl.drawRect.vertices = verts;
                            ctrl.drawRect.mode = 4;
                            ctrl.drawRect.invalidate();
                            ctrl.currentCompoundCaption = cap;
                            break;
                        }
                    }
                }
            }
            // Runs even when no caption was hit, copying the controller's current caption, which
            // may be unchanged, to the activity before the caption controls are refreshed.
            activity.currentCompoundCaption = activity.playerFragment.currentCompoundCaption;
            activity.refreshCaptionControls();
        }
    }

    @Override
    public void onSelectionChanged(int i) {
    }

    @Override
    public void onEditModeChanged(boolean b) {
    }
}
