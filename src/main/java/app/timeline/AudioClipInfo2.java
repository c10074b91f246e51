/*
 * Plain record of one audio span: start, end, offset, length, scale, label and source. clone
 * copies all eight fields into a new instance; only immutable Strings are shared.
 */
package app.timeline;

public class AudioClipInfo2 {
    public long startMs;
    public String label;
    public long endMs;
    public long offsetMs;
    public long lengthMs;
    public String sourcePath;
    public float scale;
    public long sourceId;

    /**
     * Leaves every field at Java's default, so scale starts at 0, not 1, and label and sourcePath
     * start null.
     */
    public AudioClipInfo2() {

    }

    @Override
    public AudioClipInfo2 clone() {
        AudioClipInfo2 copy = new AudioClipInfo2();
        copy.startMs = this.startMs;
        copy.label = this.label;
        copy.endMs = this.endMs;
        copy.offsetMs = this.offsetMs;
        copy.lengthMs = this.lengthMs;
        copy.sourcePath = this.sourcePath;
        copy.scale = this.scale;
        copy.sourceId = this.sourceId;
        return copy;
    }
}
