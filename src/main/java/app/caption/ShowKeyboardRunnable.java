/*
 * Focuses the caption text field and asks the input method service to show the soft keyboard for
 * it.
 */
package app.caption;

import android.view.inputmethod.InputMethodManager;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;

public class ShowKeyboardRunnable implements Runnable {
    public final CompoundCaptionStyleActivity activity;

    public ShowKeyboardRunnable(CompoundCaptionStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus is requested first so the field is the view the keyboard serves. "input_method" is
        // Context.INPUT_METHOD_SERVICE, and flag 2 is InputMethodManager.SHOW_FORCED.
        this.activity.captionEditText.requestFocus();
        ((InputMethodManager) this.activity.captionEditText.getContext().getSystemService("input_method")).showSoftInput(this.activity.captionEditText, 2);
    }
}
