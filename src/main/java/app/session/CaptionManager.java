/*
 * Keeps one shared set of caption, overlay and media lists for an editing session, reached through
 * getInstance. clearAll empties those lists in place and zeroes the counters and the seek
 * position, so the same object can serve a new session without being replaced. copyOverlays gives
 * a caller its own list of cloned ClipInfo entries, so changes to the copies leave clipInfoList as
 * it was.
 */
package app.session;

import java.util.ArrayList;
import java.util.Iterator;

import app.media.MediaItem;
import app.timeline.CaptionAsset;
import app.timeline.ClipInfo;
import app.timeline.EditAudioItem;

public class CaptionManager {
    public static CaptionManager instance;
    public long seekPosition;
    public ArrayList<EditAudioItem> captionList;
    public ArrayList<ClipInfo> clipInfoList;
    public ArrayList<ClipInfo> pendingOverlays;
    public ArrayList<String> names;
    public ArrayList<MediaItem> mediaItems;
    public ArrayList<CaptionAsset> compoundCaptionList;
    public ArrayList<CaptionItem> captionItems;
    public int captionZValue;
    public int revision;

    /**
     * Empties the lists in place, so any caller holding them sees them empty. names is kept, and
     * compoundCaptionList is null-checked because it is a public field.
     */
    public void clearAll() {
        this.captionList.clear();
        this.pendingOverlays.clear();
        this.clipInfoList.clear();
        this.mediaItems.clear();
        ArrayList<CaptionAsset> compoundCaptions = this.compoundCaptionList;
        if (compoundCaptions != null) {
            compoundCaptions.clear();
        }
        this.captionItems.clear();
        this.captionZValue = 0;
        this.revision = 0;
        this.seekPosition = 0;
    }
    /**
     * Every list starts empty and non-null, and clearAll relies on this for the lists it clears
     * without a check.
     */
    public CaptionManager() {
       this.captionList = new ArrayList<>();
       this.clipInfoList = new ArrayList<>();
       this.pendingOverlays = new ArrayList<>();
       this.names = new ArrayList<>();
       this.mediaItems = new ArrayList<>();
       this.compoundCaptionList = new ArrayList<>();
       this.captionItems = new ArrayList<>();
       this.captionZValue = 0;
       this.revision = 0;
       this.seekPosition = 0;
   }

    /**
     * Creates the single instance on the first call and returns that same object afterwards, so
     * its state lasts until clearAll runs.
     */
    public static CaptionManager getInstance() {
        if (instance == null) {
            instance = new CaptionManager();
        }
        return instance;
    }
    /**
     * Builds a new list with each ClipInfo cloned, in the same order; an empty clipInfoList gives
     * an empty result. Each clone still shares its RectF bounds and FilterParams objects with the
     * original.
     */
    public ArrayList<ClipInfo> copyOverlays() {
        ArrayList<ClipInfo> result = new ArrayList<>();
        Iterator<ClipInfo> it = this.clipInfoList.iterator();
        while (it.hasNext()) {
            result.add(it.next().clone());
        }
        return result;
    }
}
