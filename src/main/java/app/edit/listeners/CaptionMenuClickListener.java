/*
 * Builds anonymous callbacks that tie the shared player to the caption panel. Playback callbacks
 * move the time label, the caption strip and its scroll position, and pick the caption under the
 * playhead. Caption callbacks pick the tapped caption and copy each move, scale, align, delete and
 * text change from the live NvsTimelineCaption into its EditAudioItem in captionList, found by Z
 * value. captionHit is shared state between a tap and the next edit request, so a tap has to come
 * first.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.List;

import dialog.InputDialog;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.DrawRect;

/**
 * Opens the caption panel and rewires the shared player's playback, caption and edit callbacks for
 * caption editing. Each click replaces any callbacks installed by other panels.
 */
public class CaptionMenuClickListener implements View.OnClickListener {


    /**
     * The edit screen that every callback below reads and writes. The callbacks keep using it
     * after onClick returns.
     */
    public final VideoEditActivity activity;

    @Override
    public void onClick(View v) {
        // Pausing first stops progress callbacks from the old listeners while they are being
        // swapped out.
        activity.playerFragment.pause();
        // The main bar is set INVISIBLE here, so it keeps its space in the layout. The adjust
        // panel uses GONE instead.
        activity.mainBottomLayout.setVisibility(View.INVISIBLE);
        activity.captionBottomLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.captionBottomLayout.startAnimation(anim);
        // Reset to 0 each time the caption panel opens.
        activity.playerFragment.panelStage = 0;
        // When a timeline scroll ends, playback resumes from the position the scroll settled on.
        activity.playerFragment.scrollStopListener = new PlaybackController.OnScrollStopListener() {
            @Override
            public void onScrollStop() {
                long currentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
                activity.playerFragment.play(currentPosition, 0);
            }
        };
        if (activity.playerFragment != null) {
            activity.playerFragment.playbackListener = new PlaybackController.TimelinePlaybackListener() {
                @Override
                public void onPlaybackEnd(NvsTimeline timeline) {
                    // Playback end is posted to playbackEndHandler as message 1035, so it is
                    // handled after this callback returns.
                    activity.playbackEndHandler.sendEmptyMessage(1035);
                }

                @Override
                public void onPlayProgress(NvsTimeline timeline, long currentPosition) {
                    // Each progress tick hides the selection rectangle and reselects whichever
                    // caption lies under the new playhead.
                    VideoEditActivity.updateCurrentTimeLabel(activity, currentPosition);
                    activity.playerFragment.drawRect.setVisibility(View.GONE);
                    // The strip and the selection are both updated on every tick, so they follow
                    // the playhead without any tap.
                    activity. captionTimelineEditor.refreshLayout();
                    activity. selectCaptionAtPlayhead();
                    // Scroll the track to match the playhead position
                    if (activity.captionThumbnailView != null) {
                        // seqW is read on every tick, so the mapping uses the strip's current
                        // width.
                        int seqW = activity. captionTimelineEditor.getSequenceWidth();
                        // The float cast avoids long division, which would truncate to 0. For
                        // example, 2,500,000 of 10,000,000 with seqW 800 gives 200.
                        int desiredScrollX = Math.round(
                                (float) currentPosition / activity.timeline.getDuration() * seqW);
                        // smoothScrollTo animates toward the target, and each later tick sets a
                        // new target, so the strip follows playback.
                        activity.captionThumbnailView.smoothScrollTo(desiredScrollX, 0);
                    }
                }

                @Override
                public void onPlaybackStopped(NvsTimeline timeline) {
                    VideoEditActivity.resetPlaybackUi(activity);
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Only state 3 shows the pause icon and clears isPaused. Every other state
                    // counts as paused.
                    if (3 == playState) {
                        activity.isPaused = false;
                        activity.captionPlayButton.setBackgroundResource(R.mipmap.icon_edit_pause);
                    } else {
                        activity. captionPlayButton.setBackgroundResource(R.mipmap.icon_edit_play);
                        activity. isPaused = true;
                    }
                }
            };
            // These fire from the player's caption overlay. Every handler except the tap handler
            // works on currentCaption, which the tap handler sets.
            activity.playerFragment.captionCallback = new PlaybackController.CaptionCallback() {
                @Override
                public void onCaptionTapped(PointF point) {
                    // captionHit records whether the tap landed inside the current caption's
                    // rectangle. onEditRequest reads it.
                    activity.captionHit = activity.playerFragment.drawRect.containsPoint(
                            activity.playerFragment.drawRect.vertices, (int) point.x, (int) point.y);
                    if (!activity. captionHit) {
                        // Pick the caption under the tap when several captions overlap at the playhead
                        PlaybackController controller = activity.playerFragment;
                        // The controller's own timeline and streaming context are used, so the hit
                        // test works on what the player shows.
                        NvsTimeline controllerTimeline = controller.timeline;
                        if (controllerTimeline != null) {
                            // Returns the captions that cover the current playhead time.
                            List<NvsTimelineCaption> captions = controllerTimeline.getCaptionsByTimelinePosition(
                                    controller.streamingContext.getTimelineCurrentPosition(controllerTimeline));
                            // Only overlapping captions need a hit test. With one or none,
                            // selectedCaption keeps whatever the controller already chose. The
                            // first caption in list order that contains the tap wins.
                            if (captions.size() > 1) {
                                for (int i = 0; i < captions.size(); i++) {
                                    NvsTimelineCaption caption = captions.get(i);
                                    // Each caption's bounding rectangle is mapped into view
                                    // coordinates to compare it with the tap. The tap point is
                                    // truncated to int, so 120.7 becomes 120.
                                    List<PointF> vertices = controller.mapVerticesToView(caption.getBoundingRectangleVertices());
                                    if (controller.drawRect.containsPoint(vertices, (int) point.x, (int) point.y)) {
                                        DrawRect drawRect = controller.drawRect;
                                        // The rectangle takes the tapped caption's vertices so the
                                        // highlight moves to it.
                                        drawRect.vertices = vertices;
                                        drawRect.mode = 0;
                                        drawRect.invalidate();
                                        // Setting selectedCaption here lets the assignment after
                                        // the loop pick up the tapped caption.
                                        controller.selectedCaption = caption;
                                        break;
                                    }
                                }
                            }
                        }
                        // currentCaption follows the controller's choice even when the loop found
                        // nothing.
                        activity.currentCaption = activity.playerFragment.selectedCaption;
                        // The strip selection is refreshed only after currentCaption holds the new
                        // choice.
                        activity. selectCaptionSpan();
                        NvsTimelineCaption cap = activity.currentCaption;
                        if (null != cap) {
                            // The caption's own alignment is copied into the rectangle so the
                            // align control matches it.
                            int alignIndex = cap.getTextAlignment();
                            activity.playerFragment.drawRect.setAlignIndex(alignIndex);
                        }
                    }
                }

                @Override
                public void onCaptionTranslationChanged() {
                    // A gesture can arrive while no caption is chosen. Then nothing is stored.
                    NvsTimelineCaption caption = activity.currentCaption;
                    if (null == caption) {
                        return;
                    }
                    // Read after the move, so the record holds the caption's resulting
                    // translation, not the change.
                    PointF captionTranslation = caption.getCaptionTranslation();
                    // The caption's Z value, through findEffectIndex, locates its entry in
                    // effectList. A negative result means it has no entry and nothing is stored.
                    int index = (int) activity.currentCaption.getZValue();
                    index = VideoEditActivity.findEffectIndex(activity, index);
                    if (index < 0) {
                        return;
                    }
                    // -1 in translationMode marks the entry as holding an explicit translation.
                    activity.captionList.get(index).translationMode = -1;
                    activity.captionList.get(index).translation = captionTranslation;
                }

                @Override
                public void onCaptionScaleChanged() {
                    NvsTimelineCaption caption = activity.currentCaption;
                    if (null == caption) {
                        return;
                    }
                    int index = (int) caption.getZValue();
                    index = VideoEditActivity.findEffectIndex(activity, index);
                    if (index < 0) {
                        return;
                    }
                    // A scale gesture can also move and rotate the caption, so scale, anchor,
                    // rotation, font size and translation are all saved together.
                    activity. captionList.get(index).scaleMode = -1;
                    activity.captionList.get(index).scaleX = activity.currentCaption.getScaleX();
                    activity.captionList.get(index).scaleY = activity.currentCaption.getScaleY();
                    activity.captionList.get(index).anchorPoint = activity.currentCaption.getAnchorPoint();
                    activity.captionList.get(index).rotation = activity.currentCaption.getRotationZ();
                    // 添加字体大小信息，记录当前字体大小
                    activity.captionList.get(index).fontSize = activity.currentCaption.getFontSize();
                    PointF captionTranslation = activity.currentCaption.getCaptionTranslation();
                    activity. captionList.get(index).translation = captionTranslation;
                }

                @Override
                public void onCaptionDeleted() {
                    // Remove the caption span from the Caption track lane
                    for (int si = 0; si < activity. captionSpans.size(); si++) {
                        // Spans are matched by identity, so only the CaptionEntry made for this
                        // timeline caption is removed. The first match ends the search.
                        if (activity. captionSpans.get(si).caption == activity.currentCaption) {
                            activity. captionTimelineEditor.removeSpan(activity.captionSpans.get(si).span);
                            activity. captionSpans.remove(si);
                            break;
                        }
                    }
                    // The Z value is read while the caption is still on the timeline, before
                    // removeCaption below.
                    int index = (int) activity.currentCaption.getZValue();
                    index = VideoEditActivity.findEffectIndex(activity, index);
                    // With no matching record, captionList stays as it is, but the caption still
                    // leaves the timeline and the strip.
                    if (index >= 0) {
                        activity. captionList.remove(index);
                    }
                    // The caption leaves the timeline before the reference is cleared. Seeking to
                    // the current position then redraws the preview without it.
                    activity.timeline.removeCaption(activity.currentCaption);
                    activity.currentCaption = null;
                    // Runs only once the caption is gone from captionList, the strip and the
                    // timeline.
                    activity.updateUndoState();
                    activity.seekToPosition(activity.streamingContext.getTimelineCurrentPosition(activity.timeline));
                }

                @Override
                public void onAlignChanged(int alignIndex) {
                    // Only the record changes here. This callback does not change the live
                    // caption's alignment.
                    int index = (int) activity.currentCaption.getZValue();
                    index = VideoEditActivity.findEffectIndex(activity, index);
                    if (index < 0) {
                        return;
                    }
                    activity.captionList.get(index).alignment = alignIndex;
                }

                @Override
                public void onDragStateChanged(boolean isDragging) {
                }
            };
            // Shows a text dialog filled with the current caption's text. It is allowed only when
            // the last tap hit the chosen caption.
            activity.playerFragment.captionEditRequestListener = new PlaybackController.CaptionEditRequestListener() {
                @Override
                public void onEditRequest() {
                    // Editing opens only after a tap that hit the selected caption.
                    if (!activity. captionHit) {
                        return;
                    }
                    // The result handler reads currentCaption when the user confirms, so it edits
                    // whichever caption is current at that moment.
                    InputDialog editText = new InputDialog(activity, R.style.dialog, new InputDialog.InputListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The entered text goes into both the timeline caption and its
                                // effectList entry, so the two stay in step.
                                String text = ((InputDialog) dialog).getText();
                                activity.currentCaption.setText(text);
                                // Seeking to the current position redraws the frame, so the new
                                // text shows even while paused.
                                activity. seekToPosition(activity. streamingContext.getTimelineCurrentPosition(activity.timeline));
                                // focusCaption is called after the seek, so the player focuses the
                                // caption as redrawn with its new text.
                                activity.playerFragment.focusCaption(activity. currentCaption);
                                activity.playerFragment.refreshPreview();
                                // Store the new text in the caption's effect entry
                                int index = (int) activity.currentCaption.getZValue();
                                index = VideoEditActivity.findEffectIndex(activity, index);
                                if (index >= 0) {
                                    activity. captionList.get(index).text = text;
                                }
                            }
                        }
                    });
                    NvsTimelineCaption cap = activity.currentCaption;
                    if (null != cap) {
                        String text = cap.getText();
                        // inputField may be null, so initialText carries the text as well.
                        editText.initialText = text;
                        EditText etText = editText.inputField;
                        if (null != etText) {
                            etText.setText(text);
                            // The cursor starts at the end of the existing text.
                            etText.setSelection(text.length());
                        }
                    }
                    editText.show();
                    // Reset after showing the dialog, so each further edit needs a new hit.
                    activity. captionHit = false;
                }
            };
        }
    }

    /**
     * onClick uses the activity's player, timeline, layouts and lists without null checks, so they
     * must be set up before the first click.
     */
    public CaptionMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

}
