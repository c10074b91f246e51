/*
 * Serializable description of one audio clip: its source path, place on the timeline, trim range,
 * speed, file metadata, repeat and fade values, and playback flags. clone returns a new object
 * with every field copied, including the fields declared after the constructor, so a copy can be
 * changed without touching the original. The thumbnail Bitmap and the Strings are shared between
 * the original and the copy. The constructor sets times and sizes to zero, speed to 1 and mimeType
 * to an empty string, and volume starts at 1 through its initializer.
 */
package app.timeline;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AudioClipInfo implements Serializable {
    public String tag;
    public String path;
    public long startTime;
    public String thumbPath;
    public Bitmap thumbnail;
    public String name;
    public long trimEnd;
    public long duration;
    public boolean transcoded;
    public int mediaType;
    public boolean favorite;
    public boolean loaded;
    public boolean selected;
    public String title;
    public long trimStart;
    public long endTime;
    public float speed;
    public long fileSize;
    public long createdAt;
    public long modifiedAt;
    public long lastUsedAt;
    public int orientation;
    public long sizeBytes;
    public String mimeType;
    public long frameCount;

    /**
     * The copy starts from the no-argument constructor and then has every field overwritten. A
     * field that is added to the class but not to this list would keep its default in the copy,
     * for example speed 1 or mimeType "", and not the source's value.
     */
    @Override
    public AudioClipInfo clone() {
        AudioClipInfo copy = new AudioClipInfo();
        copy.tag = this.tag;
        copy.path = this.path;
        copy.startTime = this.startTime;
        copy.thumbPath = this.thumbPath;
        copy.thumbnail = this.thumbnail;
        copy.name = this.name;
        copy.author = this.author;
        copy.trimEnd = this.trimEnd;
        copy.duration = this.duration;
        copy.transcoded = this.transcoded;
        copy.mediaType = this.mediaType;
        copy.favorite = this.favorite;
        copy.loaded = this.loaded;
        copy.selected = this.selected;
        copy.title = this.title;
        copy.trimStart = this.trimStart;
        copy.endTime = this.endTime;
        copy.speed = this.speed;
        copy.fileSize = this.fileSize;
        copy.createdAt = this.createdAt;
        copy.modifiedAt = this.modifiedAt;
        copy.lastUsedAt = this.lastUsedAt;
        copy.orientation = this.orientation;
        copy.sizeBytes = this.sizeBytes;
        copy.frameCount = this.frameCount;
        copy.mimeType = this.mimeType;
        copy.originalInPoint = this.originalInPoint;
        copy.originalOutPoint = this.originalOutPoint;
        copy.originalTrimIn = this.originalTrimIn;
        copy.originalTrimOut = this.originalTrimOut;
        copy.repeatCount = this.repeatCount;
        copy.remainLength = this.remainLength;
        copy.fadeDuration = this.fadeDuration;
        copy.volume = this.volume;
        copy.fromAssets = this.fromAssets;
        copy.assetPath = this.assetPath;
        copy.lrcPath = this.lrcPath;
        copy.playing = this.playing;
        copy.prepared = this.prepared;
        copy.useAlternatePath = this.useAlternatePath;
        copy.alternatePath = this.alternatePath;
        return copy;
    }
    /**
     * volume is not set here. Its field initializer has already given it 1.0 before this body
     * runs, and fields with no assignment here stay at zero, false or null.
     */
    public AudioClipInfo() {
        this.path = null;
        this.thumbPath = null;
        this.name = null;
        this.title = null;
        this.tag = null;
        this.author = null;
        this.thumbnail = null;
        this.startTime = 0L;
        this.endTime = 0L;
        this.createdAt = 0L;
        this.modifiedAt = 0L;
        this.lastUsedAt = 0L;
        this.trimStart = 0L;
        this.trimEnd = 0L;
        this.duration = 0L;
        this.fileSize = 0L;
        this.mediaType = 0;
        this.loaded = false;
        this.selected = false;
        this.favorite = false;
        this.transcoded = false;
        this.speed = 1.0f;
        this.orientation = 0;
        this.sizeBytes = 0L;
        this.mimeType = "";
        this.frameCount = 0L;
    }

    public String author;
    /**
     * The first clip's place before it is repeated to fill the timeline: start, end and trims.
     */
    public long originalInPoint;
    public long originalOutPoint;
    public long originalTrimIn;
    public long originalTrimOut;
    public int repeatCount;
    public long remainLength;
    public long fadeDuration;
    /**
     * The initializer applies to every instance, including the copy that clone makes, before clone
     * overwrites it with the source's volume.
     */
    public float volume = 1.0f;
    public boolean fromAssets;
    public String assetPath;
    public String lrcPath;
    public boolean playing;
    public boolean prepared;
    public boolean useAlternatePath;
    public String alternatePath;
}
