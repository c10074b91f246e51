package app.timeline;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

import app.watermark.WatermarkItem;

/**
 * Project-wide editing state held by one lazily created instance.
 */
public class AppDataStore {
    public static AppDataStore instance;

    public String themeName;
    public String aspectRatio;
    public float speed;
    public float volume;
    public float brightness;

    public NvsVideoResolution resolution;

    public FilterParams playback;
    public WatermarkItem background;
    public ArrayList<SelectedItemInfo> transitions;

    public ArrayList<EditAudioItem> clips;
    public ArrayList<ClipInfo> overlays;
    public ArrayList<StickerAsset> captions;
    public ArrayList<CaptionAsset> stickers;
    public String title;
    public List<AudioClipInfo> images;

    public int currentIndex;

    /**
     * images starts null until setImages is called. Every list and the resolution are created
     * fresh.
     */
    public AppDataStore() {
        this.transitions = new ArrayList<>();
        this.clips = new ArrayList<>();
        this.overlays = new ArrayList<>();
        this.captions = new ArrayList<>();
        this.stickers = new ArrayList<>();
        this.themeName = "";
        this.aspectRatio = "";
        this.speed = 1.0f;
        this.volume = 1.0f;
        this.brightness = 1.0f;
        this.currentIndex = 0;
        this.images = null;

        this.resolution = new NvsVideoResolution();
    }

    /**
     * Lists are emptied in place, so references held elsewhere also become empty. After this,
     * transitions, resolution, playback and background are null, unlike a newly constructed
     * instance, so later use must check for null. themeName, aspectRatio and currentIndex are left
     * unchanged.
     */
    public void reset() {
        if (this.overlays != null) {
            this.overlays.clear();
        }
        if (this.transitions != null) {
            this.transitions.clear();
            this.transitions = null;
        }
        if (this.clips != null) {
            this.clips.clear();
        }
        if (this.captions != null) {
            this.captions.clear();;
        }
        if (this.stickers != null) {
            this.stickers.clear();;
        }
        if (this.images != null) {
            this.images.clear();
        }
        this.speed = 1.0f;
        this.volume = 1.0f;
        this.brightness = 1.0f;
        this.resolution = null;
        this.playback = null;
        this.title = "";
        this.background = null;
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
    public void setImages(List<AudioClipInfo> images) {
        if (images == null) {
            if (this.images != null) {
                this.images.clear();
            }
        }
        this.images = images;
    }
}
