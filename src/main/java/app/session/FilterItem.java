/*
 * Serializable record of a filter choice, together with audio and extraction settings, built with
 * defaults and then filled in field by field. setMode is the one guarded setter: it accepts modes
 * 0, 1 and 2, where FilterParams.setMode accepts only 0 and 1.
 */
package app.session;

import java.io.Serializable;

public class FilterItem implements Serializable {
    public boolean audioMute;
    public int audioBitrate;

    public boolean extractedAudio;
    public boolean extractedVideo;
    public boolean showVolumeControls;
    public String title;
    public String previewPath;
    public int mode;
    public int audioSampleRate;
    public String audioCodec;
    public String language;
    public String filterName;
    public String packageId;
    public String imageUrl;
    public int imageId;
    public boolean isCartoon;
    public boolean isGrayScale;
    public boolean isStrokeOnly;

    public FilterItem() {
        this.audioMute = false;
        this.audioBitrate = -1;
        this.extractedAudio = false;
        this.extractedVideo = true;
        this.showVolumeControls = true;
        this.title = null;
        this.mode = 0;
        this.audioSampleRate = 0;
        this.audioCodec = null;
        this.language = null;
    }

    /**
     * Any other value, for example 3 or -1, is ignored, so mode keeps its previous value, which is
     * 0 if it was never set.
     */
    public void setMode(int mode) {
        if (mode == 0 || mode == 1 || mode == 2) {
            this.mode = mode;
        }
    }
}
