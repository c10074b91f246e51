/*
 * Checks IntRange iteration and the equality of empty ranges.
 */
package range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class IntRangeTest {
    @Test
    public void iteratesEveryValueOnce() {
        StringBuilder seen = new StringBuilder();
        // Both ends are included: the range 1 to 5 yields 12345.
        for (int i : new IntRange(1, 5)) seen.append(i);
        assertEquals("12345", seen.toString());
        assertFalse(IntRange.EMPTY.iterator().hasNext());
    }

    @Test
    public void emptyRangesAreEqual() {
        // A start above the end, as in 5 to 2, makes an empty range that equals EMPTY and has the
        // same hash code.
        assertEquals(IntRange.EMPTY, new IntRange(5, 2));
        assertEquals(IntRange.EMPTY.hashCode(), new IntRange(5, 2).hashCode());
    }
}
