/*
 * Plain mutable record. clone() is shallow, so a copy has its own times and x but shares the three
 * View references with the original.
 */
package audio;

import android.view.View;

/** One clip's segment on a music or dub strip: its time range, left edge and views. */
public class MusicItem implements Cloneable {
    public long startTime;
    public long endTime;
    public int x;
    public View contentView;
    public View leftHandle;
    public View rightHandle;

    @Override
    public MusicItem clone() {
        try {
            return (MusicItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable; the AssertionError marks that.
            throw new AssertionError(e);
        }
    }
}
