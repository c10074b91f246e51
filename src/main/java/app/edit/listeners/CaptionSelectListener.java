/*
 * Handles a tap on a caption in the DrawRect overlay, and what it does depends on the playback
 * controller's editMode. In mode 0 it asks the state listener to reset. In mode 4 it reaches the
 * activity through the tool callback and checks the index against the current compound caption. It
 * then stores the caption's z-value, the caption list and the timeline position in CaptionManager,
 * and opens the style screen. Other modes do nothing.
 */
package app.edit.listeners;

import android.os.Bundle;

import com.meicam.sdk.NvsTimelineCompoundCaption;

import app.session.CaptionManager;
import app.media2.ActivityRouter;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;

public class CaptionSelectListener implements DrawRect.CaptionSelectCallback {
    public final PlaybackController playbackController;

    @Override
    public void onCaptionTapped(int i) {
        PlaybackController.ToolCallback toolCallback;
        int i2 = this.playbackController.editMode;
        if (i2 == 0) {
            if (this.playbackController.stateListener != null) {
                this.playbackController.stateListener.onReset();
            }
        } else if (i2 == 4 && this.playbackController.toolCallback != null && (toolCallback = this.playbackController.toolCallback) != null) {
            // The cast assumes the callback is a ToolCallbackAdapter; any other implementation
            // throws ClassCastException here.
            ToolCallbackAdapter toolCallbackAdapter = (ToolCallbackAdapter) toolCallback;
            NvsTimelineCompoundCaption compoundCaption = toolCallbackAdapter.activity.currentCompoundCaption;
            if (compoundCaption != null) {
                int captionCount = compoundCaption.getCaptionCount();
                // An out-of-range index, such as -1 or captionCount, is ignored, so getText is
                // only called with a valid index.
                if (i >= 0 && i < captionCount) {
                    toolCallbackAdapter.activity.ignoreSeek = false;
                    int zValue = (int) toolCallbackAdapter.activity.currentCompoundCaption.getZValue();
                    // Only the index and text go into the Bundle, so the rest of the state is left
                    // in the CaptionManager singleton before launching.
                    CaptionManager.getInstance().captionZValue = zValue;
                    CaptionManager.getInstance().compoundCaptionList = toolCallbackAdapter.activity.captionAssets;
                    CaptionManager.getInstance().seekPosition = toolCallbackAdapter.activity.streamingContext.getTimelineCurrentPosition(toolCallbackAdapter.activity.timeline);
                    String text = toolCallbackAdapter.activity.currentCompoundCaption.getText(i);
                    Bundle bundle = new Bundle();
                    bundle.putInt("select_caption_index", i);
                    bundle.putString("select_caption_text", text);
                    // Request code 107 is the value the result callback receives for this launch.
                    ActivityRouter.getInstance().startActivityForResult(ActivityRouter.getInstance().getTopActivity(), CompoundCaptionStyleActivity.class, bundle, 107);
                }
            }
        }
    }

    public CaptionSelectListener(PlaybackController playbackController) {
        this.playbackController = playbackController;
    }

}
