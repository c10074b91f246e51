package app.timeline;

import com.meicam.sdk.NvsVideoTransition;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Transition entry. Its defaults describe the Fade choice, and nvsTransition stays null until
 * assigned.
 */
public class SelectedItemInfo {
    public NvsVideoTransition nvsTransition;
    public long duration;
    public String name;
    public int category;
    public int iconRes;
    public String description;

    public SelectedItemInfo() {
        this.duration = 1000000L;
        this.name = "Fade";
        this.category = 0;
        this.iconRes = R.mipmap.fade;
        this.description = "";
    }
}
