// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/** A clip on a track: plays trimIn..trimOut of its file at speed from inPoint on the timeline. */
public class NvsClip {
    final NvsTrack track;
    final String filePath;
    long inPoint;
    long outPoint;
    long trimIn;
    long trimOut;
    final long fileDuration;
    double speed = 1;
    NvsVolume volume = new NvsVolume(1, 1);
    final Map<String, Object> attachments = new HashMap<>();

    NvsClip(NvsTrack track, String filePath, long fileDuration, long inPoint, long trimIn, long trimOut) {
        this.track = track;
        this.filePath = filePath;
        this.fileDuration = fileDuration;
        this.inPoint = inPoint;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
        place(inPoint);
    }

    void place(long inPoint) {
        this.inPoint = inPoint;
        outPoint = inPoint + (long) ((trimOut - trimIn) / speed);
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public long changeTrimInPoint(long newTrimIn, boolean affectSibling) {
        trimIn = Math.max(0, Math.min(newTrimIn, trimOut - 1));
        track.layout(this);
        return trimIn;
    }

    public long changeTrimOutPoint(long newTrimOut, boolean affectSibling) {
        trimOut = Math.max(trimIn + 1, fileDuration > 0 ? Math.min(newTrimOut, fileDuration) : newTrimOut);
        track.layout(this);
        return trimOut;
    }

    public void changeSpeed(double newSpeed) {
        if (newSpeed > 0) {
            speed = newSpeed;
            track.layout(this);
        }
    }

    public void setVolumeGain(float leftVolume, float rightVolume) {
        volume = new NvsVolume(leftVolume, rightVolume);
    }

    public NvsVolume getVolumeGain() {
        return volume;
    }

    public void setAttachment(String key, Object value) {
        attachments.put(key, value);
    }

    public Object getAttachment(String key) {
        return attachments.get(key);
    }
}
