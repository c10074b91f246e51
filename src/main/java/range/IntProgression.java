/*
 * The constructor computes last once by modular arithmetic, and each iterator() call hands first,
 * last and step to a new IntProgressionIterator.
 */
package range;

import collection.IntIterator;

/**
 * Values from first by step; last is the final value the steps reach without passing end.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int end, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        this.first = start;
        this.step = step;
        int size = Math.abs(step);
        // over is how far end lies past the last reachable value: for start 1, end 9, step 3, 9
        // mod 3 = 0 and 1 mod 3 = 1, so over = floorMod(-1, 3) = 2.
        int over = Math.floorMod(Math.floorMod(end, size) - Math.floorMod(start, size), size);
        // Ascending, that gives last = 9 - 2 = 7; a start already at or past end sets last to end.
        // Descending mirrors it: start 10, end 2, step -3 gives over 1 and last = 2 + (3 - 1) % 3
        // = 4.
        if (step > 0) this.last = start >= end ? end : end - over;
        else this.last = start <= end ? end : end + (size - over) % size;
    }

    @Override
    public IntIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
