/*
 * Click handler that flips the fade toggle between off and on. The state lives in the button's
 * tag, which must already hold an Integer before the first click, since the value is unboxed by a
 * cast. Each flip swaps the tag, icon and text colour, then passes the new on/off value to the
 * activity's setAudioFade.
 */
package app.edit.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class ToggleButtonClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public ToggleButtonClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean fadeState;
        // the button's tag holds the current state: 0 off, 1 on
        int tag = (int) activity.fadeToggleButton.getTag();
        // Any tag value other than 0 counts as on, so the else branch turns the toggle off.
        if (tag == 0) {
            activity.fadeToggleButton.setTag(1);
            fadeState = true;
            activity.fadeToggleButton.setCompoundDrawables(activity.fadeInIcon, null, null, null);
            activity.fadeToggleButton.setTextColor(
                    ContextCompat.getColor(activity, R.color.colorHover)
            );
        } else {
            activity.fadeToggleButton.setTag(0);
            fadeState = false;
            activity.fadeToggleButton.setCompoundDrawables(activity.fadeOffIcon, null, null, null);
            activity.fadeToggleButton.setTextColor(
                    ContextCompat.getColor(activity, R.color.white)
            );
        }
        VideoEditActivity.setAudioFade(activity, fadeState);
    }
}
