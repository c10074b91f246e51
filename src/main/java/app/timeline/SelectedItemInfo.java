/*
 * Describes one transition choice for AppDataStore's transitions list. It defaults to the "Fade"
 * transition, with the fade mipmap thumbnail, a duration of 1000000 and mode 0; nvsTransition
 * starts null.
 */
package app.timeline;

import com.meicam.sdk.NvsVideoTransition;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class SelectedItemInfo {
    public NvsVideoTransition nvsTransition;
    public long duration;
    public String transitionId;
    public int transitionMode;
    public int thumbResId;
    public String thumbPath;
    public String parameter;
    public float parameterValue;

    public SelectedItemInfo() {
        this.duration = 1000000L;
        this.transitionId = "Fade";
        this.transitionMode = 0;
        this.thumbResId = R.mipmap.fade;
        this.thumbPath = "";
    }
}
