package app.session;

import java.util.ArrayList;
import java.util.Iterator;

import app.media.MediaItem;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;

/**
 * Shared holder for caption editing state, with one lazily created instance.
 */
public class CaptionManager {
    public static CaptionManager instance;
    public long timestamp;
    public ArrayList<EditAudioItem> clips;
    public ArrayList<ClipInfo> overlays;
    public ArrayList<ClipInfo> pendingOverlays;
    public ArrayList<String> names;
    public ArrayList<MediaItem> mediaItems;
    public ArrayList<CaptionAsset> stickers;
    public int version;
    public int revision;

    /**
     * Empties the lists in place, so any caller holding them sees them empty. names is kept, and
     * stickers is null-checked because it is a public field.
     */
    public void clearAll() {
        this.clips.clear();
        this.pendingOverlays.clear();
        this.overlays.clear();
        this.mediaItems.clear();
        ArrayList<CaptionAsset> stickers = this.stickers;
        if (stickers != null) {
            stickers.clear();
        }
        this.version = 0;
        this.revision = 0;
        this.timestamp = 0;
    }
    public CaptionManager() {
       this.clips = new ArrayList<>();
       this.overlays = new ArrayList<>();
       this.pendingOverlays = new ArrayList<>();
       this.names = new ArrayList<>();
       this.mediaItems = new ArrayList<>();
       this.stickers = new ArrayList<>();
       this.version = 0;
       this.revision = 0;
       this.timestamp = 0;
   }

    /**
     * Creates the instance on the first call. The public field can also be assigned or cleared
     * directly.
     */
    public static CaptionManager getInstance() {
        if (instance == null) {
            instance = new CaptionManager();
        }
        return instance;
    }
    /**
     * Each ClipInfo is cloned, but a clone still shares its bounds, targetBounds and playback
     * objects with the original.
     */
    public ArrayList<ClipInfo> copyOverlays() {
        ArrayList<ClipInfo> result = new ArrayList<>();
        Iterator<ClipInfo> it = this.overlays.iterator();
        while (it.hasNext()) {
            result.add(it.next().clone());
        }
        return result;
    }
}
