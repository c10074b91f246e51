/*
 * Opens an input dialog and calls addCaption with the entered text only on confirm. addCaption
 * creates the caption on the timeline and records it as an EditAudioItem in captionList. It also
 * adds a strip span, makes the caption current, rebuilds the caption controls, seeks to it and
 * focuses it in the player.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.View;

import com.meicam.sdk.NvsTimelineCaption;

import app.timeline.EditAudioItem;
import dialog.InputDialog;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.timelineEditor.TimeSpan;

/**
 * The caption panel's add button: asks for the text, then puts a 4 s caption at the playhead on
 * top of the others, with its entry in captionList and its span on the strip.
 */
public class AddCaptionClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public AddCaptionClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new InputDialog(activity, R.style.dialog, new InputDialog.InputListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    addCaption(((InputDialog) dialog).getText());
                }
            }
        }).show();
    }

    void addCaption(String text) {
        long inPoint = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // The current maximum Z value becomes this caption's Z and, cast to int, its zOrder. The
        // caption edit callbacks find its record later from this Z value through findEffectIndex.
        float zValue = activity.getMaxZValue();
        NvsTimelineCaption caption = activity.timeline.addCaption(text, inPoint, 4000000L, null);
        // addCaption can return null. Then nothing is recorded and the panel stays as it was.
        if (caption == null) {
            return;
        }
        caption.setZValue(zValue);
        EditAudioItem item = new EditAudioItem();
        item.text = text;
        // The in and out points are read back from the caption, so the record uses the caption's
        // own span.
        item.inPoint = caption.getInPoint();
        item.outPoint = caption.getOutPoint();
        item.zOrder = (int) zValue;
        activity.captionList.add(item);
        TimeSpan span = activity.addCaptionSpan(item.inPoint, item.outPoint);
        // Without a span the caption stays in captionList but has no CaptionEntry linking it to
        // the strip.
        if (span != null) {
            activity.captionSpans.add(activity.new CaptionEntry(caption, span));
        }
        activity.currentCaption = caption;
        activity.setupCaptionControls();
        activity.seekToPosition(inPoint);
        activity.playerFragment.focusCaption(caption);
    }
}
