package app.timeline;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

import watermark.WatermarkItem;

/**
 * Project-wide editing state held by one lazily created instance.
 */
public class AppDataStore {
    public static AppDataStore instance;

    public String themeName;
    /**
     * The ratio code of the project (1 16:9, 2 1:1, 4 9:16, 8 4:3, 16 3:4), also used as a bit mask
     * against the ratios an asset supports.
     */
    public int aspectRatio;
    public float musicVolume;
    public float videoVolume;
    public float soundVolume;

    public NvsVideoResolution resolution;

    public FilterParams filterParams;
    public WatermarkItem watermark;
    public ArrayList<SelectedItemInfo> transitions;

    public ArrayList<EditAudioItem> captionList;
    public ArrayList<ClipInfo> clipInfoList;
    public ArrayList<StickerAsset> stickerList;
    public ArrayList<CaptionAsset> captionAssets;
    public String themeTitle;
    public String themeEnding;
    public List<AudioClipInfo> audioClipInfos;

    public int currentIndex;

    /**
     * audioClipInfos starts null until setAudioClipInfos is called. Every list and the resolution are created
     * fresh.
     */
    public AppDataStore() {
        this.transitions = new ArrayList<>();
        this.captionList = new ArrayList<>();
        this.clipInfoList = new ArrayList<>();
        this.stickerList = new ArrayList<>();
        this.captionAssets = new ArrayList<>();
        this.themeName = "";
        this.musicVolume = 1.0f;
        this.videoVolume = 1.0f;
        this.soundVolume = 1.0f;
        this.currentIndex = 0;
        this.audioClipInfos = null;

        this.resolution = new NvsVideoResolution();
    }

    /**
     * Lists are emptied in place, so references held elsewhere also become empty. After this,
     * transitions, resolution, filterParams and watermark are null, unlike a newly constructed
     * instance, so later use must check for null. themeName, aspectRatio and currentIndex are left
     * unchanged.
     */
    public void reset() {
        if (this.clipInfoList != null) {
            this.clipInfoList.clear();
        }
        if (this.transitions != null) {
            this.transitions.clear();
            this.transitions = null;
        }
        if (this.captionList != null) {
            this.captionList.clear();
        }
        if (this.stickerList != null) {
            this.stickerList.clear();;
        }
        if (this.captionAssets != null) {
            this.captionAssets.clear();;
        }
        if (this.audioClipInfos != null) {
            this.audioClipInfos.clear();
        }
        this.musicVolume = 1.0f;
        this.videoVolume = 1.0f;
        this.soundVolume = 1.0f;
        this.resolution = null;
        this.filterParams = null;
        this.themeTitle = "";
        this.themeEnding = "";
        this.watermark = null;
    }

    public static AppDataStore getInstance() {
        if (instance == null) {
            instance = new AppDataStore();
        }
        return instance;
    }

    /**
     * Passing null first empties the current list, so any other holder of that list sees it
     * cleared. A non-null list is stored by reference, not copied.
     */
    public void setAudioClipInfos(List<AudioClipInfo> audioClipInfos) {
        if (audioClipInfos == null) {
            if (this.audioClipInfos != null) {
                this.audioClipInfos.clear();
            }
        }
        this.audioClipInfos = audioClipInfos;
    }
}
