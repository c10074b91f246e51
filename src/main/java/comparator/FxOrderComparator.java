/*
 * Ascending by index: an effect with index 2 sorts before one with index 5. Integer.compare avoids
 * the overflow a subtraction could cause.
 */
package comparator;

import java.util.Comparator;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.RecordFxListItem;

/** Orders the voice effects by their rank (index) from record/record.json. */
public class FxOrderComparator implements Comparator<RecordFxListItem> {
    @Override
    public int compare(RecordFxListItem first, RecordFxListItem second) {
        return Integer.compare(first.index, second.index);
    }
}
